package eu.inloop.azetlogin.retrofit;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The thread pools the requests run on: a shared pool for ordinary requests, one thread for
 * requests that must not overlap (uploads) and one for the long poll.
 */
public final class RequestScheduler {

    private static final ThreadPoolExecutor REST = pool(4);
    private static final ThreadPoolExecutor SINGLE = pool(1);
    private static final ThreadPoolExecutor LONG_POLL = pool(1);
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
     * Drops the long polls that wait for their turn; the one running is left to finish.
     */
    public static void clearLongpollQueue() {
        LONG_POLL.getQueue().clear();
    }
}
