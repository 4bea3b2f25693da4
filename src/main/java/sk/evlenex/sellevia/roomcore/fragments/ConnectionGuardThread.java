/*
 * Wraps one background thread that checks connectivity once. If the device is online, the thread
 * asks the AccessManager to check access; otherwise it hands off to the detector's
 * guardConnectionState. The thread is built in the constructor and runs only after startThread is
 * called.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.content.Context;
import android.util.Log;

import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.util.ConnectionDetector;

public class ConnectionGuardThread {

    private static final String debugTag
            = ConnectionGuardThread.class.getName();

    private Thread thread;
    private ConnectionDetector connectionDetector;
    private AccessManager accessManager;

    public ConnectionGuardThread(ConnectionDetector connectionDetector,
                                 final Context context,
                                 final AccessManager accessManager) {
        this.connectionDetector = connectionDetector;
        this.accessManager = accessManager;

        // The body runs off the calling thread; a null detector is created from context when the
        // thread runs, and any exception is logged rather than thrown.
        this.thread = new Thread(()-> {
            try {
                if (this.connectionDetector == null){
                    this.connectionDetector = new ConnectionDetector(context);
                }
                if (this.connectionDetector.isConnectingToInternet()){
                    accessManager.checkAccess();
                }
                else {
                    this.connectionDetector.guardConnectionState();
                }
            }
            catch (Exception e){
                Log.e(debugTag, "connect", e);
            }
        });
    }

    /**
     * A Thread can be started only once; calling this a second time throws
     * IllegalThreadStateException.
     */
    public void startThread() {
        thread.start();
    }
}
