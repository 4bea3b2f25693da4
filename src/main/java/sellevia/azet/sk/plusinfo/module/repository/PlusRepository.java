package sellevia.azet.sk.plusinfo.module.repository;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.PlusGift;
import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPayment;
import sellevia.azet.sk.plusinfo.module.usecase.GetPlusGiftInfoUseCase;
import sellevia.azet.sk.plusinfo.module.usecase.PlusPaymentUseCase;

/**
 * Interface for plus data operations.
 */

public interface PlusRepository {
    /**
     * Get a plus informations.
     */
    Observable<PlusInfo> fetchPlusInformations();

    /**
     * Get a plus gift informations.
     */
    Observable<PlusGift> fetchPlusGiftInformations(GetPlusGiftInfoUseCase.Params params);

    /**
     * Post payment
     */
    Observable<PlusPayment> postPayment(PlusPaymentUseCase.Params params);
}
