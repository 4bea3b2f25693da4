/*
 * Builds, for a user who is not signed in, the reactive request that confirms an SMS code.
 * buildObservable passes the whole Params object to the repository's confirmSmsCodeVerify and
 * returns its Observable of BaseResult unchanged. The constructor hands the thread executor and
 * post-execution thread to the UseCase superclass and keeps only the repository.
 */
package sk.evlenex.sellevia.verification.usecase.unsigned;

import io.reactivex.Observable;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

/**
 * Confirms the SMS code of a user who isn't signed in.
 */
public class VerifyUnsignedSmsCodeUseCase extends UseCase<BaseResult, VerifyUnsignedSmsCodeUseCase.Params> {
    private final VerificationRepository repository;

    public VerifyUnsignedSmsCodeUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.confirmSmsCodeVerify(params);
    }

    /**
     * Holds the username, password, phone and code in final fields set once in the constructor. No
     * value is checked here, so a null reaches the repository as it is.
     */
    public static class Params {
        final String username;
        final String password;
        final String phone;
        final String code;

        public Params(String username, String password, String phone, String code) {
            this.username = username;
            this.password = password;
            this.phone = phone;
            this.code = code;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }
    }
}
