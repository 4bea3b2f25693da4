/*
 * Posts a coupon code through the coupon API and publishes each outcome to one LiveData. Nothing
 * arrives until postCouponCode is called. Observers of getCouponCodeResult then see every later
 * answer, and a new observer first receives only the latest one.
 */
package sellevia.azet.sk.plusinfo.module.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import sellevia.azet.sk.plusinfo.module.api.PlusCouponsApi
import sellevia.azet.sk.plusinfo.module.model.request.CouponPlusCodeRequestData
import sellevia.azet.sk.plusinfo.module.model.response.PlusCouponCodeDataContent

import sk.evlenex.sellevia.android.core.RequestSubscriber
import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider

/**
 * Sends coupon codes. Each answer, or a failed request read as result false with no message,
 * arrives through getCouponCodeResult.
 */
class PlusCodeRepositoryImpl(
    private val selleviaApi: SelleviaApi,
    scheduler: SelleviaSchedulerProvider
) {
    private val service: PlusCouponsApi = selleviaApi.createApi(PlusCouponsApi::class.java)
    private val subscriber = RequestSubscriber(selleviaApi, scheduler)
    /**
     * Written with value, not postValue, so onNext and onError must run on the main thread, which
     * depends on the scheduler given to RequestSubscriber.
     */
    private val couponCodeResult = MutableLiveData<PlusCouponCodeDataContent>()

    fun postCouponCode(code: String) {
        // The request is built inside the lambda, so selleviaApi.authData is read for each post,
        // not once when the repository is created.
        subscriber.subscribeAsDisposable(
            request = { service.postCode(CouponPlusCodeRequestData(selleviaApi.authData, code)) },
            onNext = { couponCodeResult.value = it.data.modules.couponCode },
            onError = {
                it.printStackTrace()
                couponCodeResult.value = PlusCouponCodeDataContent()
            })
    }

    /**
     * Exposed as read-only LiveData so that only this class sets values.
     */
    fun getCouponCodeResult(): LiveData<PlusCouponCodeDataContent> = couponCodeResult
}
