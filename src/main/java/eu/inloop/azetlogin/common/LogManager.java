package eu.inloop.azetlogin.common;

import android.content.Context;
import android.util.Log;

/**
 * The login library's log; debug messages are written only when init was told the build is a
 * debug one.
 */
public final class LogManager {

    private static final String TAG = "AzetLogin";
    private static boolean sDebug;

    private LogManager() {
    }

    public static void init(Context context, boolean isDebug) {
        sDebug = isDebug;
    }

    public static void d(String message) {
        if (sDebug) {
            Log.d(TAG, message);
        }
    }

    public static void d(String message, Throwable throwable) {
        if (sDebug) {
            Log.d(TAG, message, throwable);
        }
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
