/*
 * Loads the full data of one user for the profile screen through ProfileRepository as an RxJava
 * use case. buildObservable hands a Params holding the user id to fetchUserFull and returns that
 * Observable.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * User full info load for profile view
 */
public class GetUserFullUseCase extends UseCase<UserFull,GetUserFullUseCase.Params> {
    ProfileRepository repository;
    public GetUserFullUseCase(ProfileRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserFull> buildObservable(Params params) {
        // No null check; Params goes straight to fetchUserFull.
        return repository.fetchUserFull(params);
    }

    public final static class Params{
        /**
         * Final user id, the only input this Params gives the request.
         */
        private final int userId;

        public Params(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return userId;
        }

    }
}
