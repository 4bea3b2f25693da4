/*
 * Stores the current push token and the time of its last update in the private SharedPreferences
 * file "PreferencesFCM". A single shared instance is built on first use from the application
 * context. Each write uses apply, which updates the in-memory values at once and writes them to
 * disk in the background.
 */
package sk.evlenex.sellevia.newpokec.push.io.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebasePrefs {

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static FirebasePrefs INSTANCE = null;

    private SharedPreferences sharedPreferences;

    private static final String KEY_TOKEN             = "KEY_TOKEN";
    private static final String KEY_YPDATE_TIMESTAMP = "KEY_YPDATE_TIMESTAMP";

    /**
     * Uses the application context, so the instance does not keep any Activity passed in alive.
     */
    private FirebasePrefs(Context context) {
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("PreferencesFCM", Context.MODE_PRIVATE);
    }

    public static FirebasePrefs getInstance(Context context) {
        if (INSTANCE == null) { INSTANCE = new FirebasePrefs(context); }
        return INSTANCE;
    }

    /**
     * Throws, so the single instance cannot be duplicated through clone.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Removes both the token and the update timestamp.
     */
    public void clearData() {
        this.sharedPreferences.edit().clear().apply();
    }

    /**
     * Returns null when no token has been saved or after it has been cleared.
     */
    public final String getActualToken() { return this.sharedPreferences.getString(KEY_TOKEN, null); }

    public void saveActualToken(String newToken) { this.sharedPreferences.edit().putString(KEY_TOKEN, newToken).apply(); }

    public void clearActualToken() { this.sharedPreferences.edit().remove(KEY_TOKEN).apply(); }

    /**
     * Returns 0 when no update time has been saved.
     */
    public long getLastTokenUpdate() { return this.sharedPreferences.getLong(KEY_YPDATE_TIMESTAMP, 0); }

    public void saveLastTokenUpdate(long timestamp) { this.sharedPreferences.edit().putLong(KEY_YPDATE_TIMESTAMP, timestamp).apply(); }

}
