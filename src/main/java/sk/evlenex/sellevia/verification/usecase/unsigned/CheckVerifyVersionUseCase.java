/*
 * Use case that fetches the current verification version from the repository. It takes no input,
 * so its parameter is Void, and it returns the repository's Observable unchanged; the thread
 * executor and post-execution thread go to the base UseCase.
 */
package sk.evlenex.sellevia.verification.usecase.unsigned;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.VerificationVersion;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class CheckVerifyVersionUseCase extends UseCase<VerificationVersion, Void> {

    VerificationRepository repository;

    public CheckVerifyVersionUseCase(VerificationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.repository = repository;
    }


    @Override
    protected Observable<VerificationVersion> buildObservable(Void o) {
        // No mapping or caching is added here, so each build asks the repository again.
        return repository.getVerificationVersion();
    }
}
