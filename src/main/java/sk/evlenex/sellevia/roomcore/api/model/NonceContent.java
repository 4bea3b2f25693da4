/*
 * Builds the signed request body for fetching a nonce. The text has the same shape as the
 * instance-key request but targets the nonce endpoint and signs with the API key plus the instance
 * key, so an instance key must already be stored in ids.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

@SuppressWarnings("FieldCanBeLocal")
public class NonceContent {

    final String app_id;
    final String dev_id;
    final String ins_id;
    final String hash;

    //post name=value: app_id, dev_id, ins_id

    public NonceContent(Ids ids, PostHashDataHelper postHashDataHelper) {
        this.app_id = ids.getAppId();
        this.dev_id = ids.getDeviceID();
        this.ins_id = ids.getInstanceID();
        /*cleartext: app_id={app_id}&dev_id={dev_id}&http_method=POST&ins_id={ins_id}&url={url}
        secretphrase: api_key+ins_key
        */
        String api_key = ids.getApiKey();
        String ins_key = ids.getInstanceKey();
        String http_method = postHashDataHelper.getSendMethod();
        String url = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlNonce();
        StringBuilder hashtext = new StringBuilder();
        // The order and separators are fixed and alphabetical, and any change to them changes the
        // resulting HMAC; the text looks like app_id=A&dev_id=D&http_method=POST&ins_id=I&url=
        // followed by the API URL and nonce.json.
        hashtext.append("app_id=");
        hashtext.append(app_id);
        hashtext.append("&dev_id=");
        hashtext.append(dev_id);
        hashtext.append("&http_method=");
        hashtext.append(http_method);
        hashtext.append("&ins_id=");
        hashtext.append(ins_id);
        hashtext.append("&url=");
        hashtext.append(url);
        String cleartext = hashtext.toString();
        String secretphrase = api_key + ins_key;
        this.hash = CryptUtil.encodeHmacSHA256(secretphrase, cleartext);
    }
}
