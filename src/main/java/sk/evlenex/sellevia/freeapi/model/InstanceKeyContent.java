/*
 * Builds the signed body of an instance-key request from the app, device and instance ids. The
 * body is signed with HMAC-SHA256 under the API key alone, unlike the nonce and access-token
 * requests, which append the instance key.
 */
package sk.evlenex.sellevia.freeapi.model;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.CryptUtil;

public class InstanceKeyContent {
    final String app_id;
    final String dev_id;
    final String ins_id;

    final String hash;

    public InstanceKeyContent(Idsable ids, PostHashDataHelper postHashDataHelper) {
        this.app_id = ids.getAppId();
        this.dev_id = ids.getDeviceID();
        this.ins_id = ids.getInstanceID();

        String apiKey = ids.getApiKey();
        String sendMethod = postHashDataHelper.getSendMethod();
        String url = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlInstanceKey();

        // Keys are appended in alphabetical order, giving
        // "app_id=…&dev_id=…&http_method=…&ins_id=…&url=…". Reordering them changes the hash.
        StringBuilder sb = new StringBuilder();
        sb.append("app_id=");
        sb.append(app_id);

        sb.append("&dev_id=");
        sb.append(dev_id);

        String requestMethod = sendMethod;
        sb.append("&http_method=");
        sb.append(requestMethod);

        sb.append("&ins_id=");
        sb.append(ins_id);

        sb.append("&url=");
        sb.append(url);

        String hashablecontent = sb.toString();
        String key = apiKey;

        this.hash = CryptUtil.encodeHmacSHA256(key, hashablecontent);
    }
}
