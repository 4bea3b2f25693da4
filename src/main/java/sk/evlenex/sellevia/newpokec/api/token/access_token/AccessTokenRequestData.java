/*
 * Builds the signed JSON body for the access-token request. The constructor copies the ids, nonce,
 * password code and base64 login from AuthData. It then builds a canonical string of key=value
 * pairs joined by &, in alphabetical key order and ending with the URL. It stores that string's
 * HMAC-SHA256, keyed by the API key followed by the instance key, in hash, and toJson serializes
 * every field, hash included.
 */
package sk.evlenex.sellevia.newpokec.api.token.access_token;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public class AccessTokenRequestData implements RequestParams {

    @SerializedName("app_id")
    public String app_id;

    @SerializedName("dev_id")
    public String dev_id;

    @SerializedName("ins_id")
    public String ins_id;

    @SerializedName("nonce")
    public String nonce;

    @SerializedName("hash")
    public String hash;

    @SerializedName("pswd_code")
    public String pswdCode;

    @SerializedName("login")
    public String login;

    @SerializedName("pswd")
    public String pswd;

    public AccessTokenRequestData(AuthData authData) {
        this.app_id = authData.getAppId();
        this.dev_id = authData.getDeviceId();
        this.ins_id = authData.getInstanceId();
        this.nonce = authData.getNonce();
        this.pswdCode = authData.getPasswordCode();
        this.login = authData.getLoginB64();
        // pswd is null here, so the pswd pair below is skipped and toJson emits "pswd":null.
        this.pswd = null;

        final StringBuilder sb = new StringBuilder();
        sb.append("app_id=").append(this.app_id).append("&");
        sb.append("dev_id=").append(this.dev_id).append("&");
        sb.append("http_method=POST&");
        sb.append("ins_id=").append(this.ins_id).append("&");

        // Null values drop their whole pair, so with a null login the string runs ins_id=…&nonce=…
        // directly; the append order is the signed order, and reordering changes the hash.
        if (login != null) {
            sb.append("login=").append(this.login).append("&");
        }
        sb.append("nonce=").append(this.nonce).append("&");
        if (pswd != null) {
            sb.append("pswd=").append(this.pswd).append("&");
        }
        if (pswdCode != null) {
            sb.append("pswd_code=").append(this.pswdCode).append("&");
        }

        sb.append("url=https://api.service.example/login/v1.0/access-token.json");
        this.hash = HashUtil.encodeHmacSHA256(authData.getApiKey() + authData.getInstanceKey(), sb.toString());
    }


    @Override
    public String toJson() {
        // serializeNulls keeps null fields as JSON nulls instead of dropping them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

}
