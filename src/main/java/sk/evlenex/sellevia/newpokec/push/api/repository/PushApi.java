/*
 * Retrofit endpoints for push registration, unregistration and settings sync; all three hit the
 * same general/ path and differ only by HTTP method.
 */
package sk.evlenex.sellevia.newpokec.push.api.repository;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushSyncResponseData;

public interface PushApi {

    @PUT("general/")
    Observable<ResponseData<PushRegResponseData>> putPushToken(@Body Object pushRegRequestData);

    /**
     * DELETE and GET send the request object in the data query parameter, not a body, so
     * Retrofit's converters turn it into a string.
     */
    @DELETE("general/")
    Observable<ResponseData<PushRegResponseData>> deletePushToken(@Query("data") Object pushUnregRequestData);

    @GET("general/")
    Observable<ResponseData<PushSyncResponseData>> getPushSettings(@Query("data") Object pushRegRequestData);
}
