/*
 * Stores the app's small persistent settings in one private SharedPreferences file, with a second
 * file for notification data that clear empties completely. Every accessor goes through
 * getPreferences, so all keys share one namespace. Writes use apply, which updates the in-memory
 * copy at once and saves to disk in the background. Some keys are built at call time: tutorial and
 * sharing flags use caller-supplied names, message drafts append an opponent id, and shared image
 * URIs append an index next to a stored count. Version-aware helpers drop the update-check time
 * when the app version code changes and re-enable tutorials on a new major version.
 */
package sk.evlenex.sellevia.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.model.ConfigApp;

public class Prefs {

    /**
     * Returns null when nothing was saved under the key; the key lives in the same file as every
     * other preference here, so it must not reuse one of the names below.
     */
    public static String loadValue(Context context, String keyString){
        return  Prefs.getPreferences(context).getString(keyString, null);
    }


    public static void saveValue(Context context, String keyString, String saveValue){
        Prefs.getPreferences(context).edit().putString(keyString, saveValue).apply();
    }

    /**
     * Defaults to 0 when no verification was recorded or after clear removed it.
     */
    public static long getLastAgeVerifyTime(Context context) {
        return getPreferences(context).getLong(AGE_VERIFY_TIMESTAMP, 0);
    }

    public static void saveLastAgeVerifyTime(Context context, long time) {
        getPreferences(context).edit().putLong(AGE_VERIFY_TIMESTAMP, time).apply();
    }

    public static void clearLastAgeVerifyTime(Context context) {
        getPreferences(context).edit().remove(AGE_VERIFY_TIMESTAMP).apply();
    }
	
    /**
     * checkAndResetMajorPrefs finds these keys by reflecting over the public fields, so any public
     * String added here is reset on a new major version; the values double as the names passed to
     * isTutorialEnabled.
     */
    public final static class Tutorials{
        public static final String TUTORIAL_REPORT_RP = "TUTORIAL_REPORT_RP";
        public static final String TUTORIAL_PAYMENTS_UPDATE = "TUTORIAL_PAYMENTS_UPDATE";
        public static final String TUTORIAL_HP_STRETKO = "TUTORIAL_HP_STRETKO";
    }
	
    private static final String PREFERENCES = "sellevia.prefs";
    private static final String PREFERENCES_NOTIFS = "sellevia_notifs.prefs";
    private static final String PREF_SAVE_TAKEN_PHOTOS = "PREF_SAVE_TAKEN_PHOTOS";
    public static final String PREF_SAVE_TAKEN_PHOTOS_FIRST_RUN = "PREF_SAVE_TAKEN_PHOTOS_FIRST_RUN";
    public static final String PREF_SHARING = "PREF_SHARING";
    private static final String PREF_SHARING_RP = "PREF_SHARING_RP";
    private static final String PREF_SHARING_ALBUM = "PREF_SHARING_ALBUM";
    private static final String PREF_SHARING_ALBUM_NEW = "PREF_SHARING_ALBUM_NEW";
    private static final String PREF_SHARING_FILE_COUNT = "PREF_SHARING_FILE_COUNT";
    private static final String PREF_SHARING_FILE_NAME_TEMP = "PREF_SHARING_FILE_NAME_TEMP";
    private static final String PREF_INTEGER_PIN_TRIES = "PREF_INTEGER_PIN_TRIES";
    /**
     * The opponent id is appended to this prefix, e.g. id 42 gives "PREF_NOT_SEND_MESSAGE_42", so
     * there is one draft per conversation.
     */
    private static final String PREF_NOT_SEND_MESSAGE = "PREF_NOT_SEND_MESSAGE_";
    private final static String PREF_PIN_ENABLED = "PREF_PIN_ENABLED";
    private final static String PREF_PIN_CHANGE = "PREF_PIN_CHANGE";
    private final static String PREF_LOCATION_TIMESTAMP = "PREF_LOCATION_TIMESTAMP";
    private final static String PREF_GALLERY_CATEGORIES_TIMESTAMP = "PREF_GALLERY_CATEGORIES_TIMESTAMP";
    private static final String AGE_VERIFY_TIMESTAMP = "AGE_VERIFY_TIMESTAMP";
    private static final String DebugTag = "PrefsDebug";

