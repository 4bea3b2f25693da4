package sk.evlenex.sellevia.newpokec.push.util;

import android.content.Context;
import android.util.Base64;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.persistence.Prefs;

/**
 * Reads the push settings that Synchronizator last saved for the signed-in user, so a push that
 * starts the process is built with the user's settings and not the defaults.
 */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * Falls back to the app's current config when nobody is signed in or nothing was saved yet.
     */
    public static ConfigApp getSyncedConfigApp(Context context) {
        if (SignedSelleviaUser.get(context) != null) {
            // The same key as Synchronizator's: Base64 of "configApp" and the nick, without line breaks.
            String key = Base64.encodeToString(("configApp" + SignedSelleviaUser.getNick()).getBytes(), Base64.NO_WRAP);
            ConfigApp configApp = Prefs.loadParcelableConf(context, key);
            if (configApp != null) {
                return configApp;
            }
        }
        return App.getConfigApp();
    }
}
