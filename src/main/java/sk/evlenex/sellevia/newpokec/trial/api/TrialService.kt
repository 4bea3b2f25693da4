/*
 * Declares two trial endpoints on one relative path: the GET sends the request as the data query
 * parameter and the POST sends it as the body, and each returns a ResponseData Observable.
 */
package sk.evlenex.sellevia.newpokec.trial.api

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.newpokec.trial.model.response.ActivateTrialData
import sk.evlenex.sellevia.newpokec.trial.model.response.TrialData

interface TrialService {
    @GET("plus/")
    fun getTrial(@Query("data") request: Any) : Observable<ResponseData<TrialData>>

    @POST("plus/")
    fun activateTrial(@Body body: Any) : Observable<ResponseData<ActivateTrialData>>
}
