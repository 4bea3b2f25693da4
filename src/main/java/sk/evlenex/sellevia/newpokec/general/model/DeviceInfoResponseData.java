/*
 * Response shape for the device-info call: modules.deviceInfo.result carries the boolean outcome
 * reported by the server.
 */
package sk.evlenex.sellevia.newpokec.general.model;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;

public class DeviceInfoResponseData extends ResponseData {
    public DeviceInfoModules modules;

    public static class DeviceInfoResult {
        public boolean result;
    }

    public static class DeviceInfoModules {
        public DeviceInfoResult deviceInfo;
    }
}
