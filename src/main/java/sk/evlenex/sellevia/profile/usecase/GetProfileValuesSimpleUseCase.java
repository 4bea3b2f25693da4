/*
 * Loads the simple profile values of one user through ProfileRepository as an RxJava use case. The
 * constructor stores the repository and hands both thread objects to UseCase; buildObservable
 * rejects a null Params and otherwise returns fetchUserProfileValuesSimpleData's Observable as is.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.values.UserProfileValueSimple;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetProfileValuesSimpleUseCase extends UseCase<UserProfileValueSimple, GetProfileValuesSimpleUseCase.Params> {

    ProfileRepository repository;

    protected GetProfileValuesSimpleUseCase(ProfileRepository repository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserProfileValueSimple> buildObservable(Params params) {
        // The null case ends in an error-only Observable, so nothing is fetched and the subscriber
        // gets the message through onError.
        if (params == null) {
            return Observable.error(new Throwable("GetProfileValuesSimpleUseCase buildObservable - request params (idUser..) are null"));
        }
        return repository.fetchUserProfileValuesSimpleData(params);
    }

    /**
     * Declared as an inner, non-static class, so each Params holds a reference to an enclosing use
     * case and is created with useCase.new Params(id).
     */
    public class Params {

        private final int userId;

        public Params(int id) {
            userId = id;
        }

        public int getId() {
            return userId;
        }
    }
}
