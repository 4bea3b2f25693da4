/*
 * Supplies the identifiers, keys and login data that the auth request classes need. Most values
 * are read through from the shared Ids singleton, and the signed-in user is looked up again on
 * each login or password-code call. The request-data constructors read it through the AuthData
 * interface. The refresh methods write a new token, nonce or instance key back into Ids, so
 * requests built afterwards are signed with the new values.
 */
package sk.evlenex.sellevia.newpokec.api;

import android.content.Context;

import eu.inloop.azetlogin.Ids;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.common.DeviceInformation;
import sk.evlenex.sellevia.common_api.device.IDevice;

public class SelleviaAuthData implements AuthData {

	private Context context;
	private Ids ids;
	private IDevice deviceParams;

	public SelleviaAuthData(Context c) {
		// Only the application context is kept, so this object does not hold the caller's context
		// alive; DeviceInformation still receives c itself.
		this.context = c.getApplicationContext();
		this.ids = Ids.getInstance();
		this.deviceParams = new DeviceInformation(c);
	}

	@Override
	public String getAccessToken() {
		return ids.getAccessToken();
	}

	@Override
	public String getHash() {
		return null;
	}

	@Override
	public String getAppId() {
		return ids.getAppId();
	}

	@Override
	public String getDeviceId() {
		return ids.getDeviceID();
	}

	@Override
	public String getInstanceId() {
		return ids.getInstanceID();
	}

	@Override
	public String getLoginB64() {
		// The user is fetched on every call, so a sign-in or sign-out after construction is picked
		// up; without a user this returns null.
		SignedSelleviaUser user = SignedSelleviaUser.get(context);
		if (user != null) {
			return user.getAzetLoginBase64();
		}
		return null;
	}

	@Override
	public String getPassword() {
		return null;
	}

	@Override
	public String getPasswordCode() {
		SignedSelleviaUser user = SignedSelleviaUser.get(context);
		if(user != null) {
			return user.getCode();
		}
		// With no user this returns an empty string, not null, so AccessTokenRequestData still
		// appends "pswd_code=&" because it only skips null.
		return "";
	}

	@Override
	public IDevice getDeviceParams() {
		return deviceParams;
	}

	@Override
	public String getNonce() {
		return ids.getNonce();
	}

	@Override
	public String getApiKey() {
		return ids.getApiKey();
	}
	@Override
	public String getInstanceKey() {
		return ids.getInstanceKey();
	}

	/**
	 * Package-private, unlike refreshInstanceKey, so only classes in this package can replace the
	 * stored token or nonce.
	 */
	void refreshAccessToken(String at) {
		ids.setAccessToken(at);
	}

	void refreshNonce(String n) {
		ids.setNonce(n);
	}
	public void refreshInstanceKey(String ins_key){ids.storeInstanceKey(ins_key);}
}
