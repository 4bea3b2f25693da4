/*
 * Builds the signed request body for obtaining an access token. The constructor copies ids and
 * login data into fields and signs them with HMAC-SHA256, keyed by the API key followed by the
 * instance key. The field names match the posted parameter names listed in the constructor
 * comment.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

@SuppressWarnings("FieldCanBeLocal")
public class AccessTokenContent {

    final String app_id;
    final String dev_id;
    final String ins_id;
    final String nonce;
    final String login;
    final String pswd;
    final String pswd_code;
    final String hash;

    /*post name=value: app_id, dev_id, ins_id, nonce, login, pswd[optional], pswd_code[optional]*/
    public AccessTokenContent(Ids ids, PostHashDataHelper postHashDataHelper, LoginData user) {
        this.app_id = ids.getAppId();
        this.dev_id = ids.getDeviceID();
        this.ins_id = ids.getInstanceID();
        this.nonce = ids.getNonce();
        // trim strips surrounding whitespace so the signed login is the same value that is sent;
        // it requires getLogin64 to be non-null.
        this.login = user.getLogin64().trim();
        this.pswd = user.getPassword();
        this.pswd_code = user.getPasswordTempCode();
        String api_key = ids.getApiKey();
        String ins_key = ids.getInstanceKey();
        String url = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlAccessToken();
        /*cleartext: app_id={app_id}&dev_id={dev_id}&http_method=POST&ins_id={ins_id}&login={login}&nonce={nonce}&pswd={pswd}&pswd_code={pswd_code}&url={url}
        secret: api_key+ins_key
        */
        StringBuilder hashtext = new StringBuilder();
        hashtext.append("app_id=");
        hashtext.append(app_id);
        hashtext.append("&dev_id=");
        hashtext.append(dev_id);
        hashtext.append("&http_method=");
        hashtext.append("POST");
        hashtext.append("&ins_id=");
        hashtext.append(ins_id);
        // Parameters are appended in alphabetical order, and each optional one ends with its own
        // ampersand. Without login, pswd and pswd_code, the text is
        // app_id=A&dev_id=D&http_method=POST&ins_id=I&nonce=N&url=U.
        hashtext.append('&');
        if (login != null) {
            hashtext.append("login=");
            hashtext.append(login);
            hashtext.append('&');
        }
        hashtext.append("nonce=");
        hashtext.append(nonce);
        hashtext.append('&');
        if (pswd != null) {
            hashtext.append("pswd=");
            hashtext.append(pswd);
            hashtext.append('&');
        }
        if (pswd_code != null) {
            hashtext.append("pswd_code=");
            hashtext.append(pswd_code);
            hashtext.append('&');
        }
        hashtext.append("url=");
        hashtext.append(url);
        String cleartext = hashtext.toString();
        // The secret is a plain concatenation, so both keys must already be set in ids before this
        // constructor runs.
        String secretphrase = api_key + ins_key;
        this.hash = CryptUtil.encodeHmacSHA256(secretphrase, cleartext);
    }

}
