/*
 * Sends four POST calls to JSON endpoints under one base URL. Each call serializes its content
 * with the shared Gson and passes the body, the expected result class and a fresh request object
 * to OkHttpService.makeJSONRequest. The methods share only the fields set in the constructor and
 * need no set order of calls. Checked failures reach the caller as RequestException thrown by
 * makeJSONRequest.
 */
package eu.inloop.azetlogin.retrofit.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.inloop.azetlogin.AccessTokenRequest;
import eu.inloop.azetlogin.InstanceKeyRequest;
import eu.inloop.azetlogin.LogoutRequest;
import eu.inloop.azetlogin.NonceRequest;
import eu.inloop.azetlogin.retrofit.OkHttpService;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

public class SelleviaLoginService {

    /**
     * Endpoint paths are added by plain concatenation, so a base of /login gives
     * /login/nonce.json, and a trailing slash on the base would double the slash.
     */
    private String mLoginBaseUrl;
    private OkHttpService mOkHttpService;
    private Gson mGson;

    public SelleviaLoginService(OkHttpService okHttpService, String loginBaseUrl) {
        this.mOkHttpService = okHttpService;
        this.mLoginBaseUrl = loginBaseUrl;
        // With HTML escaping off, characters such as < and = are written literally rather than as
        // unicode escapes. With serializeNulls, null fields are sent as JSON null instead of being
        // left out.
        this.mGson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    }

    public AccessTokenRequest.Result login(AccessTokenRequest.Content content) throws RequestException {

        AccessTokenRequest accessTokenRequest = new AccessTokenRequest();

        return mOkHttpService.makeJSONRequest(mLoginBaseUrl + "/access-token.json",
                "POST",
                mGson.toJson(content),
                AccessTokenRequest.Result.class,
                accessTokenRequest);
    }

    public InstanceKeyRequest.Result getInstanceKey(InstanceKeyRequest.Content content) throws RequestException {

        InstanceKeyRequest instanceKeyRequest = new InstanceKeyRequest();

        return mOkHttpService.makeJSONRequest(mLoginBaseUrl + "/instance-key.json",
                "POST",
                mGson.toJson(content),
                InstanceKeyRequest.Result.class,
                instanceKeyRequest);
    }

    public NonceRequest.Result getNonce(NonceRequest.Content content) throws RequestException {

        NonceRequest nonceRequest = new NonceRequest();

        return mOkHttpService.makeJSONRequest(mLoginBaseUrl + "/nonce.json",
                "POST",
                mGson.toJson(content),
                NonceRequest.Result.class,
                nonceRequest);
    }

    public LogoutRequest.Result logout(LogoutRequest.Content content) throws RequestException {

        LogoutRequest nonceRequest = new LogoutRequest();

        return mOkHttpService.makeJSONRequest(mLoginBaseUrl + "/logout.json",
                "POST",
                mGson.toJson(content),
                LogoutRequest.Result.class,
                nonceRequest);
    }
}
