/*
 * Submits an email verification code through postMailCodeSigned, pairing the code with its email
 * in one Params object. Scheduling is left to the UseCase base built from the two executors.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class VerifyMailCodeUseCase extends UseCase<BaseResult, VerifyMailCodeUseCase.Params> {

    private final VerificationRepository repository;

    public VerifyMailCodeUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.postMailCodeSigned(params);
    }

    public static class Params {

        final String  code;
        final String  email;

        /**
         * Takes email first and code second, the reverse of the field declaration order, so
         * positional callers must pass the email before the code.
         */
        public Params(String email, String code) {
            this.email = email;
            this.code = code;
        }

        public String getEmail() {
            return email;
        }

        public String getCode() {
            return code;
        }
    }
}
