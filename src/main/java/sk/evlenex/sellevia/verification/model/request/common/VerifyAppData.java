/*
 * Holds the app identification values sent with verification requests: access token, app id, ins
 * id, dev id and app version. As a Parcelable, they can go into an Android Parcel. writeToParcel
 * writes the five strings in one fixed order, and the protected Parcel constructor, called through
 * CREATOR, reads them back in that same order. For the AppData interface, getters and setters of
 * these five fields work normally. The login, password, user agent, hash and device accessors all
 * throw a RuntimeException, so reaching them through AppData fails at run time.
 */
package sk.evlenex.sellevia.verification.model.request.common;

import android.os.Parcel;
import android.os.Parcelable;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.device.IDevice;

public class VerifyAppData implements Parcelable, AppData {

    /**
     * Android's Parcelable contract needs this public static CREATOR; it rebuilds instances
     * through the Parcel constructor and sizes arrays in newArray.
     */
    public static final Creator<VerifyAppData> CREATOR = new Creator<VerifyAppData>() {
        @Override
        public VerifyAppData createFromParcel(Parcel in) {
            return new VerifyAppData(in);
        }

        @Override
        public VerifyAppData[] newArray(int size) {
            return new VerifyAppData[size];
        }
    };

    private String access_token;
    private String app_id;
    private String ins_id;
    private String dev_id;
    private String app_version;

    public VerifyAppData(String access_token, String app_id, String ins_id, String dev_id, String app_version) {
        this.access_token = access_token;
        this.app_id = app_id;
        this.ins_id = ins_id;
        this.dev_id = dev_id;
        this.app_version = app_version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor exactly; since every field is
        // a String, swapping two lines would silently shift values into the wrong fields.
        dest.writeString(this.access_token);
        dest.writeString(this.app_id);
        dest.writeString(this.ins_id);
        dest.writeString(this.dev_id);
        dest.writeString(this.app_version);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a null written by writeString comes
     * back as null.
     */
    protected VerifyAppData(Parcel in) {
        this.access_token = in.readString();
        this.app_id = in.readString();
        this.ins_id = in.readString();
        this.dev_id = in.readString();
        this.app_version = in.readString();
    }

    @Override
    public String getAccess_token() {
        return access_token;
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
    public String getDev_id() {
        return dev_id;
    }

    @Override
    public String getApp_version() {
        return app_version;
    }

    @Override
    public String getLogin64() {
            // Unsupported here: calling it through AppData throws instead of returning a value.
            throw new RuntimeException("getLogin64() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public String getPswd64() {
            throw new RuntimeException("getPswd64() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public String getUserAgent() {
        throw new RuntimeException("getUserAgent() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public String getHash() {
        throw new RuntimeException("getHash() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public IDevice getDevice() {
        throw new RuntimeException("getDevice() of class VerifyAppData.java should not be used in Verification");
    }


    @Override
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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
    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    @Override
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * Like every accessor outside the five stored fields, this throws rather than storing
     * anything.
     */
    @Override
    public void setLogin64(String login64) {
        throw new RuntimeException("setLogin64() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public void setUserAgent(String userAgent) {
        throw new RuntimeException("setUserAgent() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public void setHash(String accessToken) {
        throw new RuntimeException("setHash() of class VerifyAppData.java should not be used in Verification");
    }

    @Override
    public void setDevice(IDevice device) {
        throw new RuntimeException("setDevice() of class VerifyAppData.java should not be used in Verification");
    }
}
