/*
 * Starts phone verification by passing the phone number in Params to the repository's verifyPhone.
 * It is wrapped as a use case whose threads are set by the UseCase base constructor.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class VerifyPhoneUseCase extends UseCase<BaseResult, VerifyPhoneUseCase.Params> {

    private final VerificationRepository repository;

    public VerifyPhoneUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.verifyPhone(params);
    }

    /**
     * Holds one final phone string, fixed at construction and passed unchanged to verifyPhone.
     */
    public static class Params {

        final String  phone;

        public Params(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
