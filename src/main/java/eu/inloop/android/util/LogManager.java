/*
 * Writes error messages with their throwable to the Android log under one fixed tag.
 */
package eu.inloop.android.util;

import android.util.Log;

public final class LogManager {

    private static final String TAG = "inloop";

    private LogManager() {
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
