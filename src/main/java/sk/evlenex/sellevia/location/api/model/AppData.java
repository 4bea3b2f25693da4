/*
 * Holds the identity values an app sends with its requests (access token, app id, ins_id, dev_id,
 * app version, login, user agent) plus an IDevice, and lets Android pass them between components
 * as a Parcel. Instances start empty or from the six-string constructor, then get userAgent and
 * device through setters. The content classes read these values through the common AppData
 * interface.
 */
package sk.evlenex.sellevia.location.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import sk.evlenex.sellevia.common_api.device.IDevice;

public class AppData implements Parcelable,
		sk.evlenex.sellevia.common_api.AppData {

	@Expose
	private String access_token, app_id, ins_id, dev_id, app_version, login;

	private String userAgent;

	/**
	 * device is never written to the Parcel, so an instance rebuilt through CREATOR has a null
	 * device until setDevice is called again.
	 */
	@Expose
	private IDevice device;

	public AppData() {
	}

	/**
	 * Leaves userAgent and device null; callers fill them through setUserAgent and setDevice.
	 */
	public AppData(String access_token, String app_id, String ins_id, String dev_id, String app_version, String login) {
		super();
		this.access_token = access_token;
		this.app_id = app_id;
		this.ins_id = ins_id;
		this.dev_id = dev_id;
		this.app_version = app_version;
		this.login = login;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.access_token);
		dest.writeString(this.app_id);
		dest.writeString(this.ins_id);
		dest.writeString(this.dev_id);
		dest.writeString(this.app_version);
		dest.writeString(this.login);
		dest.writeString(this.userAgent);
	}

	protected AppData(Parcel in) {
		this.access_token = in.readString();
		this.app_id = in.readString();
		this.ins_id = in.readString();
		this.dev_id = in.readString();
		this.app_version = in.readString();
		this.login = in.readString();
		this.userAgent = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild an instance, which hands the Parcel to the
	 * protected constructor.
	 */
	public static final Creator<AppData> CREATOR = new Creator<AppData>() {
		public AppData createFromParcel(Parcel source) {
			return new AppData(source);
		}

		public AppData[] newArray(int size) {
			return new AppData[size];
		}
	};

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

    /**
     * getLogin64 and setLogin64 read and write the login field, the same value the six-argument
     * constructor takes as login.
     */
    @Override
    public String getLogin64() {
		return login;
	}

    @Override
	public String getUserAgent() {
		return userAgent;
	}

    @Override
	public IDevice getDevice() {
		return device;
	}

    @Override
	public void setDevice(IDevice device) {
		this.device = device;
	}

    @Override
	public void setHash(String hash) {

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

    @Override
	public void setLogin64(String login) {
		this.login = login;
	}

    @Override
	public void setUserAgent(String agent) {
		this.userAgent = agent;
	}

    @Override
    public String getHash() {
        return null;
    }

    @Override
    public String getPswd64() {
        return null;
    }
}
