/*
 * Payload of a nonce response; it builds the canonical string that AuthResponseData signs so the
 * returned hash can be checked.
 */
package sk.evlenex.sellevia.newpokec.api.auth.nonce;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.newpokec.api.auth.Hashable;

public class NonceData implements Hashable{
	@SerializedName("nonce")			public String nonce;
	@SerializedName("hash")				public String hash;
	@Override
	public String toHashTable(String LOGIN_URL, String status, int code) {
		StringBuilder b = new StringBuilder();
		b.append("code=").append(code);
		// For code 200, nonce "n1" and status "ok" this gives
		// "code=200&data=[nonce=n1]&http_method=POST&status=ok&url=<base>/nonce.json".
		b.append("&data=[nonce=").append(this.nonce);
		b.append("]&");
		b.append("http_method=POST&");
		b.append("status=").append(status).append("&");
		b.append("url=").append(LOGIN_URL + "/nonce.json");
		return b.toString();
	}
}
