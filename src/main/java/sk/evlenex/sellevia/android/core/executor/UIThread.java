/*
 * Posts results on Android's main thread by returning RxAndroid's mainThread scheduler from
 * getScheduler.
 */
package sk.evlenex.sellevia.android.core.executor;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Interface implementation for the UI thread
 */
public class UIThread implements PostExecutionThread {
    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
