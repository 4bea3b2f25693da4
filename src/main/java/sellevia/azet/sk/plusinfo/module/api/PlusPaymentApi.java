/*
 * Retrofit endpoint that POSTs data as the request body to /payment/ at the host root, emitting
 * the wrapped PlusPaymentData response.
 */
package sellevia.azet.sk.plusinfo.module.api;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusPaymentData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public interface PlusPaymentApi {

    @POST("/payment/")
    Observable<ResponseData<PlusPaymentData>> postPayment(@Body Object data);

}
