/*
 * Subscribes to REST calls whose results are discarded, logging any error instead of handling it.
 */
package sk.evlenex.sellevia.common;

import eu.inloop.azetlogin.retrofit.RestObserver;

public class IgnoringRestObserver<T> extends RestObserver<T> {

    @Override
    public void onNext(T args) {
        // ignore
    }

    @Override
    public void onError(Throwable e) {
        LogManager.e("Ignoring error ", e);
    }
}
