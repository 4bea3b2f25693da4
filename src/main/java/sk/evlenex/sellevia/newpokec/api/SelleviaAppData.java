/*
 * Copies the app, instance and device ids and the access token out of Ids once, in the
 * constructor, so later changes in Ids do not show here. Each value afterwards changes only
 * through its own setter. The hash and app version are not set by the constructor and stay null
 * until setHash and setApp_version are called.
 */
package sk.evlenex.sellevia.newpokec.api;

import eu.inloop.azetlogin.Ids;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.device.IDevice;

/**
 * The signed-in app's identity for the older request classes: the ids as they stand when it is
 * built, the signed user's login and the User-Agent header.
 */
public class SelleviaAppData implements AppData {

    private String app_id;
    private String ins_id;
    private String dev_id;
    private String access_token;
    private String login64;
    private String hash;
    private String app_version;
    private IDevice device;
    private String userAgent;

    public SelleviaAppData(IDevice device, Ids ids, String login64, String userAgent) {
        this.device = device;
        this.app_id = ids.getAppId();
        this.ins_id = ids.getInstanceID();
        this.dev_id = ids.getDeviceID();
        // A renewed token reaches this object only through setAccess_token.
        this.access_token = ids.getAccessToken();
        this.login64 = login64;
        this.userAgent = userAgent;
    }

    @Override
    public String getApp_id() {
        return app_id;
    }

    @Override
    public String getIns_id() {
        return ins_id;
    }

    @Override
    public String getHash() {
        // Null until setHash is called.
        return hash;
    }

    @Override
    public String getLogin64() {
        return login64;
    }

    @Override
    public String getPswd64() {
        // No password is kept, so this always returns null.
        return null;
    }

    @Override
    public String getDev_id() {
        return dev_id;
    }

    @Override
    public IDevice getDevice() {
        return device;
    }

    @Override
    public String getApp_version() {
        // Null until setApp_version is called.
        return app_version;
    }

    @Override
    public String getAccess_token() {
        return access_token;
    }

    @Override
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    @Override
    public void setIns_id(String ins_id) {
        this.ins_id = ins_id;
    }

    @Override
    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public void setLogin64(String login64) {
        this.login64 = login64;
    }

    @Override
    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    @Override
    public void setDevice(IDevice device) {
        this.device = device;
    }

    @Override
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    @Override
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
