/*
 * Wraps a cached thread pool in a single eagerly created instance reached through get(); execute
 * hands each task to that pool, which reuses idle threads or starts new ones.
 */
package sk.evlenex.sellevia.android.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's one background executor for use cases.
 */
public class TaskExecutor implements ThreadExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final Executor executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor get() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
