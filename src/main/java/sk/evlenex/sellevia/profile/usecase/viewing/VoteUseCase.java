/*
 * Sends a vote for one user through ProfileRepository as an RxJava use case. Params holds the user
 * id, and buildObservable passes it unchanged to voteForUser, returning that VoteResult stream.
 */
package sk.evlenex.sellevia.profile.usecase.viewing;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.profile.model.profile.VoteResult;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;

public class VoteUseCase extends UseCase<VoteResult,VoteUseCase.Params> {
    private ProfileRepository repository;

    public VoteUseCase(ProfileRepository repository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<VoteResult> buildObservable(Params params) {
        return repository.voteForUser(params);
    }

    public final static class Params{
        /**
         * Spelled idOponent but returned by getUserId; it is the only value the vote request
         * carries from this class.
         */
        private final int idOponent;

        public Params(int idOponent) {
            this.idOponent = idOponent;
        }

        public int getUserId() {
            return idOponent;
        }
    }
}
