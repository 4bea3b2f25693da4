/*
 * Runs the login exchange over SelleviaLoginApi: fetching an instance key, a nonce and an access
 * token, plus logout. Each uses a blocking Retrofit execute, so callers must stay off the Android
 * main thread. Request bodies are built from Ids and one shared PostHashDataHelper.
 * RestLoginResultHandler turns each parsed result into a RestStatus, and on OK the received value
 * is written into Ids. Non-2xx responses are re-parsed from the error body so server statuses
 * still reach the handler, while IO failures become NetworkError.
 */
package sk.evlenex.sellevia.roomcore.api;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.roomcore.api.handler.RestLoginResultHandler;
import sk.evlenex.sellevia.roomcore.api.handler.RestStatus;
import sk.evlenex.sellevia.roomcore.api.model.AccessTokenContent;
import sk.evlenex.sellevia.roomcore.api.model.AccessTokenResult;
import sk.evlenex.sellevia.roomcore.api.model.InstanceKeyContent;
import sk.evlenex.sellevia.roomcore.api.model.InstanceKeyResult;
import sk.evlenex.sellevia.roomcore.api.model.LoginData;
import sk.evlenex.sellevia.roomcore.api.model.LogoutContent;
import sk.evlenex.sellevia.roomcore.api.model.NonceContent;
import sk.evlenex.sellevia.roomcore.api.model.NonceResult;
import sk.evlenex.sellevia.roomcore.api.model.PostHashDataHelper;
import sk.evlenex.sellevia.roomcore.common.StatusInterface;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class SelleviaLoginApiManager {
    private static final String debugTag = SelleviaLoginApiManager.class.getName();
    private SelleviaLoginApi.SelleviaLoginApiInterface apiInterface;
    private PostHashDataHelper postHashDataHelper;
    private RestLoginResultHandler resultHandler;
    private CryptUtil cryptUtil;

    /**
     * The handler shares the request-side PostHashDataHelper and CryptUtil instance and keeps the
     * Ids given here; each later call takes its own Ids argument.
     */
    public SelleviaLoginApiManager(Ids ids) {
        this.apiInterface = SelleviaLoginApi.getServiceClient();
        postHashDataHelper = new PostHashDataHelper();
        cryptUtil = CryptUtil.getInstance();

        resultHandler = new RestLoginResultHandler(postHashDataHelper, cryptUtil, ids);
    }


    /**
     * Returns Undefined when the error body is not JSON, NetworkError on IO failure, and otherwise
     * the handler's status. The instance key is stored only on OK.
     */
    public RestStatus initInstanceKey(Ids ids) {

        RestStatus status;
        InstanceKeyContent instanceKeyContent = new InstanceKeyContent(ids, postHashDataHelper);
        Response<InstanceKeyResult> response;
        InstanceKeyResult instanceKeyResult;
        try {

            response = apiInterface.getInstanceKey(instanceKeyContent).execute();
            // Retrofit gives a null body for non-2xx responses, so the error body is parsed into
            // the same result type to read the server's status.
            instanceKeyResult = response.body();

            if (instanceKeyResult == null) {
                Gson gson = new Gson();
                try {
                    // Passing through JSONObject first makes a non-JSON error body fail as a
                    // JSONException that returns Undefined, instead of reaching Gson.
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    instanceKeyResult = gson.fromJson(jsonObject.toString(), InstanceKeyResult.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(debugTag, "jsonException", e);
                    return RestStatus.Undefined;
                }
            }

        } catch (IOException e) {
            Log.e(debugTag, "instance key", e);
            return RestStatus.NetworkError;
        }

        // A result whose data is null goes to getStatusWithOutHash; any other goes to getStatus.
        if (instanceKeyResult.getData() == null) {
            status = resultHandler.getStatusWithOutHash(instanceKeyResult);
        } else status = resultHandler.getStatus(instanceKeyResult);


        // Compares codes rather than enum instances.
        if (status.getCode() == RestStatus.OK.getCode()) {
            ids.storeInstanceKey(instanceKeyResult.getInstanceKey());
        }

        return status;
    }


    /**
     * Follows the same flow as initInstanceKey, but on OK the nonce is set on ids.
     */
    public StatusInterface getNonce(Ids ids) {

        StatusInterface status;
        NonceContent nonceContent = new NonceContent(ids, postHashDataHelper);
        retrofit2.Response<NonceResult> response;
        NonceResult nonceResult;
        try {

            response = apiInterface.getNonce(nonceContent).execute();
            nonceResult = response.body();

            if (nonceResult == null) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    nonceResult = gson.fromJson(jsonObject.toString(), NonceResult.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(debugTag, "jsonException", e);
                    return RestStatus.Undefined;
                }
            }

        } catch (IOException e) {
            e.getMessage();
            Log.e(debugTag, "nonce", e);
            return RestStatus.NetworkError;
        }
        if (nonceResult.getData() == null) {
            status = resultHandler.getStatusWithOutHash(nonceResult);
        } else status = resultHandler.getStatus(nonceResult);

        if (status.getCode() == RestStatus.OK.getCode()) {
            ids.setNonce(nonceResult.getNonce());
        }

        return status;
    }


    /**
     * Unlike the other requests, a missing body first checks response.message() for a known code
     * before parsing the error body.
     */
    public StatusInterface getAccessToken(Ids ids, LoginData loginData) {
        RestStatus status;
        AccessTokenContent accessTokenContent = new AccessTokenContent(ids, postHashDataHelper, loginData);
        Response<AccessTokenResult> response;
        AccessTokenResult accessTokenResult = null;
        try {
            response = apiInterface.getAccessToken(accessTokenContent).execute();
            accessTokenResult = response.body();

            if (accessTokenResult == null) {
                if (response.message() != null) {
                    status = handleAccessTokenError(response.message());
                    if (status != RestStatus.Undefined) {
                        return status;
                    }
                }

                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    accessTokenResult = gson.fromJson(jsonObject.toString(), AccessTokenResult.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return RestStatus.Undefined;
                }
            }

        } catch (IOException e) {
            // map a known HTTP error code in the message to a login status
            if (e.getMessage() != null) {
                status = handleAccessTokenError(e.getMessage());
                if (status != RestStatus.Undefined) {
                    return status;
                }
            }
            Log.e(debugTag, "access", e);
            return RestStatus.NetworkError;
        }

        // Always uses getStatus here, with no null-data branch as in the other requests.
        status = resultHandler.getStatus(accessTokenResult);
        if (status.getCode() == RestStatus.OK.getCode()) {
            ids.setAccessToken(accessTokenResult.getAccessToken());
            // The token and password code are written only on OK.
            storePswdCode(ids, accessTokenResult);
        }
        return status;
    }

    /**
     * Matches substrings in the listed order, so the first hit wins: "HTTP 403 Forbidden" gives
     * AccessBlocked, and text holding both "401" and "405" gives IncorrectLoginOrPassword.
     * Undefined tells callers to continue with their fallback.
     */
    private RestStatus handleAccessTokenError(String error) {

        if (error.contains("401")) return RestStatus.IncorrectLoginOrPassword;
        if (error.contains("402")) return RestStatus.BlockedUser;
        if (error.contains("403")) return RestStatus.AccessBlocked;
        if (error.contains("405")) return RestStatus.AccessRateLimitExceeded;

        return RestStatus.Undefined;
    }

    /**
     * Stores the server's code when none is held, keeps the held one when they are equal, and
     * otherwise replaces it unless the new code is null. For example, held "a" with server null
     * keeps "a".
     */
    public void storePswdCode(Idsable ids, AccessTokenResult accessTokenResult) {
        if (ids.getPswCode() == null) {
            ids.storePswCode(accessTokenResult.getPswdCode());
            return;
        }

        if (ids.getPswCode().equals(accessTokenResult.getPswdCode())) {
            return;
        }

        if (!ids.getPswCode().equals(accessTokenResult.getPswdCode())){
            if (accessTokenResult.getPswdCode() != null)
                ids.storePswCode(accessTokenResult.getPswdCode());
            return;
        }

    }

    /**
     * Any completed HTTP exchange, including an error status, returns OK; only IO failures give
     * NetworkError.
     */
    public StatusInterface logout(Idsable ids, LoginData loginData) {
        LogoutContent logoutContent= new LogoutContent(ids, loginData);

        try {
            apiInterface.logout(logoutContent).execute();

        } catch (IOException e) {
            Log.e(debugTag, "logout", e);
            return RestStatus.NetworkError;
        }

        return RestStatus.OK;
    }

}
