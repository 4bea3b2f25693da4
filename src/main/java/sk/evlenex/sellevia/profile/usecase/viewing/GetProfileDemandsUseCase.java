/*
 * Loads the profile demand for one opponent through ProfileRepository as an RxJava use case.
 * Params holds the opponent id, and buildObservable passes it unchanged to getProfileDemand,
 * returning that Observable.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class GetProfileDemandsUseCase extends UseCase<ProfileDemand,GetProfileDemandsUseCase.Params>{
    private ProfileRepository repository;

    public GetProfileDemandsUseCase(ProfileRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);

        this.repository = repository;
    }

    @Override
    protected Observable<ProfileDemand> buildObservable(Params params) {
        return repository.getProfileDemand(params);
    }
    public static final class  Params{
        /**
         * The id is stored as idOpponent but read through getUserId, so both names refer to this
         * one value.
         */
        private final int idOpponent;

        public Params(int idOpponent) {
            this.idOpponent = idOpponent;
        }

        public int getUserId() {
            return idOpponent;
        }
    }
}
