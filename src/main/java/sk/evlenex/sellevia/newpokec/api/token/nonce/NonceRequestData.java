/*
 * Builds the signed JSON body for the nonce request from AuthData's app, device and instance ids.
 * It hashes their canonical string with HMAC-SHA256, keyed by the API key followed by the instance
 * key.
 */
package sk.evlenex.sellevia.newpokec.api.token.nonce;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public class NonceRequestData implements RequestParams {

    @SerializedName("app_id")
    private String app_id;

    @SerializedName("dev_id")
    private String dev_id;

    @SerializedName("ins_id")
    private String ins_id;

    @SerializedName("hash")
    private String hash;

    public NonceRequestData(AuthData idsable) {
        this.app_id = idsable.getAppId();
        this.dev_id = idsable.getDeviceId();
        this.ins_id = idsable.getInstanceId();
        // Pairs are appended in alphabetical key order, with http_method fixed to POST and the URL
        // last; any change to this string changes the hash.
        final StringBuilder sb = new StringBuilder();
        sb.append("app_id=").append(app_id).append("&");
        sb.append("dev_id=").append(dev_id).append("&");
        sb.append("http_method=POST&");
        sb.append("ins_id=").append(ins_id).append("&");
        sb.append("url=https://api.service.example/login/v1.0/nonce.json");
        this.hash = HashUtil.encodeHmacSHA256(idsable.getApiKey() + idsable.getInstanceKey(), sb.toString());

    }

    @Override
    public String toJson() {
        // HTML escaping is off, so characters such as = or < in values stay literal in the JSON
        // instead of becoming unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
