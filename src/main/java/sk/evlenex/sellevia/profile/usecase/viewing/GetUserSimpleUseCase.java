/*
 * Loads the simple data of one user through ProfileRepository as an RxJava use case. The
 * constructor stores the repository; buildObservable passes a Params holding the user id to
 * fetchUserSimple and returns its Observable.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * Get user simple info use case
 */
public class GetUserSimpleUseCase extends UseCase<UserSimple,GetUserSimpleUseCase.Params>{
    private ProfileRepository repository;

    public GetUserSimpleUseCase(ProfileRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserSimple> buildObservable(Params params) {
        // A null Params is not checked here and reaches fetchUserSimple as is.
        return repository.fetchUserSimple(params);
    }

    public final static class Params{
        /**
         * Final, so the id stays the same once the Params is built.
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
