/*
 * Declares the Retrofit endpoint that POSTs any body to /plus/ and emits the wrapped coupon result
 * as an RxJava Observable.
 */
package sellevia.azet.sk.plusinfo.module.api

import io.reactivex.Observable
import sellevia.azet.sk.plusinfo.module.model.response.modules.PlusCouponCodeData
import retrofit2.http.Body
import retrofit2.http.POST
import sk.evlenex.sellevia.android.core.api.data.ResponseData

interface PlusCouponsApi {

    @POST("/plus/")
    fun postCode(@Body data: Any): Observable<ResponseData<PlusCouponCodeData>>
}
