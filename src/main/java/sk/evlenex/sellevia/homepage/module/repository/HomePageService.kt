/*
 * Declares the two Retrofit endpoints the repository calls: a GET to general/ with the request
 * object in the data query parameter, returning the token modules, and a POST to plus/ with the
 * request as body, returning trial activation data.
 */
package sk.evlenex.sellevia.homepage.module.repository

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.homepage.module.model.trial.ActivateTrialData
import sk.evlenex.sellevia.homepage.module.repository.data.HomePageTokenResponseData

interface HomePageService {

    @GET("general/")
    fun fetchToken(@Query("data") data: Any): Observable<ResponseData<HomePageTokenResponseData>>

    @POST("plus/")
    fun activateTrial(@Body body: Any): Observable<ResponseData<ActivateTrialData>>


}
