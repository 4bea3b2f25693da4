/*
 * Retrofit interface that posts any request body to "system/" and emits the wrapped SimpleResult
 * response as an RxJava Observable.
 */
package sk.evlenex.sellevia.rate.api

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.rate.model.response.SimpleResult

interface RateService{
    @POST("system/")
    fun sendRate(@Body data: Any) : Observable<ResponseData<SimpleResult>>
}
