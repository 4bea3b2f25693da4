/*
 * Wraps the repository's agreement-confirmation call as a use case. It passes the thread executor
 * and post-execution thread to the UseCase base and builds the observable only when
 * buildObservable is invoked with its Params.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class ConfirmAgreementsSignedUseCase extends UseCase<BaseResult, ConfirmAgreementsSignedUseCase.Params> {

    private VerificationRepository repository;

    public ConfirmAgreementsSignedUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.confirmUserAgreements(params);
    }

    /**
     * Carries no fields; an instance is handed unchanged to confirmUserAgreements.
     */
    public static class Params {

    }
}
