/*
 * Nonce response; toHashable rebuilds the signed text in a single concatenation and keys it with
 * the API key plus the instance key, the same secret NonceContent uses.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import eu.inloop.azetlogin.BaseResult;

import sk.evlenex.sellevia.roomcore.api.handler.Statusable;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

@SuppressWarnings("unused")
public class NonceResult extends BaseResult implements Statusable {

    Data data;

    public Data getData() {
        return data;
    }

    public String getNonce() {
        return data.nonce;
    }

    @Override
    public String toHashable(PostHashDataHelper postHashDataHelper, CryptUtil cryptUtil, Ids ids) {
        int code = this.getCode();
        String nonce = this.getData().nonce;
        String apiUrl = postHashDataHelper.getApiUrl();
        String urlNonce = postHashDataHelper.getUrlNonce();
        // For a successful reply this produces
        // code=0&data=[nonce=N]&http_method=POST&status=OK&url= followed by the API URL and
        // nonce.json; a null nonce becomes the text null.
        String clearhash = "code=" + code
                + "&data=[nonce=" + nonce
                + "]&http_method=" + postHashDataHelper.getSendMethod()
                + "&status=" + this.getStatus()
                + "&url=" + apiUrl + urlNonce;
        String hashable = ids.getApiKey() + ids.getInstanceKey();
        return CryptUtil.encodeHmacSHA256(hashable, clearhash);
    }

    /**
     * Inner non-static class, so each instance belongs to an enclosing NonceResult.
     */
    public class Data {

        String nonce, hash;
    }

    @Override
    public String getHashData() {
        return data.hash;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public int getCode() {
        return code;
    }
}
