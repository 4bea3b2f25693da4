package sk.evlenex.sellevia.android.core.executor;

import java.util.concurrent.Executor;

/**
 * Executor used to do background work.
 */
public interface ThreadExecutor extends Executor {}
