/*
 * Builds the JSON body for the access-token request and signs it when the object is created. All
 * values come from AuthData, including the nonce, so a nonce and an instance key must already be
 * stored before this is constructed. The hash covers a fixed, alphabetically ordered key=value
 * string.
 */
package sk.evlenex.sellevia.newpokec.api.auth.access_token;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public class AccessTokenRequestData implements RequestParams {


	private static final String LOGIN_URL = "https://auth-service.example/login/v1.0";
	@SerializedName("nonce")	public String nonce;
	@SerializedName("app_id")	public String app_id;
	@SerializedName("ins_id")	public String ins_id;
	@SerializedName("dev_id")	public String dev_id;
	@SerializedName("login")	public String login;
	@SerializedName("pswd")	public String pswd;
	@SerializedName("pswd_code")	public String pswdCode;
	@SerializedName("hash")	public String hash;


	public AccessTokenRequestData(AuthData data) {
		this.app_id = data.getAppId();
		this.dev_id = data.getDeviceId();
		this.ins_id = data.getInstanceId();
		this.nonce	= data.getNonce();
		this.pswdCode = data.getPasswordCode();
		this.login = data.getLoginB64();
		// pswd is always null here, so the pswd branch below never appends, and the body carries
		// "pswd":null.
		this.pswd = null;
		StringBuilder b = new StringBuilder();
		// Keys are appended in alphabetical order with '&' after each pair except url; changing
		// the order or the separators changes the hash.
		b.append("app_id=").append(this.app_id).append("&");
		b.append("dev_id=").append(this.dev_id).append("&");
		b.append("http_method=").append("POST").append("&");
		b.append("ins_id=").append(this.ins_id).append('&');
		// Login is present only for a signed-in user, and then it is included in the signed
		// string.
		if (login != null) {
			b.append("login=").append(login).append('&');
		}
		b.append("nonce=").append(this.nonce).append('&');
		if (pswd != null) {
			b.append("pswd=").append(this.pswd).append('&');
		}
		if (pswdCode != null) {
			b.append("pswd_code=").append(this.pswdCode).append('&');
		}
		b.append("url=").append(LOGIN_URL+"/access-token.json");
		//hmacsha256(<api_key><ins_key>, request string)
		String MacString = data.getApiKey() + data.getInstanceKey();
		String MacString1 = b.toString();
		hash = HashUtil.encodeHmacSHA256(MacString,MacString1);
	}

	@Override
	public String toJson() {
		// serializeNulls writes unset fields as JSON null; the static LOGIN_URL is not serialized,
		// because Gson skips static fields.
		return new GsonBuilder().serializeNulls().create().toJson(this);
	}
}
