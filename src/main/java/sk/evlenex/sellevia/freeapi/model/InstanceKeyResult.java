/*
 * Server reply carrying a new instance key. toHashable signs the reply's code, key and status,
 * plus the helper's method and instance-key URL, with the API key, so EqualatorHash can compare
 * the result with data.hash.
 */
package sk.evlenex.sellevia.freeapi.model;

import eu.inloop.azetlogin.BaseResult;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.CryptUtil;
import sk.evlenex.sellevia.freeapi.handler.Statusable;

public class InstanceKeyResult extends BaseResult implements Statusable {

    private String http_method;
    private String url_path;
    Data data;

    @Override
    public String toHashable(PostHashDataHelper postHashDataHelper, Idsable ids) {
        //generate
        String http_method = postHashDataHelper.getSendMethod();
        String url_path = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlInstanceKey();
        // The code and status come from BaseResult, while the method and URL come from the local
        // helper, not from the reply.
        int code = this.code;
        String ins_key = this.data.ins_key;
        String status = this.status;

        // For example, code 0, key k1 and status OK give
        // "code=0&data=[ins_key=k1]&http_method=POST&status=OK&url=" followed by the instance-key
        // URL.
        String content = ("code=" + code + "&data=[ins_key=" + ins_key + "]&http_method=" + http_method + "&status=" + status + "&url=" + url_path);
        return CryptUtil.encodeHmacSHA256(ids.getApiKey(), content);
    }

    public String getInstanceKey() {
        return this.data.ins_key;
    }

    @Override
    public String getHashData() {
        // A reply with no data throws NullPointerException here, in toHashable and in
        // getInstanceKey.
        return this.data.hash;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        String ins_key;
        String hash;

        public String getIns_key() {
            return ins_key;
        }

    }
}
