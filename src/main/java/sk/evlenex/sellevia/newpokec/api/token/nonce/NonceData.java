/*
 * Gson target for the nonce and hash fields of a JSON response.
 */
package sk.evlenex.sellevia.newpokec.api.token.nonce;

import com.google.gson.annotations.SerializedName;

public class NonceData {

    @SerializedName("nonce")
    public String nonce;

    @SerializedName("hash")
    public String hash;
}
