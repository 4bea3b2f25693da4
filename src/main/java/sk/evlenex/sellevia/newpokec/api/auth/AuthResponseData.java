/*
 * Wraps an auth service response so its typed payload can be rebuilt into the canonical string and
 * signed with HMAC-SHA256, using the response's own status and code.
 */
package sk.evlenex.sellevia.newpokec.api.auth;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.api.HashUtil;

public final class AuthResponseData<T extends Hashable> extends ResponseData<T> {
	private static final String LOGIN_URL = "https://auth-service.example/login/v1.0";

	public String toHashTable(){
		Hashable data = (Hashable) this.data;
		return data.toHashTable(LOGIN_URL, this.status, this.code);
	}

	/**
	 * The key comes from the caller; the result is the HMAC-SHA256 of toHashTable() under that
	 * key.
	 */
	public String buildResponseHash(String key) {
		return HashUtil.encodeHmacSHA256(key, toHashTable());
	}
}
