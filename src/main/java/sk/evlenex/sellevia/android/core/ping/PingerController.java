/*
 * Combines the ping parameter queries with the worker executor and the UI-thread scheduler that a
 * Pinger needs; getParamController exposes the underlying parameter controller itself.
 */
package sk.evlenex.sellevia.android.core.ping;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.ping.param.PingParamController;

public interface PingerController extends PingParamController {
    ThreadExecutor subscribeThread();
    PostExecutionThread observerThread();
    PingParamController getParamController();
}
