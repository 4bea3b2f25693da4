/*
 * Bundles a worker ThreadExecutor, a UI PostExecutionThread and a freshly created
 * PingParamController into one PingerController. Each parameter method forwards to that owned
 * param controller. Suppliers added through this object or through getParamController therefore
 * land in the same queues. Instances come only from create, because the constructor is private.
 */
package sk.evlenex.sellevia.android.core.ping;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.ping.param.PingParamController;
import sk.evlenex.sellevia.android.core.ping.param.PingParamControllerImpl;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;

public class PingerControllerImpl implements PingerController {
    private PostExecutionThread uiThread;
    private ThreadExecutor workerThread;
    private PingParamController paramController;

    /**
     * Mind the argument order: worker executor first, UI thread second, while the constructor
     * stores them in the opposite order.
     */
    public static PingerController create(ThreadExecutor workerThread, PostExecutionThread uiThread){
        return new PingerControllerImpl(workerThread, uiThread);
    }

    private PingerControllerImpl(ThreadExecutor workerThread, PostExecutionThread uiThread) {
        this.uiThread = uiThread;
        this.workerThread = workerThread;
        // Each controller gets its own param controller, so suppliers registered on one
        // PingerControllerImpl never reach another.
        this.paramController = PingParamControllerImpl.create();
    }

    @Override
    public ThreadExecutor subscribeThread() {
        return workerThread;
    }

    @Override
    public PostExecutionThread observerThread() {
        return uiThread;
    }

    @Override
    public PingParamController getParamController() {
        return paramController;
    }

    /**
     * Writes to the same queues that getSection, getOpponentId and addUserSimple read below.
     */
    @Override
    public void addPingParam(PingParamSupplier supplier, @PingParamSupplier.PingParamType int type) {
        paramController.addPingParam(supplier, type);
    }

    @Override
    public void removePingParam(PingParamSupplier supplier, @PingParamSupplier.PingParamType int type) {
        paramController.removePingParam(supplier, type);
    }

    @Override
    public String getSection() {
        return paramController.getSection();
    }

    @Override
    public int getOpponentId() {
        return paramController.getOpponentId();
    }

    @Override
    public boolean addUserSimple() {
        return paramController.addUserSimple();
    }
}
