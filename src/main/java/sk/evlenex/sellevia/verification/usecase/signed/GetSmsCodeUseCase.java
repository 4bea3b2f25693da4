/*
 * Requests a phone code through getPhoneCodeSigned, handing over a Params with the phone number
 * and a source string. The thread executor and post-execution thread go to the UseCase base.
 */
package sk.evlenex.sellevia.verification.usecase.signed;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;

public class GetSmsCodeUseCase extends UseCase<BaseResult, GetSmsCodeUseCase.Params> {

    private final VerificationRepository repository;

    public GetSmsCodeUseCase(VerificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResult> buildObservable(Params params) {
        return repository.getPhoneCodeSigned(params);
    }

    /**
     * Both values are final and set only in the constructor, so one Params instance always
     * describes the same phone and source; neither is checked for null here.
     */
    public static class Params {

        final String  phone;
        final String  source;

        public Params(String phone, String source) {
            this.phone = phone;
            this.source = source;
        }

        public String getPhone() {
            return phone;
        }

        public String getSource() {
            return source;
        }
    }
}
