/*
 * Retrofit service for the ping endpoint: getPing sends the request object as the data query
 * parameter of a GET to general/.
 */
package sk.evlenex.sellevia.newpokec.ping.api.repository;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.ping.api.model.PingResponseData;

/**
 * API service to execute ping request.
 */

public interface PingApi {
    @GET("general/")
    Observable<ResponseData<PingResponseData>> getPing(@Query("data") Object requestData);
}
