/*
 * Forwards a nick and password to VerificationRepository.deleteAccount and returns the
 * repository's Observable of BaseResult. The executors only go to the UseCase constructor.
 */
package sk.evlenex.sellevia.verification.usecase.unsigned;

import io.reactivex.Observable;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

/**
 * Deletes the account of a user who isn't signed in, by nick and password.
 */
public class DeleteAccountUnsignedUseCase extends UseCase<BaseResult, DeleteAccountUnsignedUseCase.Params> {
    private final VerificationRepository repository;

    public DeleteAccountUnsignedUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        // The repository gets Params with no check made first, so null or empty credentials reach
        // it unchanged.
        return repository.deleteAccount(params);
    }

    /**
     * This has the same shape as CheckCanVerifyUseCase.Params but is a separate class, so neither
     * use case accepts the other's Params.
     */
    public static class Params {
        final String username;
        final String password;

        public Params(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
