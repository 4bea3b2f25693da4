/*
 * Builds the signed JSON body for the instance-key request from the app, device and install ids.
 * It is the only request here signed without an instance key, so it can run before any instance
 * key is stored.
 */
package sk.evlenex.sellevia.newpokec.api.auth.instance_key;

import com.google.gson.GsonBuilder;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public class InstanceKeyRequestData implements RequestParams {

	private static final String LOGIN_URL = "https://auth-service.example/login/v1.0";

	final String app_id;	//Identifikátor aplikácie.
	final String dev_id;	//Identifikátor zariadenia.
	final String ins_id;	//Identifikátor inštalácie aplikácie.
	final String hash;

	public InstanceKeyRequestData(AuthData data) {
		this.app_id = data.getAppId();
		this.dev_id = data.getDeviceId();
		this.ins_id = data.getInstanceId();
		StringBuilder b = new StringBuilder();
		b.append("app_id=").append(this.app_id).append("&");
		b.append("dev_id=").append(this.dev_id).append("&");
		// "POST".toUpperCase() is simply "POST".
		b.append("http_method=").append("POST".toUpperCase()).append("&");
		b.append("ins_id=").append(this.ins_id).append('&');
		b.append("url=").append(LOGIN_URL + "/instance-key.json");
		// The key is the API key alone; the nonce and access-token requests append the instance
		// key to it.
		this.hash = HashUtil.encodeHmacSHA256(data.getApiKey(),b.toString());

	}

	@Override
	public String toJson() {
		return new GsonBuilder().serializeNulls().create().toJson(this);
	}
}
