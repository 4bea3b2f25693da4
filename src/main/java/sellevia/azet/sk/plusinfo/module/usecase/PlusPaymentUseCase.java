/*
 * Sends a payment through the repository as a UseCase. Callers build Params with Params.create,
 * and buildObservable turns a null Params into an error Observable. Otherwise it returns
 * postPayment's observable for those Params unchanged.
 */
package sellevia.azet.sk.plusinfo.module.usecase;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.content.PlusPayment;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;

public class PlusPaymentUseCase extends UseCase<PlusPayment, PlusPaymentUseCase.Params>{

    private final PlusRepository repository;
    public PlusPaymentUseCase(PlusRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }


    @Override
    protected Observable<PlusPayment> buildObservable(Params request) {
        // A null request surfaces to subscribers as an error event, not as an exception thrown
        // from this method.
        if(request == null) {
            return Observable.error(new Throwable("PlusPaymentUseCase buildObservable - request params are null"));
        }

        return repository.postPayment(request);
    }

    public static final class Params{


       private String payType;
       private int id;

        /**
         * The constructor is private, so this factory is the only way to build Params. Neither
         * value is validated, and the pay type id comes back unchanged from getPayTypeId.
         */
        public static Params create(String payTypeId, int id){
            return new Params(payTypeId, id);
        }

        private Params(String payTypeId, int id){
            this.payType = payTypeId;
            this.id = id;
        }

        public String getPayTypeId() {
            return payType;
        }

        public int getId() {
            return id;
        }
    }
}
