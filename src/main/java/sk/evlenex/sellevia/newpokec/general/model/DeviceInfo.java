/*
 * Plain field holder for app, build and operating system details sent to the server.
 */
package sk.evlenex.sellevia.newpokec.general.model;

public class DeviceInfo {
    public String appVersion;
    public String buildVersion;
    public String device;
    public String mobileService;
    public String os;
    public String osVersion;
}
