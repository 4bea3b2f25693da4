/*
 * Keeps notification counts, a webmail link, a single count and boolean flags in a private
 * SharedPreferences file separate from the one Prefs uses. The count map is stored as one JSON
 * string and rebuilt with a TypeToken so its Integer keys and values survive the round trip.
 * Boolean flags are keyed by whatever name the caller passes, and the public constants here are
 * names callers can use for that. clear removes a fixed list of these keys one by one.
 */
package sk.evlenex.sellevia.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class WidgetPrefs {

    private static final String PREFERENCES = "sellevia.prefs.widget";
    public static final String PREFS_WIDGET_URI = "PREFS_WIDGET_URI";
    private static final String PREFS_WIDGET_NOTIFICATIONS = "PREFS_WIDGET_NOTIFICATIONS";
    public static final String PREFS_WIDGET_REFRESH_TIME_TABLE = "PREFS_WIDGET_REFRESH_TIME_TABLE";
    public static final String PREFS_WIDGET_REFRESH_TIME_CARDS = "PREFS_WIDGET_REFRESH_TIME_CARDS";
    private static final String PREFS_WIDGET_WEB_MAIL_LINK = "PREFS_WIDGET_WEB_MAIL_LINK";
    private static final String PREFS_WIDGET_NOTIFICATIONS_EMAIL = "PREFS_WIDGET_NOTIFICATIONS_EMAIL";

    public static final String PREFS_WIDGET_COMMON_USE_RP = "PREFS_WIDGET_COMMON_USE_RP";
    public static final String PREFS_WIDGET_COMMON_USE_EMAIL = "PREFS_WIDGET_COMMON_USE_EMAIL";
    public static final String PREFS_WIDGET_COMMON_USE_FRIENDS = "PREFS_WIDGET_COMMON_USE_FRIENDS";
    public static final String PREFS_WIDGET_COMMON_USE_INTERESTED = "PREFS_WIDGET_COMMON_USE_INTERESTED";
    public static final String PREFS_WIDGET_COMMON_USE_MEETIND = "PREFS_WIDGET_COMMON_USE_MEETIND";
    private static final String PREFS_WIDGET_NOTIFICATIONS_ONE = "PREFS_WIDGET_NOTIFICATIONS_ONE";

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void saveWidetNotifications(Context ctx, HashMap<Integer, Integer> notifs) {
        Gson gson = new Gson();
        // Gson writes Integer map keys as JSON strings, so a map {3=5} is stored as {"3":5};
        // getWidetNotifications converts them back.
        String json = gson.toJson(notifs);
        getPreferences(ctx).edit().putString(PREFS_WIDGET_NOTIFICATIONS, json).apply();
    }

    public static void saveWebmailLink(Context ctx, String link) {
        getPreferences(ctx).edit().putString(PREFS_WIDGET_WEB_MAIL_LINK, link).apply();
    }



    public static HashMap<Integer, Integer> getWidetNotifications(Context ctx) {
        String json = getPreferences(ctx).getString(PREFS_WIDGET_NOTIFICATIONS, null);
        // Returns null when no map was ever saved or after clear, so callers must check before
        // use.
        if (json == null)
            return null;

        // The anonymous TypeToken subclass keeps the HashMap<Integer, Integer> type that erasure
        // would drop, letting Gson rebuild Integer keys and values instead of strings and doubles.
        Type type = new TypeToken<HashMap<Integer, Integer>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }


    public static void saveWidgetNotificationOne(Context ctx, int value) {
        getPreferences(ctx).edit().putInt(PREFS_WIDGET_NOTIFICATIONS_ONE, value).apply();
    }

    public static int getWidetNotificationsOne(Context ctx) {
        // Returns 0 when no value was saved.
        return getPreferences(ctx).getInt(PREFS_WIDGET_NOTIFICATIONS_ONE, 0);
    }

    public static boolean getWidetUseNotification(Context ctx, String pref) {
        // Any key can be passed; a flag never saved reads as false.
        return getPreferences(ctx).getBoolean(pref, false);
    }

    public static void saveWidetUseNotification(Context ctx, String pref, boolean value) {
        getPreferences(ctx).edit().putBoolean(pref, value).apply();
    }


    public static void clear(Context ctx) {
        // Each key is removed with its own editor and apply; keys not listed here, such as the
        // single notification count, keep their values.
        getPreferences(ctx).edit().remove(PREFS_WIDGET_NOTIFICATIONS).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_WEB_MAIL_LINK).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_REFRESH_TIME_CARDS).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_REFRESH_TIME_TABLE).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_NOTIFICATIONS_EMAIL).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_COMMON_USE_RP).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_COMMON_USE_EMAIL).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_COMMON_USE_FRIENDS).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_COMMON_USE_INTERESTED).apply();
        getPreferences(ctx).edit().remove(PREFS_WIDGET_COMMON_USE_MEETIND).apply();
    }
}
