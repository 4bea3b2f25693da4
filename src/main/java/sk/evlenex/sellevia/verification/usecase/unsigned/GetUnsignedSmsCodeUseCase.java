/*
 * Forwards a nick, a password and a phone number to VerificationRepository.invokeSmsCodeVerify and
 * returns its Observable of BaseResult. The two thread executors are only passed to the UseCase
 * constructor.
 */
package sk.evlenex.sellevia.verification.usecase.unsigned;

import io.reactivex.Observable;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

/**
 * Sends a verification code by SMS to the phone of a user who isn't signed in.
 */
public class GetUnsignedSmsCodeUseCase extends UseCase<BaseResult, GetUnsignedSmsCodeUseCase.Params> {
    private final VerificationRepository repository;

    public GetUnsignedSmsCodeUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        // Params, phone included, goes to the repository unchanged, and no phone format check is
        // done here.
        return repository.invokeSmsCodeVerify(params);
    }

    /**
     * All three fields are final and package-private, so they can't change after construction, and
     * other packages read them through the getters.
     */
    public static class Params {
        final String username;
        final String password;
        final String phone;

        public Params(String username, String password, String phone) {
            this.username = username;
            this.password = password;
            this.phone = phone;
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
    }
}
