/*
 * Read-only accessors for a session's credentials, identifiers and device parameters; RequestData
 * copies six of them into each request body.
 */
package sk.evlenex.sellevia.android.core.api;

import sk.evlenex.sellevia.common_api.device.IDevice;

public interface AuthData {
    String getAccessToken();
    String getAppId();
    String getDeviceId();
    String getInstanceId();
    String getInstanceKey();
    String getHash();
    String getNonce();
    String getPasswordCode();
    String getApiKey();
    String getPassword();
    String getLoginB64();
    IDevice getDeviceParams();
}
