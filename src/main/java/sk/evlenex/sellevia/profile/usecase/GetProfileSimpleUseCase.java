/*
 * Loads the simple profile of one user through ProfileRepository as an RxJava use case. The
 * repository and both thread objects come in through the constructor; buildObservable checks
 * Params for null and otherwise returns the repository's Observable unchanged.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.model.UserProfileSimple;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetProfileSimpleUseCase extends UseCase<UserProfileSimple, GetProfileSimpleUseCase.Params> {
    ProfileRepository repository;

    /**
     * The constructor is protected, so only code in this package or a subclass can create the use
     * case directly.
     */
    protected GetProfileSimpleUseCase(ProfileRepository repository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserProfileSimple> buildObservable(Params params) {
        // Returning Observable.error keeps a null Params from reaching the repository; the message
        // names this class so the error shows where it came from.
        if (params == null) {
            return Observable.error(new Throwable("GetProfileSimpleUseCase buildObservable - request params (idUser..) are null"));
        }
        return repository.fetchUserProfileSimple(params);
    }

    public static final class Params {

        private final int userId;

        public Params(int id) {
            userId = id;
        }

        public int getId() {
            return userId;
        }
    }
}
