/*
 * Wraps SharedPreferences for the PIN code. Every call reopens the named preferences file in mode
 * 0 (MODE_PRIVATE) through the stored context. Writes call commit, which persists synchronously,
 * and then apply. String save and load trim the key, while remove, boolean and long calls use the
 * key unchanged, so callers such as PinHandler trim it themselves.
 */
package sk.sellevia.library.pin.handlers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHandler {


    private Context context;
    private String debugTag = PrefsHandler.class.getName();

    public PrefsHandler(Context ctx) {
        context = ctx;
    }

    public void savePersistanceString(String key, String value,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is trimmed here as in loadString, so both reach the same entry.
        editor.putString(key.trim(), value);
        editor.commit();
        editor.apply();
    }

    public void savePersistanceBoolean(String key, boolean value,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        editor.apply();
    }

    public void removeString(String key,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is not trimmed here, unlike putString; PinHandler passes an already trimmed
        // login.
        editor.remove(key);
        editor.commit();
        editor.apply();
    }

    public String loadString(String key, String defaultValue,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        return preferences.getString(key.trim(), defaultValue);
    }

    /**
     * The Boolean default is unboxed for getBoolean, so a null default would throw.
     */
    public boolean loadBoolean(String key, Boolean defaultValue,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        return preferences.getBoolean(key, defaultValue);
    }

    public void savePersistanceLong(String key, long value,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
        editor.apply();
    }

    /**
     * The default is returned only when the key is absent, as for the tries counter before any
     * failure.
     */
    public long loadLong(String key, long defaultValue,String prefsName) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
        return preferences.getLong(key, defaultValue);
    }

}
