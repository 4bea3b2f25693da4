/*
 * Server reply to an access-token request. toHashable rebuilds the signed content from the reply's
 * code, data and status plus the request method and URL, and signs it with the API key followed by
 * the instance key. EqualatorHash then compares that result with data.hash.
 */
package sk.evlenex.sellevia.freeapi.model;

import eu.inloop.azetlogin.BaseResult;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.CryptUtil;
import sk.evlenex.sellevia.freeapi.handler.Statusable;

public class AccessTokenResult extends BaseResult implements Statusable {

    public Data data;

    @Override
    public String toHashable(PostHashDataHelper postHashDataHelper, Idsable ids) {
        // For code 0, token abc, no pswd_code and status OK, the content is
        // "code=0&data=[access_token=abc]&http_method=POST&status=OK&url=" followed by the
        // access-token URL.
        StringBuilder sb = new StringBuilder();
        sb.append("code=");
        sb.append(code);

        sb.append("&data=[");
        sb.append("access_token=");
        sb.append(data.access_token);
        // pswd_code is added inside the brackets only when present, so a null code leaves no key
        // at all.
        if (data.pswd_code != null) {
            sb.append("&pswd_code=");
            sb.append(data.pswd_code);
        }
        sb.append("]");

        sb.append("&http_method=");
        sb.append(postHashDataHelper.getSendMethod());

        sb.append("&status=");
        sb.append(status);

        sb.append("&url=");
        sb.append(postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlAccessToken());

        String content = sb.toString();
        String apiKey = ids.getApiKey();
        String instanceKey = ids.getInstanceKey();
        String key = apiKey + instanceKey;

        //generate
        return CryptUtil.encodeHmacSHA256(key, content);
    }

    public String getAccessToken() {
        return data.getAccess_token();
    }

    public String getPswdCode() {
        return data.getPswdCode();
    }

    public static class Data {
        public String access_token;
        public String pswd_code;
        public String hash;

        public String getAccess_token() {
            return access_token;
        }

        public String getPswdCode() {
            return pswd_code;
        }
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
