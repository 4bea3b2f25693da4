/*
 * Static wrapper over the Firebase Crashlytics singleton that sends breadcrumb logs, recorded
 * exceptions and the user id attached to crash reports.
 */
package sk.evlenex.sellevia;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsTracker {

    /**
     * Null until init runs, so init must be called before any of the other methods here.
     */
    private static FirebaseCrashlytics crashlytics;

    public static void init() {
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    public static void log(String activityName, String message) {
        crashlytics.log(activityName + " " + message);
    }

    public static void recordException(Exception e) {
        crashlytics.recordException(e);
    }

    public static void recordException(Throwable throwable) {
        crashlytics.recordException(throwable);
    }

    public static void setUserId(String userId) {
        crashlytics.setUserId(userId);
    }

}
