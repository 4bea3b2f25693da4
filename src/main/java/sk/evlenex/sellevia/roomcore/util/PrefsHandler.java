/*
 * Thin wrapper that reads and writes typed values in one private SharedPreferences file named by
 * PREFS, reopening it on every call; ThemeManager stores its theme keys through it.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHandler {
    private String debugTag = PrefsHandler.class.getName();

    private static final String PREFS = "authMiestnosti";

    private Context context;

    public PrefsHandler(Context context) {
        this.context= context;
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a load
     * right after sees the new value without waiting for the write.
     */
    public void savePersistanceBoolean(String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public void savePersistanceInt(String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void savePersistanceString(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Returns defaultValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public int loadInt(String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public String loadString(String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public boolean loadBoolean(String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Removing a key that is not present leaves the file unchanged.
     */
    public void remove(String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Clears every key in this file, including the theme and theme-swap keys that ThemeManager
     * writes.
     */
    public void deleteAllData(){
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

}
