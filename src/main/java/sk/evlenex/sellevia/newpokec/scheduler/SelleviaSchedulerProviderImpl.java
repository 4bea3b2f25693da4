package sk.evlenex.sellevia.newpokec.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider;

/**
 * Posts results to the Android main thread. Runs work on Schedulers.io(), an unbounded pool suited
 * to blocking calls.
 */
public class SelleviaSchedulerProviderImpl implements SelleviaSchedulerProvider {

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler executionThread() {
        return Schedulers.io();
    }
}
