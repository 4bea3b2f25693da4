package sk.evlenex.sellevia.android.core.usecase;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;

/**
 * Work from buildObservable runs on the thread executor and is delivered on the post-execution
 * scheduler. Every subscription goes into one CompositeDisposable, so dispose() cancels them all.
 */
public abstract class UseCase<ReturnType, Params> {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables;

    protected UseCase(ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        this.disposables = new CompositeDisposable();
        this.postExecutionThread = postExecutionThread;
        this.threadExecutor = threadExecutor;
    }
    /**
     * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
     */
    protected abstract Observable<ReturnType> buildObservable(Params params);

    /**
     * Executes the current use case.
     * Unsubscribe calls are the job of the caller of {@link UseCase#execute(DisposableObserver, Object)},
     * and the use case when the result of that method does not matter (e.g. the caller can decide
     * to unsubscribe some operations on application's life cycle). When the result of
     * {@link UseCase#execute(DisposableObserver, Object)} matters (e.g. an update in the UI is desired,
     * canceling the use case) it's the responsibility of the caller to call {@link UseCase#dispose}.
     **/
    public void execute(DisposableObserver<ReturnType> observer, Params params) {
        addDisposable(setupObservable(params)
                .subscribeWith(observer));
    }

    public interface EventSubscriber<ReturnType> {
        Observable<ReturnType> add(Observable<ReturnType> observable);
    }
    /**
     * Executes the current use case, with the actions that a provided {@link EventSubscriber} adds to its observable.
     **/
    public void executeWithActions(DisposableObserver<ReturnType> observer, Params params,
                                   EventSubscriber<ReturnType> subscriber) {
        // Operators return a new observable, so the one the subscriber returns is subscribed here,
        // with its actions.
        Observable<ReturnType> observable = subscriber.add(setupObservable(params));
        addDisposable(observable.subscribeWith(observer));
    }

    private Observable<ReturnType> setupObservable(Params params) {
        // subscribeOn puts the upstream work on the thread executor. observeOn moves emissions,
        // errors and completion to the post-execution scheduler.
        return this.buildObservable(params).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).onErrorResumeNext(e -> {
                    if (e instanceof LogoutException) {
                        return Observable.empty();
                    } else {
                        return Observable.error(e);
                    }
                });
    }

    /**
     * Disposes all subscriptions of this use case.
     */
    public void dispose() {
        // A disposed CompositeDisposable disposes anything added later. Calling execute after
        // dispose() therefore cancels the new subscription at once.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
