/*
 * Retrofit endpoints of the login service, using absolute URLs, so the client's base URL is
 * ignored. Each call posts a request-data object as its JSON body and gets back an
 * AuthResponseData whose payload can be hashed for verification. The nonce and access-token
 * requests sign with the stored instance key, and the access-token request includes the nonce. So
 * fetchInstanceKey comes first, then fetchNonce, then fetchAccessToken.
 */
package sk.evlenex.sellevia.newpokec.api.endpoint;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sk.evlenex.sellevia.newpokec.api.auth.AuthResponseData;
import sk.evlenex.sellevia.newpokec.api.auth.access_token.AccessTokenData;
import sk.evlenex.sellevia.newpokec.api.auth.access_token.AccessTokenRequestData;
import sk.evlenex.sellevia.newpokec.api.auth.instance_key.InstanceKeyData;
import sk.evlenex.sellevia.newpokec.api.auth.instance_key.InstanceKeyRequestData;
import sk.evlenex.sellevia.newpokec.api.auth.nonce.NonceData;
import sk.evlenex.sellevia.newpokec.api.auth.nonce.NonceRequestData;

public interface LoginApi {
	@POST("https://auth-service.example/login/v1.0/nonce.json")
	Call<AuthResponseData<NonceData>> fetchNonce(@Body NonceRequestData params);

	/**
	 * The body's constructor already read the nonce, so refreshNonce must run before this request
	 * is built.
	 */
	@POST("https://auth-service.example/login/v1.0/access-token.json")
	Call<AuthResponseData<AccessTokenData>> fetchAccessToken(@Body AccessTokenRequestData params);
	/**
	 * After success, the returned key is stored through refreshInstanceKey, and later requests are
	 * signed with it.
	 */
	@POST("https://auth-service.example/login/v1.0/instance-key.json")
	Call<AuthResponseData<InstanceKeyData>> fetchInstanceKey(@Body InstanceKeyRequestData params);
}
