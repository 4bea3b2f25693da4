/*
 * Turns the repository's verifyMail call into a use case emitting a BaseResult. The email is
 * supplied through Params, and threading comes from the executor pair given to the UseCase base.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class VerifyMailUseCase extends UseCase<BaseResult, VerifyMailUseCase.Params> {

    private final VerificationRepository repository;

    public VerifyMailUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.verifyMail(params);
    }

    /**
     * Holds one final email string, set at construction and not validated here.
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
