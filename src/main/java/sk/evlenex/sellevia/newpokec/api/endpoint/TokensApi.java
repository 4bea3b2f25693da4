/*
 * Declares the same three endpoints with relative paths, resolved against the Retrofit base URL.
 * It uses the request and response types from the token package and returns plain ResponseData
 * rather than AuthResponseData.
 */
package sk.evlenex.sellevia.newpokec.api.endpoint;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.api.token.access_token.AccessTokenData;
import sk.evlenex.sellevia.newpokec.api.token.access_token.AccessTokenRequestData;
import sk.evlenex.sellevia.newpokec.api.token.instance_key.InstanceKeyData;
import sk.evlenex.sellevia.newpokec.api.token.instance_key.InstanceKeyRequestData;
import sk.evlenex.sellevia.newpokec.api.token.nonce.NonceData;
import sk.evlenex.sellevia.newpokec.api.token.nonce.NonceRequestData;

public interface TokensApi {
	/**
	 * The leading slash makes Retrofit resolve the path from the host root, dropping any path
	 * segment in the base URL.
	 */
	@POST("/nonce.json")
	Call<ResponseData<NonceData>> fetchNonce(@Body NonceRequestData params);

	@POST("/access-token.json")
	Call<ResponseData<AccessTokenData>> fetchAccessToken(@Body AccessTokenRequestData params);
	@POST("/instance-key.json")
	Call<ResponseData<InstanceKeyData>> fetchInstanceKey(@Body InstanceKeyRequestData params);
}
