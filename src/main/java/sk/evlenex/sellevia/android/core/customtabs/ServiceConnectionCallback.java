package sk.evlenex.sellevia.android.core.customtabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * An interface for notifying Activities that are using this ServiceConnection
 * of connection or disconnection from the Custom Tabs Service.
 * See {@link ServiceConnection}.
 */
public interface ServiceConnectionCallback {
    /**
     * Receives the bound client; skipped if the callback is no longer reachable.
     */
    void onServiceConnected(CustomTabsClient client);
    /**
     * Skipped as well when the callback is gone.
     */
    void onServiceDisconnected();
}
