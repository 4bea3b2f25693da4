// Stand-in for com.google.firebase:firebase-analytics (not served): accepts events and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        // The context is ignored, while the library uses it when it first builds its instance.
        return INSTANCE;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
        public static final String SCORE = "score";
    }
}
