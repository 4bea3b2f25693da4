/*
 * Server reply carrying a nonce. toHashable rebuilds the signed content from the reply's code,
 * nonce and status, plus the local method and nonce URL, and signs it with the API key followed by
 * the instance key, for comparison with data.hash.
 */
package sk.evlenex.sellevia.freeapi.model;

import eu.inloop.azetlogin.BaseResult;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.CryptUtil;
import sk.evlenex.sellevia.freeapi.handler.Statusable;

public class NonceResult extends BaseResult implements Statusable {


    Data data;

    @Override
    public String toHashable(PostHashDataHelper postHashDataHelper, Idsable ids) {
        //generate
        int code = this.code;
        String nonce = this.data.nonce;
        String method = postHashDataHelper.getSendMethod();
        String status = this.status;
        String url = postHashDataHelper.getApiUrl() + postHashDataHelper.getUrlNonce();

        // For example, code 0, nonce n1 and status OK give
        // "code=0&data=[nonce=n1]&http_method=POST&status=OK&url=" followed by the nonce URL.
        String content = ("code=" + code + "&data=[nonce=" + nonce + "]" + "&http_method=" + method + "&status=" + status + "&url=" + url);
        String key = ids.getApiKey() + ids.getInstanceKey();
        return CryptUtil.encodeHmacSHA256(key, content);
    }

    public Data getData() {
        return data;
    }

    public String getNonce() {
        return this.data.nonce;
    }

    public class Data {
        String nonce;
        String hash;
    }

    @Override
    public String getHashData() {
        // A reply with no data throws NullPointerException here, in toHashable and in getNonce.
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
}
