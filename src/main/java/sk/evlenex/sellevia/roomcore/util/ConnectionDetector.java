/*
 * Reports whether any network is connected, and can poll in the background until one is, then asks
 * AccessManager to check access. guardConnectionState and stopGuardConnection share the volatile
 * repeat flag. Each guard call starts its own thread, which checks every two seconds.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import sk.evlenex.sellevia.roomcore.accounts.AccessManager;

public class ConnectionDetector {

    private String debugTag = ConnectionDetector.class.getName();

    private Context context;

    private volatile boolean repeat = false;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Returns as soon as one network reports CONNECTED. A null manager or null
                    // list gives false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void guardConnectionState() {
        Thread thread = new Thread(() -> {
            // The flag is set inside the new thread, so stopGuardConnection only ends polling
            // after the thread has begun running.
            repeat = true;
            for(;repeat;) {
                if (isConnectingToInternet()) {
                    // Clearing the flag before checkAccess ends the loop after this pass. Access
                    // is checked once, and the thread exits after one more two-second sleep.
                    repeat = false;
                    AccessManager.getInstance(context).checkAccess();
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and polling goes on while repeat stays true.
                    Log.e(debugTag, "sleep", e);
                }
            }
        });

        thread.start();
    }
    public void stopGuardConnection() {
        repeat = false;
    }
}
