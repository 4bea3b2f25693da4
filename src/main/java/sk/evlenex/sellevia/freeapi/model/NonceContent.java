/*
 * Builds the signed body of a nonce request. The app, device and instance ids, the send method and
 * the nonce URL are joined in alphabetical key order and signed with HMAC-SHA256 under the API key
 * followed by the instance key.
 */
package sk.evlenex.sellevia.freeapi.model;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.CryptUtil;

public class NonceContent {
    final String app_id;
    final String dev_id;
    final String ins_id;

    final String hash;

    public NonceContent(Idsable ids, PostHashDataHelper postHashDataHelper) {
        this.app_id = ids.getAppId();
        this.dev_id = ids.getDeviceID();
        this.ins_id = ids.getInstanceID();

        String apiKey = ids.getApiKey();
        String instanceKey = ids.getInstanceKey();
        String sendMethod = postHashDataHelper.getSendMethod();
        String url = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlNonce();

        // The field order and the "key=value" joined by "&" format must stay as they are, because
        // any change alters the hash.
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
        // This key needs the instance key, so a nonce request can only be signed once an instance
        // key is known.
        String key = apiKey + instanceKey;

        this.hash = CryptUtil.encodeHmacSHA256(key, hashablecontent);
    }
}
