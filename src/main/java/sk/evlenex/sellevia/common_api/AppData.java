/*
 * Declares a mutable record of application, instance, device, credential, version, token and
 * user-agent values, with a getter and a setter for each. getPswd64 has no matching setter, so
 * each implementation decides how that value is supplied.
 */
package sk.evlenex.sellevia.common_api;

import sk.evlenex.sellevia.common_api.device.IDevice;

public interface AppData {
    public String getApp_id();

    public String getIns_id();

    public String getHash();

    public String getLogin64();

    public String getPswd64();

    public String getDev_id();

    public IDevice getDevice();

    public String getApp_version();

    public String getAccess_token();

    public void setApp_id(String app_id);

    public void setIns_id(String ins_id);

    public void setHash(String hash) ;

    public void setLogin64(String login64);

    public void setDev_id(String dev_id);

    public void setDevice(IDevice device);

    public void setApp_version(String app_version);

    public void setAccess_token(String access_token);

    public String getUserAgent();

    public void setUserAgent(String userAgent);

}
