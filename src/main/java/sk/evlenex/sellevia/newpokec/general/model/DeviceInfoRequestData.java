/*
 * Request body for the device-info call: the RequestData base receives the auth data, and the
 * modules field receives a DeviceModules wrapper whose deviceInfo is filled from the UserAgent.
 */
package sk.evlenex.sellevia.newpokec.general.model;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;
import sk.evlenex.sellevia.android.core.config.UserAgent;

public class DeviceInfoRequestData extends RequestData {

    public DeviceInfoRequestData(AuthData authData, UserAgent userAgent) {
        super(authData);
        modules = new DeviceModules(userAgent);
    }

    /**
     * Nests the device data one level down, under the deviceInfo field of modules.
     */
    static class DeviceModules {
        public DeviceInfo deviceInfo;

        public DeviceModules(UserAgent ua) {
            // Each value is copied from the UserAgent at construction, so later changes to the
            // UserAgent do not reach this body.
            deviceInfo = new DeviceInfo();
            deviceInfo.appVersion = ua.getAppVersion();
            deviceInfo.buildVersion = ua.getBuildVersion();
            deviceInfo.device = ua.getDevice();
            deviceInfo.os = ua.getOs();
            deviceInfo.osVersion = ua.getOsVersion();
            deviceInfo.mobileService = ua.getMobileService();
        }
    }
}
