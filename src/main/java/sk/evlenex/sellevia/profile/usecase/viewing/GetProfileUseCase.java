/*
 * Loads a user profile together with its characteristics through ProfileRepository as an RxJava
 * use case. The constructor stores the repository and hands the thread objects to UseCase;
 * buildObservable passes the Params with the user id to fetchUserProfile and returns its
 * Observable.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.ProfileWithCharacteristics;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

/**
 * User profil load use case (MVP presentation)
 */
public class GetProfileUseCase extends UseCase<ProfileWithCharacteristics,GetProfileUseCase.Params> {

    public GetProfileUseCase(ProfileRepository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread){
        super(threadExecutor,postExecutionThread);
        this.repository = repository;
    }

    /**
     * Declared after the constructor but assigned there; package-private, so classes in this
     * package can read or replace it.
     */
    ProfileRepository repository;

    @Override
    protected Observable<ProfileWithCharacteristics> buildObservable(Params params) {
        return repository.fetchUserProfile(params);
    }

    public final static class Params{
        private final int userId;

        public Params(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return userId;
        }
    }
}
