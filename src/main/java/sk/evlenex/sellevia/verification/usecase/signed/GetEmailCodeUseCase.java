/*
 * Asks the repository for an email code by passing the email held in Params to getMailCodeSigned.
 * The thread executor and post-execution thread given to the UseCase base govern where it runs.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class GetEmailCodeUseCase extends UseCase<BaseResult, GetEmailCodeUseCase.Params> {

    private final VerificationRepository repository;

    public GetEmailCodeUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.getMailCodeSigned(params);
    }

    /**
     * Holder for the single email address passed to getMailCodeSigned; the field is final, so it
     * is fixed at construction and not checked for null.
     */
    public static class Params {

        final String  email;

        public Params(String email) {
            this.email = email;
        }

        public String getEmail() {
            return email;
        }
    }
}
