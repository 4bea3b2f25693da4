/*
 * Gson target for the ins_key and hash fields of a JSON response.
 */
package sk.evlenex.sellevia.newpokec.api.token.instance_key;

import com.google.gson.annotations.SerializedName;

public class InstanceKeyData {
    @SerializedName("ins_key")
    public String ins_key;

    @SerializedName("hash")
    public String hash;
}
