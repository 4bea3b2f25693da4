package eu.inloop.azetlogin.retrofit;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The thread pools the requests run on: a shared pool for ordinary requests, one thread for
 * requests that must not overlap (uploads) and, for the long poll, a thread of its own for each
 * poll, so that a new poll never waits behind one the server still holds.
 */
public final class RequestScheduler {

    private static final ThreadPoolExecutor REST = pool(4);
    private static final ThreadPoolExecutor SINGLE = pool(1);
    private static final ThreadPoolExecutor LONG_POLL = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    private static final Scheduler REST_SCHEDULER = Schedulers.from(REST);
    private static final Scheduler SINGLE_SCHEDULER = Schedulers.from(SINGLE);
    private static final Scheduler LONG_POLL_SCHEDULER = Schedulers.from(LONG_POLL);

    private RequestScheduler() {
    }

    private static ThreadPoolExecutor pool(int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Scheduler threadPoolForRest() {
        return REST_SCHEDULER;
    }

    public static Scheduler threadPoolForSingleThread() {
        return SINGLE_SCHEDULER;
    }

    public static Scheduler threadPoolForLongPoll() {
        return LONG_POLL_SCHEDULER;
    }

    /**
     * Drops the long polls that wait for their turn; none does, as each starts on its own thread.
     */
    public static void clearLongpollQueue() {
        LONG_POLL.getQueue().clear();
    }
}
