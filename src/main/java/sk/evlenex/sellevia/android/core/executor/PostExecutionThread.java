package sk.evlenex.sellevia.android.core.executor;

import io.reactivex.Scheduler;

/**
 * Provides the Scheduler to post results on.
 */
public interface PostExecutionThread {
    /**
     * Scheduler on which results are observed.
     */
    Scheduler getScheduler();
}