    /**
     * Uses the application context so the returned object does not hold on to an Activity; every
     * call names the same file, so all methods here read and write shared state.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /*
          Call this method to update date of last application launch.
          @param context
          @param date - date in miliseconds
         */
    public static void setLastUsedTime(Context context, long date) {

        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putLong(PREF_LONG_LAST_USED_TIME, date).apply();

    }

    /**
     * Returns 0 when setLastUsedTime has never run.
     */
    public static long getLastUsedTime(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong(PREF_LONG_LAST_USED_TIME, 0L);
    }

    private static final String PREF_LONG_LAST_USED_TIME = "PREF_LONG_LAST_USED_TIME";

    private static final String PREF_LONG_GALLERY_SESSION_ID = "PREF_LONG_GALLERY_SESSION_ID";

    /*
     * Save session ID for gallery
     */
    public static void setGallerySessionId(Context context, long id) {
        getPreferences(context).edit().putLong(PREF_LONG_GALLERY_SESSION_ID, id).apply();
    }

    /*
     * Get session ID for gallery
     */
    public static long getGallerySessionId(Context context) {
        return getPreferences(context).getLong(PREF_LONG_GALLERY_SESSION_ID, 0);
    }

    /**
     * Runs checkVersionChange first, so after an app version code change the stored check time is
     * removed and reads as 0, which makes the elapsed time huge and the result true. Otherwise,
     * with a check stored at time T, the result turns true once now minus T reaches 604800000 ms
     * (7 × 24 × 3600 × 1000); six days after T it is still false.
     */
    public static boolean shouldShowAppUpdateDialog(Context context) {

        SharedPreferences preferences = getPreferences(context);

        checkVersionChange(context, PREF_LONG_LAST_UPDATE_CHECK_VERSION_CODE, PREF_LONG_LAST_UPDATE_CHECK);

        long limitUpdateInterval = 604800000L; // one week
        return System.currentTimeMillis() - preferences.getLong(PREF_LONG_LAST_UPDATE_CHECK, 0L) >= limitUpdateInterval;
    }

    /**
     * Call this method to update date of last application version check.
     *
     * @param context
     */
    public static void setLastAppUpdateCheck(Context context) {
        // Stamping the current time makes shouldShowAppUpdateDialog return false for the following
        // week.
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putLong(PREF_LONG_LAST_UPDATE_CHECK, System.currentTimeMillis()).apply();
    }

