/*
 * Disposable RxJava observer with an empty onComplete, so subclasses need only implement onNext
 * and onError.
 */
package sk.evlenex.sellevia.android.core.usecase;

import io.reactivex.observers.DisposableObserver;

public abstract class DefaultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onComplete() {
    }
}
