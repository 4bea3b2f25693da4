/*
 * Static analytics facade. logEvent maps two app event names to Firebase events, while the track
 * methods build Google Analytics hits and send them through sendGA, which does nothing while
 * gaInstance is null. Screen names are set on the shared gaTracker before a screen-view hit is
 * sent, so later hits carry the last name set. The int overloads resolve string resources through
 * App.sInstance and delegate to the String versions.
 */
package sk.evlenex.sellevia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

@SuppressWarnings("deprecation")
public final class AnalyticsTracker {
    public static GoogleAnalytics gaInstance;
    public static Tracker gaTracker;
    private static String reportActivityStop = "reportActivityStop";

    public static void initTracker(App app) {
    }

    public static Tracker getTracker() {
        return gaTracker;
    }

    public static GoogleAnalytics getInstance() {
        return gaInstance;
    }

    /**
     * Lifecycle reports reach GoogleAnalytics only once gaInstance is set; calls made before that
     * are dropped.
     */
    public static void reportActivityStart(Activity activity) {
        if (gaInstance != null) {
            gaInstance.reportActivityStart(activity);
        }
    }

    public static void reportActivityStop(Activity activity) {
        if (gaInstance != null) {
            gaInstance.reportActivityStop(activity);
        }
    }

    public static void logEvent(String event, Context context) {
        Bundle params = new Bundle();
        params.putString("method", "sellevia");
        // Only "SignUp" and "appOpen" become Firebase events, each with method=sellevia; any other
        // name is ignored, and a null event throws.
        if (event.equals("SignUp")) {
            FirebaseAnalytics.getInstance(context).logEvent("sign_up", params);
        }
        if (event.equals("appOpen")) {
            FirebaseAnalytics.getInstance(context).logEvent("app_open", params);
        }
    }

    /**
     * Every hit goes through here, so while gaInstance is null, clicks, actions and screen views
     * are all silently dropped.
     */
    private static void sendGA(Map<String, String> params) {
        if (gaInstance != null) {
            gaTracker.send(params);
        }
    }

    // Lowercases the label and replaces spaces with dashes
    private static String formatLabel(String label) {
        String result = null;
        if (label != null) {
            // For example "Top Menu" becomes "top-menu". A null label stays null, so the hit is
            // built with a null label.
            result = label.toLowerCase().replace(' ', '-');
        }
        return result;
    }

    public static void trackClick(String category, String label, Long innerValue) {
        final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(category);
        // The action is fixed to "click", so only category, label and the optional value vary
        // between click hits.
        eventBuilder.setAction("click");
        eventBuilder.setLabel(formatLabel(label));
        // A value is added only when one is given; otherwise the event is sent without a value.
        if(innerValue != null) {
            eventBuilder.setValue(innerValue);
        }
        AnalyticsTracker.sendGA(eventBuilder.build());
    }

    public static void trackAction(String category, String action, String label, Long innerValue) {
        final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(category);
        eventBuilder.setAction(action);
        eventBuilder.setLabel(formatLabel(label));
        if (innerValue != null) {
            eventBuilder.setValue(innerValue);
        }
        AnalyticsTracker.sendGA(eventBuilder.build());
    }

    public static void trackClick(String category, String label) {
        trackClick(category, label, null);
    }

    public static void trackScreen(String screenName) {
        if (gaTracker != null) {
            gaTracker.setScreenName(screenName);
        }

        // The screen-view hit takes its screen name from the tracker state set just above, not
        // from this builder.
        AnalyticsTracker.sendGA(new HitBuilders.ScreenViewBuilder().build());
    }

    @SuppressWarnings("unused")
    public static void trackScreen(int screenNameResId) {
        // Needs App.sInstance to be set and the id to name a string resource; otherwise getString
        // fails before anything is tracked.
        String screenName = App.sInstance.getResources().getString(screenNameResId);
        trackScreen(screenName);
    }

    @SuppressWarnings("unused")
    public static void trackClick(int category, String label) {
        trackClick(App.sInstance.getResources().getString(category), label);
    }

    public static void trackClick(int category, String label, Long innerValue) {
        trackClick(App.sInstance.getResources().getString(category), label, innerValue);
    }

    public static void trackAction(int categoryResId, String action, String label) {
        // Delegates with a null value, so this action hit carries no value.
        trackAction(App.sInstance.getResources().getString(categoryResId), action, label, null);
    }

    public static void trackAction(int categoryResId, String action, String label, Long innerValue) {
        trackAction(App.sInstance.getResources().getString(categoryResId), action, label, innerValue);
    }

    /**
     * Only changes the tracker's screen name and sends no hit, unlike trackScreen.
     */
    public static void setScreenName(String screenName) {
        if (gaTracker != null) {
            gaTracker.setScreenName(screenName);
        }
    }
}
