/*
 * Holds the OS, device, build version, app version and mobile service values, set one by one
 * through the setters, and formats them. headerValue joins five of the fields into one string,
 * while toString lists all six, so two instances with equal values give equal strings.
 */
package sk.evlenex.sellevia.android.core.config;

/**
 * The app's identity as sent in the User-Agent header and in the device info request.
 */
public class UserAgent {
    /**
     * The only field with a default; the others stay null until set, and the string methods then
     * write them as the text null.
     */
    private String os = "Android";
    private String osVersion;
    private String device;
    private String buildVersion;
    private String appVersion;
    /**
     * Appears only in toString, never in headerValue.
     */
    private String mobileService;

    /**
     * For example "Sellevia/7.4.2 (Android 15; Google Pixel; 742)".
     */
    public String headerValue() {
        return "Sellevia/" + appVersion + " (" + os + " " + osVersion + "; " + device + "; " + buildVersion + ")";
    }

    /**
     * Every field, so a stored copy tells whether any of them changed.
     */
    @Override
    public String toString() {
        return "UserAgent{os=" + os + ", osVersion=" + osVersion + ", device=" + device + ", buildVersion=" + buildVersion
                + ", appVersion=" + appVersion + ", mobileService=" + mobileService + "}";
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobileService() {
        return mobileService;
    }

    public void setMobileService(String mobileService) {
        this.mobileService = mobileService;
    }
}
