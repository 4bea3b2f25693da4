/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback. The
 * connection holds the callback only weakly, so it does not keep the callback alive. Once the
 * callback has been collected, events are dropped.
 */
package sk.evlenex.sellevia.android.core.customtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * This is a Service Connection class for the Custom Tabs Service.
 */
public class ServiceConnection extends CustomTabsServiceConnection {
    /**
     * Weak, so that a bound connection does not keep the callback object reachable after its owner
     * is gone.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName,
                                             CustomTabsClient customTabsClient) {
        // get() returns null after the callback has been collected; the check then drops the
        // event.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceConnected(customTabsClient);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}
