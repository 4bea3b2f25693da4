/*
 * Singleton through which apps read the device, application and instance IDs and the access token,
 * and clear the token to log off. Every accessor delegates to Ids. AuthUtil's constructor calls
 * init, and getInstance throws until that has happened.
 */
package eu.inloop.azetlogin;

import android.content.Context;

/**
 * Used to get information about the user being logged in
 */
public final class AzetAuth {

    private static AzetAuth INSTANCE;

    private AzetAuth() {

    }

    /**
     * Package-private; only the first call creates the instance, and the context is not kept.
     */
    static synchronized AzetAuth init(Context context) {
        if (INSTANCE==null) {
            INSTANCE = new AzetAuth();
        }
        return INSTANCE;
    }

    public static AzetAuth getInstance() {
        if (INSTANCE!=null) {
            return INSTANCE;
        } else {
            throw new RuntimeException("AzetAuth library not initialized. Call init in your app class");
        }
    }

    public String getDeviceId() {
        return Ids.getInstance().deviceID();
    }

    public String getApplicationId() {
        return Ids.getInstance().getAppId();
    }

    public String getInstanceId() {
        return Ids.getInstance().instanceID();
    }

    public String getAccessToken() {
        return Ids.getInstance().getAccessToken();
    }

    public void logOffUser() {
        Ids.getInstance().removeAccessToken();
    }
}
