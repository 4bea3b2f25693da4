/*
 * Sends support messages through a RateService created from SelleviaApi and reports their progress
 * as LiveData. sendMessage passes a request lambda and callbacks to makeRequest. makeRequest
 * subscribes through RequestSubscriber and keeps each Disposable in a shared CompositeDisposable.
 * clear disposes all subscriptions still held.
 */
package sk.evlenex.sellevia.rate.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import sk.evlenex.sellevia.android.core.RequestSubscriber
import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.rate.api.RateService
import sk.evlenex.sellevia.rate.model.request.ContactSupportRequest
import sk.evlenex.sellevia.rate.model.response.SimpleResult

class RateRepositoryImpl(
    private val selleviaApi: SelleviaApi,
    scheduler: SelleviaSchedulerProvider
) : RateRepository {
    private var service: RateService
    private var disposables: CompositeDisposable
    private var subscriber: RequestSubscriber

    init {
        service = selleviaApi.createApi(RateService::class.java)
        disposables = CompositeDisposable()
        subscriber = RequestSubscriber(selleviaApi, scheduler)
    }

    override fun sendMessage(email: String, message: String, type: Int,clientInfoData: ContactSupportRequest.ClientInfoData): LiveData<StatefulData<SimpleResult>> {
        // Starts in the loading state, so observers see progress before any response arrives.
        val data = MutableLiveData<StatefulData<SimpleResult>>(StatefulData.loading())
        makeRequest(
            request = {
                service.sendRate(
                    ContactSupportRequest(
                        authData = selleviaApi.getAuthData(),
                        type = type,
                        message = message,
                        email = email,
                        clientInfoData = clientInfoData)) },
            onNext = {
                data.value = StatefulData.success(SimpleResult())
            },
            onError = {
                it.printStackTrace()
                data.value = StatefulData.error()
            }
        )
        return data
    }

    override fun clear() {
        // Disposes every subscription added so far, and the container stays usable for later
        // requests.
        disposables.clear()
    }

    private fun <T> makeRequest(request: () -> Observable<ResponseData<T>>,
                                onSubscribe: (Disposable) -> Unit = { },
                                onNext: (ResponseData<T>) -> Unit,
                                onError: (Throwable) -> Unit,
                                onComplete: () -> Unit = { }) {
        // Keeps the disposable so that clear can cancel a request that is still running.
        val disposable = subscriber.subscribeAsDisposable(request, onNext, onError, onSubscribe, onComplete)
        disposables.add(disposable)
    }
}
