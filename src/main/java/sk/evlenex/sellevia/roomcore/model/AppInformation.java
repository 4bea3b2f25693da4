/*
 * Takes device and app values once, in the constructor, and keeps them in final fields that the
 * getters only read.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Build;

import sk.sellevia.BuildConfig;
import sk.evlenex.sellevia.roomcore.util.Ids;

/**
 * The device and app versions sent once per login with updateAppInfo.
 */
public class AppInformation {

    private final String device;
    private final String os = "Android";
    private final String osVersion;
    private final String appVersion;
    private final String buildVersion;
    private final String deviceId;

    public AppInformation(Ids ids) {
        // Manufacturer and model are joined by one space into a single string.
        this.device = Build.MANUFACTURER + " " + Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        this.appVersion = BuildConfig.VERSION_NAME;
        // The numeric version code is turned into a string, so getBuildVersion returns text.
        this.buildVersion = String.valueOf(BuildConfig.VERSION_CODE);
        // The device id comes from the Ids passed in; nothing else is kept from it.
        this.deviceId = ids.getDeviceID();
    }

    public String getDevice() {
        return device;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
