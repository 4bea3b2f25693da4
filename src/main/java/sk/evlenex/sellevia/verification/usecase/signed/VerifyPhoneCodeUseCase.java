/*
 * Submits a phone verification code via postPhoneCodeSigned, bundling the phone number, the code
 * and a source string in Params. The thread executor and post-execution thread go to the UseCase
 * base.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class VerifyPhoneCodeUseCase extends UseCase<BaseResult, VerifyPhoneCodeUseCase.Params> {

    private final VerificationRepository repository;

    public VerifyPhoneCodeUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.postPhoneCodeSigned(params);
    }

    public static class Params {

        /**
         * Unlike the other Params classes, these fields are neither final nor private, so code in
         * the same package can change them after construction.
         */
        String  phone;
        String  code;
        String  source;

        /**
         * Argument order is phone, code, source; all three are stored as given without null
         * checks.
         */
        public Params(String phone, String code, String source) {
            this.phone = phone;
            this.code = code;
            this.source = source;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }

        public String getSource() {
            return source;
        }
    }
}
