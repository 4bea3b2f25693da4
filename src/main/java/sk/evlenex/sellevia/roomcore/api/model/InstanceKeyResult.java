/*
 * Response carrying a new instance key in Data together with the server's hash. toHashable
 * reconstructs the code, data, method, status and URL in a fixed order and signs them with the API
 * key alone, the same secret InstanceKeyContent uses.
 */
package sk.evlenex.sellevia.roomcore.api.model;

import eu.inloop.azetlogin.BaseResult;

import sk.evlenex.sellevia.roomcore.api.handler.Statusable;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

@SuppressWarnings("unused")
public class InstanceKeyResult extends BaseResult implements Statusable {

    Data data;

    private String http_method;
    private String url_path;

    @Override
    public String toHashable(PostHashDataHelper postHashDataHelper,CryptUtil cryptUtil, Ids ids) {
        String http_method = postHashDataHelper.getSendMethod();
        String url = postHashDataHelper.getApiUrl()+postHashDataHelper.getUrlInstanceKey();
        StringBuilder clearhash = new StringBuilder();
        clearhash.append("code=");
        clearhash.append(code);
        // The bracketed data is always written, so a null key produces data=[ins_key=null]. For
        // code 0 and status OK, the text begins code=0&data=[ins_key=K]&http_method=POST.
        clearhash.append("&data=[ins_key=");
        clearhash.append(data.ins_key);
        clearhash.append("]&http_method=");
        clearhash.append(http_method);
        clearhash.append("&status=");
        clearhash.append(status);
        clearhash.append("&url=");
        clearhash.append(url);
        String cleartext = clearhash.toString();
        /*secret: api_key*/
        String hash = CryptUtil.encodeHmacSHA256(ids.getApiKey(), cleartext);
        return hash;
    }

    /**
     * Reads through data, so this method and getHashData both need a parsed data object.
     */
    public String getInstanceKey() {
        return data.ins_key;
    }

    public static class Data {

        String ins_key;
        String hash;

        public String getIns_key() {
            return ins_key;
        }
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

    public Data getData() {
        return data;
    }
}
