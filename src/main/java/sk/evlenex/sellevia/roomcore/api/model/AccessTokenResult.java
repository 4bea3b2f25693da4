/*
 * Response to the access-token request, holding the token or a password code in its nested Data
 * along with the server's hash. toHashable rebuilds the text the server signed and signs it with
 * the API key plus the instance key, and EqualatorHash compares that result with getHashData.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import eu.inloop.azetlogin.BaseResult;

import sk.evlenex.sellevia.roomcore.api.handler.Statusable;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

@SuppressWarnings("unused")
public class AccessTokenResult extends BaseResult implements Statusable {

    /**
     * Public field that every getter here dereferences, so it must be populated before any getter
     * or toHashable is called.
     */
    public Data data;

    @Override
    public String toHashable(PostHashDataHelper postHashDataHelper, CryptUtil cryptUtil, Ids ids) {
        StringBuilder cleardata = new StringBuilder();
        cleardata.append("code=");
        cleardata.append(code);
        cleardata.append("&data=");
        // The brackets are written only when at least one data value is present. With both values
        // the text reads data=[access_token=T&pswd_code=P], with only a code it reads
        // data=[&pswd_code=P], and with neither, data= is followed directly by &http_method.
        if (data.getAccess_token() != null || data.getPswdCode() != null) cleardata.append("[");
        if (data.getAccess_token() != null) {
            cleardata.append("access_token=");
            cleardata.append(data.access_token);
        }

        if (data.pswd_code != null) {
            cleardata.append("&pswd_code=");
            cleardata.append(data.pswd_code);
        }

        if (data.getAccess_token() != null || data.getPswdCode() != null) cleardata.append("]");

        cleardata.append("&http_method=");
        cleardata.append(postHashDataHelper.getSendMethod());
        cleardata.append("&status=");
        cleardata.append(status);
        cleardata.append("&url=");
        cleardata.append(postHashDataHelper.getApiUrl()+postHashDataHelper.getUrlAccessToken());
        String cleartext = cleardata.toString();
        /*secretphrase: api_key+ins_key*/
        String hashable = ids.getApiKey() + ids.getInstanceKey();
        String hash = CryptUtil.encodeHmacSHA256(hashable, cleartext);
        return hash;
    }

    public String getAccessToken() {
        return data.getAccess_token();
    }

    public static class Data {
        public String access_token;
        public String hash;
        public String pswd_code;

        public String getAccess_token() {
            return access_token;
        }

        public String getPswdCode() {
            return pswd_code;
        }
    }

    public String getPswdCode() {
        return data.getPswdCode();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getHashData() {
        return data.hash;
    }
}