    /**
     * Resets only the listed items: the values written as 0 or false match the defaults their
     * getters return, so they read the same as never set. Other keys in the main file, such as the
     * rate counter, tutorial flags and PIN tries, keep their values; the notification file is
     * emptied entirely.
     */
    public static void clear(Context context) {
        clearNotifVisitors(context);
        clearLastAgeVerifyTime(context);
        setGallerySessionId(context, 0);
        saveExistPin(context, false);
        savePinStateChange(context, 0);

        //clear notification preferences
        context.getSharedPreferences(PREFERENCES_NOTIFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Clear visitors notifications
     */
    public static void clearNotifVisitors(Context context) {
        getPreferences(context).edit().remove(PREF_STRING_NOTIF_VISITORS).apply();
    }

    private final static String PREF_STRING_NOTIF_VISITORS = "PREF_STRING_NOTIF_VISITORS";

    private static final String PREF_LONG_LAST_UPDATE_CHECK = "PREF_LONG_LAST_UPDATE_CHECK";
    private static final String PREF_LONG_LAST_UPDATE_CHECK_VERSION_CODE = "PREF_LONG_LAST_UPDATE_CHECK_VERSION_CODE";

    /**
     * This preference is used to save profile header height value.
     */
    private final static String PREF_PROFIL_SLIDE_HEADER = "PREF_PROFIL_SLIDE_HEADER";

    private static final String PREF_LONG_LAST_RATE_DIALOG = "PREF_LONG_LAST_RATE_DIALOG";
    private static final String PREF_INTEGER_RATE_COUNTER = "PREF_INTEGER_RATE_COUNTER";

    /**
     * Gets Rate dialog counter.
     *
     * @param context
     * @return Rate dialog counter
     */
    public static int getRateDialogCounter(Context context) {
        // Defaults to 0 before any setRateDialogCounter call or after resetRateDialogCounter.
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(PREF_INTEGER_RATE_COUNTER, 0);
    }

    /**
     * Gets last rate dialog display time.
     *
     * @param context
     * @return Unix timestamp in miliseconds
     */

    public static long getRateDialogLastTime(Context context) {

        // A stored 0 means no time was saved yet; the current time is then saved and returned, so
        // the first call starts the interval instead of reporting 0, which would look like a
        // display long ago.
        SharedPreferences preferences = getPreferences(context);
        long time = preferences.getLong(PREF_LONG_LAST_RATE_DIALOG, 0L);

        if (time == 0L) {
            return setRateDialogLastTime(context);
        } else {
            return time;
        }
    }

    /**
     * Sets last rate dialog display time to now.
     *
     * @param context
     * @return saved time value
     */
    public static long setRateDialogLastTime(Context context) {
        long time = System.currentTimeMillis();

        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putLong(PREF_LONG_LAST_RATE_DIALOG, time).apply();

        // Returns the same value it writes so callers need not read it back.
        return time;
    }

    public static void setRateDialogCounter(Context context, int count) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putInt(PREF_INTEGER_RATE_COUNTER, count).apply();
    }

    /**
     * Resets rate dialog counter.
     *
     * @param context
     */
    public static void resetRateDialogCounter(Context context) {

        SharedPreferences preferences = getPreferences(context);

        preferences.edit().putInt(PREF_INTEGER_RATE_COUNTER, 0).apply();
    }

    private static final String PREF_BOOLEAN_GCM_WARNING_SHOWN = "PREF_BOOLEAN_GCM_WARNING_SHOWN";

    public static boolean getGCMWarningAlreadyShown(Context context) {
        SharedPreferences preferences = getPreferences(context);

        return preferences.getBoolean(PREF_BOOLEAN_GCM_WARNING_SHOWN, false);
    }

    public static void setGCMWarningShown(Context context) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putBoolean(PREF_BOOLEAN_GCM_WARNING_SHOWN, true).apply();
    }

    /**
     * Compares the installed version code from Util with the one last recorded under
     * prefVersionCode, which is 0 if none. Example: stored 0, installed 57 removes prefToRemove
     * and stores 57; a later call with 57 changes nothing. When Util reports -1 the removal is
     * skipped, but if the stored code differs, 0 is stored, so the next successful read of 57
     * counts as a change again.
     */
    private static void checkVersionChange(Context context, String prefVersionCode, String prefToRemove) {
        final SharedPreferences preference = getPreferences(context);
        final int versionCode = Util.getAppVersionCode(context.getApplicationContext());
        final int lastRecordedVersion = preference.getInt(prefVersionCode, 0);
        final boolean updatedVersionCode = versionCode != lastRecordedVersion;

        if (versionCode != -1 && updatedVersionCode) {

            preference.edit().remove(prefToRemove).apply();
        }

        if (updatedVersionCode) {
            preference.edit().putInt(prefVersionCode, versionCode != -1 ? versionCode : 0).apply();
        }
    }

    private static final String PREF_STRING_PREV_VERSION = "PREF_STRING_PREV_VERSION";

    /**
     * Reads the previously stored version string, "0.0" on a fresh install, and when
     * Util.isNewMajorVersion reports a major change removes every Tutorials key so
     * isTutorialEnabled falls back to true. The current version string is stored afterwards in
     * every case, so the next call compares against it and the reset happens once per upgrade.
     */
    public static void checkAndResetMajorPrefs(Context context) {
        SharedPreferences prefs = getPreferences(context);
        String newVersion = Util.getAppVersionString(context);
        String prevVersion = prefs.getString(PREF_STRING_PREV_VERSION, "0.0");
        if (Util.isNewMajorVersion(prevVersion, newVersion)) {
            for (Field f : Tutorials.class.getFields()) {
                try {
                    // f.get(null) reads the static field's value, which is the key; getFields
                    // returns only public fields, so the access succeeds for them.
                    prefs.edit().remove(String.valueOf(f.get(null))).apply();
                } catch (IllegalAccessException ignored) {
                }
            }
        }

        prefs.edit().putString(PREF_STRING_PREV_VERSION, Util.getAppVersionString(context)).apply();
    }

