/*
 * Queries the Android ConnectivityManager, obtained once in the constructor, for the active
 * network. Each method reads it again, so results reflect the moment of the call.
 */
package sk.evlenex.sellevia.roomcore.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private ConnectivityManager check;

    public NetworkChecker(Context context) {
        check = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean getWifiConnected() {
        // True for any active network, whatever its type.
        return check.getActiveNetworkInfo() != null;
    }

    public NetworkInfo.State getNetworkState() {
        return check.getActiveNetworkInfo() != null ? check.getActiveNetworkInfo().getState() : null;
    }

    public boolean getOnline() {
        return getNetworkState() == NetworkInfo.State.CONNECTED;
    }

}
