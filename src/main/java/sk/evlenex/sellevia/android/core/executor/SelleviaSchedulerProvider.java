/*
 * Supplies two RxJava schedulers: one for executing work and one for the main thread.
 */
package sk.evlenex.sellevia.android.core.executor;

import io.reactivex.Scheduler;

public interface SelleviaSchedulerProvider {
    Scheduler executionThread();
    Scheduler mainThread();
}
