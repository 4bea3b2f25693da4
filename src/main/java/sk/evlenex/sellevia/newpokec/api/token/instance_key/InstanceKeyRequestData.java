/*
 * Builds the signed JSON body for the instance-key request from the app, device and instance ids,
 * plus an HMAC-SHA256 over their canonical string. The key is the API key alone, unlike the nonce
 * and access-token requests, which append the instance key.
 */
package sk.evlenex.sellevia.newpokec.api.token.instance_key;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import sk.evlenex.sellevia.android.core.repository.RequestParams;
import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public class InstanceKeyRequestData implements RequestParams {

    /**
     * Without SerializedName, Gson takes the JSON keys from these field names, so renaming one
     * changes the request body.
     */
    final String app_id;
    final String dev_id;
    final String ins_id;
    final String hash;

    public InstanceKeyRequestData(Idsable idsable) {
        app_id = idsable.getAppId();
        dev_id = idsable.getDeviceID();
        ins_id = idsable.getInstanceID();
        final StringBuilder sb = new StringBuilder();
        sb.append("app_id=").append(app_id).append("&");
        sb.append("dev_id=").append(dev_id).append("&");
        sb.append("http_method=POST&");
        sb.append("ins_id=").append(ins_id).append("&");
        sb.append("url=https://api.service.example/login/v1.0/instance-key.json");
        this.hash = HashUtil.encodeHmacSHA256(idsable.getApiKey(), sb.toString());
    }

    @Override
    public String toJson() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }
}
