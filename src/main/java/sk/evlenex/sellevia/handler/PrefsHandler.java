/*
 * Reads and writes booleans and strings in one SharedPreferences file, OtherAppAtt, which is
 * opened from the stored context on each call; the load methods return the given default when the
 * key is absent.
 */
package sk.evlenex.sellevia.handler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ma nastarrosti o veciach ktore su ulozene v prerencciach.
 */
public class PrefsHandler {

    private Context context;
    private static final String PREFS = "OtherAppAtt";

    public PrefsHandler(Context context){
        this.context = context;
    }

    /**
     * Ulozi do persistance Boolean
     * @param TYPE
     * @param value
     */
    public void savePersistanceBoolean(String TYPE, boolean value) {
        // Mode 0 is Context.MODE_PRIVATE; commit blocks until the write reaches disk, so a call
        // from the main thread waits on storage.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        editor.putBoolean(TYPE, value);
        editor.commit();
        editor.apply();
    }
    /**
     * Ulozi do persistance String
     * @param TYPE
     * @param value
     */
    public void savePersistanceString(String TYPE, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        editor.putString(TYPE, value);
        editor.commit();
        editor.apply();
    }

    public void deleteAllData() {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        // clear removes every key in this file only; other preference files keep their values.
        editor.clear();
        editor.commit();
        editor.apply();
    }

    public String loadString(String key, String defaultV){
        // If the key holds a value that is not a string, SharedPreferences throws
        // ClassCastException instead of returning the default.
        return context.getSharedPreferences(PREFS,0).getString(key,defaultV);
    }

    public boolean loadBoolean(String key, boolean defaultV){
        return context.getSharedPreferences(PREFS,0).getBoolean(key,defaultV);
    }

    public boolean contains(String key){
        return context.getSharedPreferences(PREFS,0).contains(key);
    }
}
