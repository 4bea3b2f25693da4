// Stand-in for com.google.firebase:firebase-crashlytics (not served): crash reporting that sends nothing; reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(@NonNull String message) {
        Log.d(TAG, message);
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setUserId(@NonNull String identifier) {
    }
}
