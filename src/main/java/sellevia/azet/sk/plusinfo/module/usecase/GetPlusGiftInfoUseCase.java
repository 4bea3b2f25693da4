/*
 * Wraps the repository's gift lookup as a UseCase. buildObservable turns a null Params into an
 * error Observable. Otherwise it returns fetchPlusGiftInformations for the Params unchanged. The
 * executors only go to the base class.
 */
package sellevia.azet.sk.plusinfo.module.usecase;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.PlusGift;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;

public class GetPlusGiftInfoUseCase extends UseCase<PlusGift,GetPlusGiftInfoUseCase.Params> {

    private PlusRepository repository;

    public GetPlusGiftInfoUseCase(PlusRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<PlusGift> buildObservable(Params request) {
        // A null request reaches subscribers as an error event instead of as a
        // NullPointerException thrown here.
        if(request == null) {
            return Observable.error(new Throwable("GetPlusGiftInfoUseCase buildObservable - request params are null"));
        }

        return repository.fetchPlusGiftInformations(request);
    }

    /**
     * Immutable and unvalidated: a null nick or any gift type reaches the repository exactly as
     * given.
     */
    public static final class Params{

        private final String userNick;
        private final int giftType;

        public Params(String userNick, int giftType){
            this.userNick = userNick;
            this.giftType = giftType;
        }

        public int getGiftType(){
            return giftType;
        }

        public String getNick(){
            return userNick;
        }

    }

}
