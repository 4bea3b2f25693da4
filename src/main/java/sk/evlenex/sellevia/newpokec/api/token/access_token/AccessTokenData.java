/*
 * Gson target for the access_token, pswd_code and hash JSON fields; each field name matches its
 * key.
 */
package sk.evlenex.sellevia.newpokec.api.token.access_token;

import com.google.gson.annotations.SerializedName;

public class AccessTokenData {

    @SerializedName("access_token")
    public String access_token;

    @SerializedName("pswd_code")
    public String pswd_code;

    @SerializedName("hash")
    public String hash;
}
