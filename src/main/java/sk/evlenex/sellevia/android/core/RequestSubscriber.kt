/*
 * Runs API requests through the authenticated API wrapper, subscribing on the execution scheduler
 * and delivering results on the main thread. Both subscribe methods share buildRequest: one takes
 * lambda callbacks and returns a Disposable, the other hands every event to a caller-supplied
 * Observer.
 */
package sk.evlenex.sellevia.android.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.android.core.api.data.ResponseData
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider

class RequestSubscriber(private val selleviaApi: SelleviaApi, private val schedulerProvider: SelleviaSchedulerProvider) {
    fun <T> subscribeAsDisposable(
        request: () -> Observable<ResponseData<T>>,
        onNext: (ResponseData<T>) -> Unit,
        onError: (Throwable) -> Unit,
        onSubscribe: (Disposable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): Disposable {
        // onSubscribe gets the Disposable before any emission, and onComplete runs only on normal
        // completion, not after an error; the caller owns the returned Disposable.
        return buildRequest(selleviaApi, schedulerProvider, request)
            .doOnSubscribe { onSubscribe.invoke(it) }
            .doOnComplete { onComplete.invoke() }
            .subscribe({ onNext(it) }, { onError(it) })

    }

    /**
     * No Disposable is returned here, so the observer must keep the one it receives in onSubscribe
     * to cancel.
     */
    fun <T> subscribe(request: () -> Observable<ResponseData<T>>, observer: Observer<ResponseData<T>>) {
        buildRequest(selleviaApi, schedulerProvider, request).subscribe(observer)
    }

    companion object {
        fun <T> buildRequest(api: SelleviaApi, scheduler: SelleviaSchedulerProvider, request: () -> Observable<ResponseData<T>>): Observable<ResponseData<T>> {
            // The request lambda is wrapped in a delegate, so authenticatedApi builds the
            // observable instead of it being created here.
            return api.authenticatedApi(object : SelleviaApi.ObservableRequestDelegate<T> {
                override fun buildObservableRequest(): Observable<ResponseData<T>> = request()
            }).subscribeOn(scheduler.executionThread()).observeOn(scheduler.mainThread())
        }
    }
}
