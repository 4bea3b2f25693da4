/*
 * Builds the signed JSON body for the nonce request. The signed string holds the app, device and
 * install ids, the method and the URL, in alphabetical key order. It is keyed with the API key
 * followed by the instance key, so an instance key must be stored first. toString returns the same
 * JSON.
 */
package sk.evlenex.sellevia.newpokec.api.auth.nonce;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public class NonceRequestData implements RequestParams{

	private static final String LOGIN_URL = "https://auth-service.example/login/v1.0";

	@SerializedName("app_id")	private String app_id;	//Identifikátor aplikácie.
	@SerializedName("dev_id")	private String dev_id;	//Identifikátor zariadenia.
	@SerializedName("ins_id")	private String ins_id;	//Identifikátor inštalácie aplikácie.
	@SerializedName("hash")           private String hash;			  //hmacsha256(<api_key><ins_key>, request string)

	public NonceRequestData(AuthData data) {
		this.app_id = data.getAppId();
		this.dev_id = data.getDeviceId();
		this.ins_id = data.getInstanceId();
		StringBuilder b = new StringBuilder();
		b.append("app_id=").append(this.app_id).append("&");
		b.append("dev_id=").append(this.dev_id).append("&");
		// "POST".toUpperCase() is just "POST".
		b.append("http_method=").append("POST".toUpperCase()).append("&");
		b.append("ins_id=").append(this.ins_id).append('&');

		b.append("url=").append(LOGIN_URL + "/nonce.json");
		//hmacsha256(<api_key><ins_key>, request string)
		String createHmacSHA256 = data.getApiKey() + data.getInstanceKey();
		String b1 = b.toString();
		this.hash = HashUtil.encodeHmacSHA256(createHmacSHA256, b1);

	}

	@Override
	public String toJson() {
		return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(this);
	}


	@Override
	public String toString() {
		// Returns the JSON body, so logging this object shows exactly what is sent.
		return toJson();
	}
}
