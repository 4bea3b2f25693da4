/*
 * Sets the contract of the API client. It creates service proxies from interface classes, exposes
 * a read-write lock and the auth data, and turns a delegate that builds an observable request into
 * an authenticated observable.
 */
package sk.evlenex.sellevia.android.core.api;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.locks.ReadWriteLock;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public interface SelleviaApi {
    <T> T createApi(Class<T> api);
    @Deprecated
    <T> T createEndpointApi(Class<T> api);

    ReadWriteLock getLocker();
    AuthData getAuthData();

    interface ObservableRequestDelegate<T>{
        Observable<ResponseData<T>> buildObservableRequest();
    }

    <T> Observable<ResponseData<T>> authenticatedApi(ObservableRequestDelegate<T> delegate);

    @Deprecated
    <T> Function<Throwable, ? extends Observable<ResponseData<T>>> catchError(Observable<ResponseData<T>> delegate);
}
