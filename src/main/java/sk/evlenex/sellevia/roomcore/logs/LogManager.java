/*
 * Thin static wrappers over android.util.Log; only v uses the fixed tag, while both e forms take
 * the caller's tag.
 */
package sk.evlenex.sellevia.roomcore.logs;

import android.util.Log;

import java.util.Arrays;

/**
 * Logging for the rooms code, on the Android log.
 */
public class LogManager {

    private static final String TAG = "Miestnosti";

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Details are joined with Arrays.toString, so ("a", 1) logs "[a, 1]".
     */
    public static void e(String tag, Object... details) {
        Log.e(tag, Arrays.toString(details));
    }

    public static void v(String format, Object... args) {
        Log.v(TAG, String.format(format, args));
    }
}
