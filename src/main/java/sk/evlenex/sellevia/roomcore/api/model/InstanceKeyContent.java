/*
 * Builds the signed request body for obtaining an instance key, signing the app, device and
 * instance ids plus the method and endpoint URL with HMAC-SHA256. Only the API key is used as the
 * secret, since the instance key is the value that InstanceKeyResult returns.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

@SuppressWarnings("FieldCanBeLocal")
public class InstanceKeyContent {

    final String app_id;
    final String dev_id;
    final String ins_id;
    final String hash;

    //post name=value: app_id, dev_id, ins_id

    public InstanceKeyContent(Ids ids, PostHashDataHelper postHashDataHelper) {
        app_id = ids.getAppId();
        dev_id = ids.getDeviceID();
        ins_id = ids.getInstanceID();
        String api_key = ids.getApiKey();
        String http_method = postHashDataHelper.getSendMethod();
        String url = postHashDataHelper.getApiUrl()+postHashDataHelper.getUrlInstanceKey();
        /*cleartext: app_id={app_id}&dev_id={dev_id}&http_method=POST&ins_id={ins_id}&url={url}
        secret: api_key
        */
        StringBuilder cleardata = new StringBuilder();
        // Keys go in alphabetical order; with the default helper method the text is, for example,
        // app_id=A&dev_id=D&http_method=POST&ins_id=I&url=U.
        cleardata.append("app_id=");
        cleardata.append(app_id);
        cleardata.append("&dev_id=");
        cleardata.append(dev_id);
        cleardata.append("&http_method=");
        cleardata.append(http_method);
        cleardata.append("&ins_id=");
        cleardata.append(ins_id);
        cleardata.append("&url=");
        cleardata.append(url);
        String cleartext = cleardata.toString();
        String secretphrase = api_key;
        hash = CryptUtil.encodeHmacSHA256(secretphrase, cleartext);
    }
}
