/*
 * Payload of an instance-key response, carrying the new key and the hash; it builds the canonical
 * string used for verification.
 */
package sk.evlenex.sellevia.newpokec.api.auth.instance_key;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.newpokec.api.auth.Hashable;

public class InstanceKeyData implements Hashable{
	@SerializedName("ins_key")			public String ins_key;
	@SerializedName("hash")				public String hash;
	@Override
	public String toHashTable(String LOGIN_URL, String status, int code) {
		StringBuilder b = new StringBuilder();
		b.append("code=").append(code);
		// For code 200, ins_key "k1" and status "ok" this yields
		// "code=200&data=[ins_key=k1]&http_method=POST&status=ok&url=<base>/instance-key.json".
		b.append("&data=[ins_key=").append(this.ins_key);
		b.append("]&");
		b.append("http_method=POST&");
		b.append("status=").append(status).append("&");
		b.append("url=").append(LOGIN_URL + "/instance-key.json");
		return b.toString();
	}
}
