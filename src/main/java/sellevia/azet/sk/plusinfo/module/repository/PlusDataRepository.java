/*
 * Fetches plus info, gift info and payment data from the remote API and turns each raw response
 * into a domain model. Each call builds its request body from the current auth data of the shared
 * SelleviaApi and wraps the service call in authenticatedApi. It then reads the result out of the
 * modules section of the response envelope. The service interfaces are created once in the
 * constructor and reused for each request.
 */
package sellevia.azet.sk.plusinfo.module.repository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import sellevia.azet.sk.plusinfo.module.api.PlusCouponsApi;
import sellevia.azet.sk.plusinfo.module.api.PlusGiftApi;
import sellevia.azet.sk.plusinfo.module.api.PlusInfoApi;
import sellevia.azet.sk.plusinfo.module.api.PlusPaymentApi;
import sellevia.azet.sk.plusinfo.module.mapper.PlusDataMapper;
import sellevia.azet.sk.plusinfo.module.model.PlusGift;
import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPayment;
import sellevia.azet.sk.plusinfo.module.model.request.PlusGiftRequestData;
import sellevia.azet.sk.plusinfo.module.model.request.PlusInfoRequestData;
import sellevia.azet.sk.plusinfo.module.model.request.PlusPaymentRequestData;
import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusGiftData;
import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusInfoData;
import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusPaymentData;
import sellevia.azet.sk.plusinfo.module.usecase.GetPlusGiftInfoUseCase;
import sellevia.azet.sk.plusinfo.module.usecase.PlusPaymentUseCase;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.api.data.ResponseData;

/**
 * Implementation for plus data operations from remote API.
 */

public class PlusDataRepository implements PlusRepository {
    private static final String TAG = "sellevia.azet.sk.plusinfo.module.repository.PlusDataRepository";
    private SelleviaApi apiManager;
    private PlusInfoApi plusInfoApi;
    private PlusGiftApi plusGiftApi;
    private PlusPaymentApi plusPaymentApi;
    private PlusCouponsApi couponsApi;
    /**
     * Reads data.data.modules.plusInfo and converts it with PlusDataMapper; an exception thrown
     * here reaches subscribers as an error of the Observable rather than being thrown to the
     * caller.
     */
    private Function<ResponseData<PlusInfoData>, PlusInfo> infoMapper =
            (Function<ResponseData<PlusInfoData>, PlusInfo>) data -> PlusDataMapper.PlusInfoMapper.mapFrom(data.data.modules.plusInfo);
    private Function<ResponseData<PlusGiftData>, PlusGift> giftMapper =
            (Function<ResponseData<PlusGiftData>, PlusGift>) data -> PlusDataMapper.PlusGiftMapper.mapFrom(data.data.modules.plusGift);


    public PlusDataRepository(SelleviaApi apiManager) {
        this.apiManager = apiManager;
        this.plusInfoApi = this.apiManager.createApi(PlusInfoApi.class);
        this.plusGiftApi = this.apiManager.createApi(PlusGiftApi.class);
        this.plusPaymentApi = this.apiManager.createApi(PlusPaymentApi.class);
    }

    @Override
    public Observable<PlusInfo> fetchPlusInformations() {
        // The request body is built inside the lambda, so auth data is read only when
        // authenticatedApi runs it, not when this method is called.
        return apiManager.authenticatedApi(() -> plusInfoApi.fetchPlusInfoData(createInfoRequestData()))
                .map(infoMapper);
    }

    @Override
    public Observable<PlusGift> fetchPlusGiftInformations(GetPlusGiftInfoUseCase.Params params) {
        return apiManager.authenticatedApi(() -> plusGiftApi.fetchPlusGiftData(createGiftRequestData(params)))
                .map(giftMapper);
    }

    @Override
    public Observable<PlusPayment> postPayment(PlusPaymentUseCase.Params params) {
        // No mapper is used here: the paymentUrl field of the response modules is emitted as it
        // is.
        return apiManager.authenticatedApi(() -> plusPaymentApi.postPayment(createPaymentData(params)))
                .map(data -> data.data.modules.paymentUrl);
    }

    private PlusGiftRequestData createGiftRequestData(GetPlusGiftInfoUseCase.Params params) {
        // Combines the current auth data with the nick and gift type from the use case parameters.
        return new PlusGiftRequestData(this.apiManager.getAuthData(), params.getNick(), params.getGiftType());
    }

    private PlusInfoRequestData createInfoRequestData() {
        return new PlusInfoRequestData(apiManager.getAuthData());
    }

    private Object createPaymentData(PlusPaymentUseCase.Params params) {
        // Pairs the current auth data with the pay type id and the id taken from the parameters.
        return new PlusPaymentRequestData(apiManager.getAuthData(), params.getPayTypeId(), params.getId());
    }

}
