/*
 * Loads the full profile values of one user through ProfileRepository as an RxJava use case. A
 * Params with the user id is passed to buildObservable, which hands it to
 * fetchUserProfileValuesData and returns that Observable.
 */
package sk.evlenex.sellevia.profile.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.values.UserProfileValue;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetProfileValuesUseCase extends UseCase<UserProfileValue, GetProfileValuesUseCase.Params> {

    ProfileRepository repository;

    public GetProfileValuesUseCase(ProfileRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserProfileValue> buildObservable(Params params) {
        // A null Params gives an Observable that emits only this error; the repository is skipped.
        if (params == null) {
            return Observable.error(new Throwable("GetProfileValuesUseCase buildObservable - request params (idUser..) are null"));
        }
        return repository.fetchUserProfileValuesData(params);
    }

    /**
     * Static nested class, so it can be built without a use case instance, for example new
     * GetProfileValuesUseCase.Params(42).
     */
    public static class Params {
        private final int userId;

        public Params(int id) {
            userId = id;
        }

        public int getId() {
            return userId;
        }
    }
}
