/*
 * Wraps android.util.Log with a fixed default tag and a debug flag read once in init. v and d
 * write only when the application's FLAG_DEBUGGABLE bit was set; w and e always write. Before init
 * runs the flag is false, so v and d stay silent.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's log. Debug and verbose messages are written only in a debuggable build.
 */
public final class LogManager {

    private static final String TAG = "Sellevia";
    private static boolean sDebug;

    private LogManager() {
    }

    public static void init(Context context) {
        sDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The format is applied only when the flag is set, so a non-debuggable build skips the
     * String.format cost.
     */
    public static void v(String format, Object... args) {
        if (sDebug) {
            Log.v(TAG, String.format(format, args));
        }
    }

    public static void d(String message) {
        if (sDebug) {
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (sDebug) {
            Log.d(tag, message);
        }
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /**
     * Unlike v, this formats on every call.
     */
    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
