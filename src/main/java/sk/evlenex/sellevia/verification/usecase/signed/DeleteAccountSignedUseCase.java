/*
 * Wraps the repository's signed account deletion as a use case whose observable emits a
 * BaseResult. It takes no input, so its parameter type is Void.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class DeleteAccountSignedUseCase extends UseCase<BaseResult, Void> {

    private VerificationRepository repository;

    public DeleteAccountSignedUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Void params) {
        return repository.deleteAccountSigned();
    }
}
