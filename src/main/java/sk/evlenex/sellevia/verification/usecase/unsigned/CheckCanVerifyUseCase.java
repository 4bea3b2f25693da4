/*
 * Hands a nick and password to VerificationRepository.getCanVerify and returns its Observable of
 * CanVerify. The thread executors are only passed on to the UseCase constructor.
 */
package sk.evlenex.sellevia.verification.usecase.unsigned;

import io.reactivex.Observable;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.CanVerify;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

/**
 * Asks whether a user who can't sign in yet may verify, and how.
 */
public class CheckCanVerifyUseCase extends UseCase<CanVerify, CheckCanVerifyUseCase.Params> {
    private final VerificationRepository repository;

    public CheckCanVerifyUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<CanVerify> buildObservable(Params params) {
        // Params reaches the repository as it is, and nothing here checks for null or empty
        // credentials.
        return repository.getCanVerify(params);
    }

    public static class Params {
        /**
         * Final fields make Params unchangeable once built. Because they are package-private, code
         * in other packages reads them through the getters.
         */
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
