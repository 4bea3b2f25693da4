/*
 * Times named operations with wall-clock milliseconds and reports the results to Firebase
 * Analytics. startEvent stores the current time under a key in a shared map, endEvent reads that
 * timestamp back and returns the elapsed seconds, and sendEvent logs a positive duration as an
 * analytics event named after the same key. A nonzero result needs startEvent to run before
 * endEvent with the same key.
 */
package sk.evlenex.sellevia.trackers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import sk.evlenex.sellevia.common_api.CrashEventTracker;

public class CrashEvents implements CrashEventTracker {
    private String Tag = CrashEvents.class.getName();
    private FirebaseAnalytics answers;
    /**
     * Keyed by event name; calling startEvent again with the same key overwrites the earlier start
     * time.
     */
    private HashMap<String, Long> timeEvents;

    public CrashEvents(Context context) {
        answers = FirebaseAnalytics.getInstance(context);
        timeEvents = new HashMap<>();
    }

    @Override
    public void sendException(Throwable throwable) {
    }

    @Override
    public boolean startEvent(String method) {
        long time = System.currentTimeMillis();
        timeEvents.put(method, time);
        return true;
    }

    @Override
    public float endEvent(String method) {
        long time = System.currentTimeMillis();
        // endEvent does not remove the entry, so a second endEvent call measures again from the
        // same start.
        Long result = timeEvents.get(method);
        float timeFloat = 0.0f;
        // With no recorded start the result stays 0, and sendEvent then drops it because it only
        // logs positive durations. Example: a start at 1000 ms and an end at 3500 ms give 2500 /
        // 1000 = 2.5 seconds.
        if (result != null) {
            float diff = time - result;
            timeFloat = diff / 1000f;
        }
        return timeFloat;
    }

    @Override
    public void sendEvent(String method, float durationSeconds) {
        if (durationSeconds > 0 && answers != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, method);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "TIME");
            // The score is stored as text through string concatenation, so 2.5 becomes "2.5".
            bundle.putString(FirebaseAnalytics.Param.SCORE, "" + durationSeconds);
            answers.logEvent(method, bundle);
        }

    }

    public void sendEvent(Bundle bundle) {
    }

    @Override
    public void sendCrashLog(int priority, String tag, String msg) {
    }
}
