/*
 * Retrofit endpoint that GETs plus/, resolved against the base URL's path, sending data as a query
 * parameter and emitting the wrapped PlusGiftData response.
 */
package sellevia.azet.sk.plusinfo.module.api;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusGiftData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public interface PlusGiftApi {

    @GET("plus/")
    Observable<ResponseData<PlusGiftData>> fetchPlusGiftData(@Query("data") Object data);

}