    public static boolean isTutorialEnabled(Context ctx, String name) {
        // A tutorial name with no stored value counts as enabled, so a tutorial shows until
        // setTutorialEnabled turns it off.
        return getPreferences(ctx).getBoolean(name, true);
    }

    public static void setTutorialEnabled(Context ctx, String name, boolean enabled) {
        getPreferences(ctx).edit().putBoolean(name, enabled).apply();
    }


    private static final String PREF_STRING_RESTART_APP = "PREF_STRING_RESTART_APP";
    private static final String PREF_BOOL_RESTARTED_APP = "PREF_BOOL_RESTARTED_APP";

    public static void setProfileRestartNeeded(Context ctx, String link) {
        // SharedPreferences treats putString with null as a removal, so passing null makes
        // getProfileRestartNeeded return null again.
        getPreferences(ctx).edit().putString(PREF_STRING_RESTART_APP, link).apply();
    }

    public static String getProfileRestartNeeded(Context ctx) {
        return getPreferences(ctx).getString(PREF_STRING_RESTART_APP, null);
    }

    public static void setProfileRestarted(Context ctx, boolean val) {
        getPreferences(ctx).edit().putBoolean(PREF_BOOL_RESTARTED_APP, val).apply();
    }

    public static boolean getProfileRestarted(Context ctx) {
        return getPreferences(ctx).getBoolean(PREF_BOOL_RESTARTED_APP, false);
    }

    public static long getLocationsVersion(Context ctx) {
        // -1 is returned when no version was ever stored.
        return getPreferences(ctx).getLong(PREF_LOCATION_TIMESTAMP, -1);
    }

    public static void setLocationsVersion(Context ctx, long ts) {
        getPreferences(ctx).edit().putLong(PREF_LOCATION_TIMESTAMP, ts).apply();
    }

    public static long getGalleryCategoriesVersion(Context ctx) {
        // -1 is returned when no version was ever stored.
        return getPreferences(ctx).getLong(PREF_GALLERY_CATEGORIES_TIMESTAMP, -1);
    }

    public static void setGalleryCategoriesVersion(Context ctx, long ts) {
        getPreferences(ctx).edit().putLong(PREF_GALLERY_CATEGORIES_TIMESTAMP, ts).apply();
    }

    public static void setSharingEnabled(Context ctx, String name, boolean enabled) {
        // Shares the key space with tutorial flags, but getSharingEnabled reads an unset name as
        // false rather than true.
        getPreferences(ctx).edit().putBoolean(name, enabled).apply();
    }

    public static boolean getSharingEnabled(Context ctx, String name) {
        return getPreferences(ctx).getBoolean(name, false);
    }

    /**
     * Each URI is written under the prefix plus its position, e.g. "PREF_SHARING_FILE_NAME_TEMP0",
     * then "PREF_SHARING_FILE_NAME_TEMP1", and the count is written last; an empty list writes
     * only a count of 0. Entries from a longer earlier list stay stored but fall outside the new
     * count.
     */
    public static void setSharingImagesUris(Context ctx, List<String> retImageUri) {
        int size = 0;
        for (String s : retImageUri) {
            getPreferences(ctx).edit().putString(PREF_SHARING_FILE_NAME_TEMP + size, s).apply();
            size++;
        }
        setCountOfSharedImages(ctx, size);
    }

    /**
     * Reads indices 0 to count − 1 only, so it returns the latest list; an index with no stored
     * value is skipped rather than added as null.
     */
    public static ArrayList<String> getSharingImagesUris(Context ctx) {
        ArrayList<String> uriSend = new ArrayList<>();
        int size = getSharingCount(ctx);

        for (int i = 0; i < size; i++) {
            String s = getPreferences(ctx).getString(PREF_SHARING_FILE_NAME_TEMP + i, null);
            if (s != null)
                uriSend.add(s);
        }
        return uriSend;
    }

    public static void setCountOfSharedImages(Context ctx, int size) {
        getPreferences(ctx).edit().putInt(PREF_SHARING_FILE_COUNT, size).apply();

    }

    public static int getSharingCount(Context ctx) {
        return getPreferences(ctx).getInt(PREF_SHARING_FILE_COUNT, 0);
    }


