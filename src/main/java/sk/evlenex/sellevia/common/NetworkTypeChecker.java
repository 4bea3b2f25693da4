/*
 * Reports whether the device is currently connected through Wi-Fi or mobile data, using
 * ConnectivityManager's per-type NetworkInfo lookups, and returns 0 when neither type is available
 * and connected.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeChecker {

    /**
     * @return 1 for wifi, 2 for mobile, 0 otherwise
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager conManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked first, so a device connected on both reports 1.
        if (mWifi != null && mWifi.isAvailable() && mWifi.isConnected()) {
            return 1;
        } else if (mMobile != null && mMobile.isAvailable() && mMobile.isConnected()){
            return 2;
        } else {
            return 0;
        }
    }
}
