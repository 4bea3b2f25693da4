/*
 * Payload of an access-token response; it builds the canonical string that AuthResponseData signs.
 */
package sk.evlenex.sellevia.newpokec.api.auth.access_token;

import com.google.gson.annotations.SerializedName;

import sk.evlenex.sellevia.newpokec.api.auth.Hashable;

public class AccessTokenData implements Hashable {
	@SerializedName("access_token")	public String access_token;
	@SerializedName("pswd_code")	public String pswd_code;
	@SerializedName("hash")			public String hash;
	@Override
	public String toHashTable(String LOGIN_URL, String status, int code) {
		StringBuilder b = new StringBuilder();
		b.append("code=").append(code);
		b.append("&data=[access_token=").append(this.access_token);
		// The pswd_code pair is left out when it is null: code 200, access_token "abc" and status
		// "ok" give
		// "code=200&data=[access_token=abc]&http_method=POST&status=ok&url=<base>/access-token.json".
		if (this.pswd_code != null) {
			b.append("&pswd_code=").append(this.pswd_code);
		}
		b.append("]&");
		b.append("http_method=POST&");
		b.append("status=").append(status).append("&");
		b.append("url=").append(LOGIN_URL + "/access-token.json");
		return b.toString();
	}
}