    /**
     * Serialises through Gson's field reflection, not Android parceling, so the stored JSON holds
     * the object's fields; loadParcelableConf reads such a value back only as ConfigApp.
     */
    public static void saveParcelableObject(Context ctx, String name, Parcelable parcelable) {
        Gson gson = new Gson();
        String json = gson.toJson(parcelable);
        getPreferences(ctx).edit().putString(name, json).apply();
    }

    public static ConfigApp loadParcelableConf(Context ctx, String name) {
        SharedPreferences prefs = getPreferences(ctx);
        Gson gson = new Gson();
        // The empty default makes Gson return null when nothing was saved under the name.
        String json = prefs.getString(name, "");
        return gson.fromJson(json, ConfigApp.class);
    }

    public static boolean getDeviceDisplayDensityPosted(Context ctx) {
        return getPreferences(ctx).getBoolean(PREF_DEVICE_DISPLAY_DENSITY, false);
    }

    private static final String PREF_DEVICE_DISPLAY_DENSITY = "PREF_DEVICE_DISPLAY_DENSITY";

    public static void setDeviceDisplayDensityPost(Context ctx, boolean display) {
        getPreferences(ctx).edit().putBoolean(PREF_DEVICE_DISPLAY_DENSITY, display).apply();
    }

    public static boolean getSavingPhotosFirstRun(Context ctx) {
        return getPreferences(ctx).getBoolean(PREF_SAVE_TAKEN_PHOTOS_FIRST_RUN, false);
    }

    public static void setSavingPhotosFirstRun(Context ctx, boolean val) {
        getPreferences(ctx).edit().putBoolean(PREF_SAVE_TAKEN_PHOTOS_FIRST_RUN, val).apply();
    }

    public static void saveNotSendMessage(Context ctx, int oponentID, String message) {
        // A null message deletes the draft, so getNotSendMessageByOponentID then returns null
        // rather than an empty string.
        if (message == null)
            getPreferences(ctx).edit().remove(PREF_NOT_SEND_MESSAGE + oponentID).apply();
        else
            getPreferences(ctx).edit().putString(PREF_NOT_SEND_MESSAGE + oponentID, message).apply();
    }

    public static String getNotSendMessageByOponentID(Context ctx, int oponentID) {
        String was = getPreferences(ctx).getString(PREF_NOT_SEND_MESSAGE + oponentID, null);
        return was;
    }

    public static void savePinStateChange (Context ctx, int val){
        // clear writes 0 here, which is also the getter's default.
        getPreferences(ctx).edit().putInt(PREF_PIN_CHANGE, val).apply();
    }
    public static int getPinStateChange (Context ctx){
        return getPreferences(ctx).getInt(PREF_PIN_CHANGE, 0);
    }

    public static void saveExistPin (Context ctx, boolean pinEnabled){
        getPreferences(ctx).edit().putBoolean(PREF_PIN_ENABLED, pinEnabled).apply();
    }

    public static boolean isExistPin (Context ctx){
        return getPreferences(ctx).getBoolean(PREF_PIN_ENABLED, false);
    }

    /*
    Preference to keep count of wrong pin code tries
     */

    public static int increaseNumberOfPinTries(Context ctx) {
        // Reads the stored count (0 if none), pre-increments, stores and returns the new value: 2
        // stored becomes 3 and 3 is returned. apply updates the in-memory copy immediately, so a
        // second call sees 3 and returns 4.
        int numberOfTries = getPreferences(ctx).getInt(PREF_INTEGER_PIN_TRIES, 0);

        getPreferences(ctx).edit().putInt(PREF_INTEGER_PIN_TRIES, ++numberOfTries).apply();

        return numberOfTries;
    }

    public static void resetNumberOfPinTries(Context ctx) {
        // Writes 0 explicitly; clear does not reset this counter.
        getPreferences(ctx).edit().putInt(PREF_INTEGER_PIN_TRIES, 0).apply();
    }

    /*
Save header height value for panel slider
*/
    public static void saveProfilSliderHeaderHeight(Context ctx, int height) {
        getPreferences(ctx).edit().putInt(PREF_PROFIL_SLIDE_HEADER, height).apply();
    }

    /*
    Get header height value for panel slider
    */
    public static int getProfilSliderHeaderHeight(Context ctx) {
        // Returns 0 when no height has been saved.
        return getPreferences(ctx).getInt(PREF_PROFIL_SLIDE_HEADER, 0);
    }
}
