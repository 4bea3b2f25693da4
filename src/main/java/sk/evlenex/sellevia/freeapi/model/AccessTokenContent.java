/*
 * Builds the signed body of an access-token request. It copies the app, device and instance ids
 * and the nonce from Idsable, then signs a query-style string of them with HMAC-SHA256.
 */
package sk.evlenex.sellevia.freeapi.model;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.CryptUtil;

public class AccessTokenContent {
    final String app_id;
    final String dev_id;
    final String ins_id;
    final String nonce;

    final String hash;

    public AccessTokenContent(Idsable ids, PostHashDataHelper postHashDataHelper) {
        this.app_id = ids.getAppId();
        this.dev_id = ids.getDeviceID();
        this.ins_id = ids.getInstanceID();
        this.nonce = ids.getNonce();

        String apiKey = ids.getApiKey();
        String instanceKey = ids.getInstanceKey();
        String url = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlAccessToken();

        // Fields are joined in alphabetical key order, and http_method is the literal POST, not
        // the helper's send method. Any change in order or format changes the hash.
        String hashablecontent = "app_id=" + app_id +
                "&dev_id=" + dev_id +
                "&http_method=" + "POST" +
                "&ins_id=" + ins_id +
                "&nonce=" + nonce +
                "&url=" + url;
        // The API key and instance key are joined with no separator; a null part becomes the text
        // "null".
        String key = apiKey + instanceKey;

        this.hash = CryptUtil.encodeHmacSHA256(key, hashablecontent);
    }
}
