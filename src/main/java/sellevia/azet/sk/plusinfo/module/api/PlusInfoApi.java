/*
 * Retrofit endpoint that GETs /plus/ from the host root, ignoring any base URL path, with data
 * sent as a query parameter.
 */
package sellevia.azet.sk.plusinfo.module.api;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusInfoData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public interface PlusInfoApi {

    @GET("/plus/")
    Observable<ResponseData<PlusInfoData>> fetchPlusInfoData(@Query("data") Object data);

}
