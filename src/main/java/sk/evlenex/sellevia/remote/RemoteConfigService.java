/*
 * Adapts the SelleviaRemoteConfig interface to the shared FirebaseRemoteConfig instance. The
 * constructor takes that instance, init applies default settings and defaults from an XML
 * resource, fetchAndActive pulls and activates remote values, and getString reads the active value
 * for a key.
 */
package sk.evlenex.sellevia.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import sk.evlenex.sellevia.android.core.config.SelleviaRemoteConfig;
import sk.evlenex.sellevia.components.R;

/**
 * SelleviaRemoteConfig backed by the shared FirebaseRemoteConfig instance.
 */
public class RemoteConfigService implements SelleviaRemoteConfig {

    private FirebaseRemoteConfig firebaseRemoteConfig;

    public RemoteConfigService() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    @Override
    public void init() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // Both setters are asynchronous and their tasks are not awaited, so init returns before
        // settings and defaults take effect.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_default_config);
    }

    @Override
    public void fetchAndActive() {
        firebaseRemoteConfig.fetchAndActivate();
    }

    @Override
    public String getString(String built) {
        return firebaseRemoteConfig.getString(built);
    }
}
