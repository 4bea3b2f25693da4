/*
 * Performs the three login requests synchronously on the calling thread and maps each reply to a
 * RestStatus. Each method builds a request body from ids and the shared PostHashDataHelper, then
 * executes it. For a non-2xx reply it parses the error body as JSON into the same result type.
 * RestLoginResultHandler checks the result with getStatus when the reply has data and with
 * getStatusWithOutHash otherwise. Only an OK status writes the returned instance key, nonce or
 * access token into ids. Network failures become NetworkError, and error bodies that are not JSON
 * objects become Undefined.
 */
package sk.evlenex.sellevia.freeapi;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.handler.RestLoginResultHandler;
import sk.evlenex.sellevia.freeapi.handler.RestStatus;
import sk.evlenex.sellevia.freeapi.model.AccessTokenContent;
import sk.evlenex.sellevia.freeapi.model.AccessTokenResult;
import sk.evlenex.sellevia.freeapi.model.InstanceKeyContent;
import sk.evlenex.sellevia.freeapi.model.InstanceKeyResult;
import sk.evlenex.sellevia.freeapi.model.NonceContent;
import sk.evlenex.sellevia.freeapi.model.NonceResult;
import sk.evlenex.sellevia.freeapi.model.PostHashDataHelper;

/**
 * Sellevia api manager
 */
public class SelleviaLoginApiManager {

    /**
     * All instances share the single client from SelleviaLoginApi.getServiceClient.
     */
    private SelleviaLoginApi.SelleviaFreeLoginApiInterface apiInterface = SelleviaLoginApi.getServiceClient();
    /**
     * Built with the same PostHashDataHelper the request contents use, and bound to the ids given
     * to the constructor, not to each call's ids argument.
     */
    private RestLoginResultHandler resultHandler;
    private final static String debugTag = SelleviaLoginApiManager.class.getName();

    private PostHashDataHelper postHashDataHelper = new PostHashDataHelper();

    public SelleviaLoginApiManager(Idsable ids) {
        this.resultHandler = new RestLoginResultHandler(postHashDataHelper, ids);
    }

    public RestStatus initInstanceKey(Idsable ids) {
        InstanceKeyContent content = new InstanceKeyContent(ids, postHashDataHelper);
        InstanceKeyResult result;
        try {
            // execute blocks until the reply arrives. An IOException while sending, or while
            // reading the error body below, lands in the outer catch and returns NetworkError.
            Response<InstanceKeyResult> resultResponse = apiInterface.getInstanceKey(content).execute();
            result = resultResponse.body();
            if (result == null) {
                // If the errorCode not in range [200..300), then body() is null
                Gson gson = new Gson();
                try {
                    String jString = resultResponse.errorBody().string();
                    // Parsing into a JSONObject first means an error body that is not a JSON
                    // object yields Undefined instead of reaching Gson.
                    JSONObject jObject = new JSONObject(jString);
                    jString = jObject.toString();
                    result = gson.fromJson(jString, InstanceKeyResult.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return RestStatus.Undefined;
                }
            }
        } catch (IOException e) {
            Log.e(debugTag, "instance key", e);
            return RestStatus.NetworkError;
        }

        RestStatus restStatus;

        // The check is chosen by whether the reply has a data part; the rules of each check live
        // in RestLoginResultHandler.
        if (result.getData() != null) {
            restStatus = resultHandler.getStatus(result);
        } else {
            restStatus = resultHandler.getStatusWithOutHash(result);
        }

        // Statuses are compared by code, so any status that carries OK's code counts as success
        // and stores the key.
        if (restStatus.getCode() == RestStatus.OK.getCode()) {
            ids.storeInstanceKey(result.getInstanceKey());
        }

        return restStatus;
    }

    /**
     * @param ids Ids instance
     * @return Call status
     */
    public StatusInterface getNonce(Idsable ids) {
        NonceContent content = new NonceContent(ids, postHashDataHelper);
        NonceResult result;

        try {
            Response<NonceResult> resultResponse = apiInterface.getNonce(content).execute();
            result = resultResponse.body();
            if (result == null) {
                // If the errorCode not in range [200..300), then body() is null
                Gson gson = new Gson();
                try {
                    String jString = resultResponse.errorBody().string();
                    JSONObject jObject = new JSONObject(jString);
                    jString = jObject.toString();
                    result = gson.fromJson(jString, NonceResult.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return RestStatus.Undefined;
                }
            }
        } catch (IOException e) {
            e.getMessage();
            Log.e(debugTag, "nonce", e);
            return RestStatus.NetworkError;
        }

        RestStatus restStatus;

        if (result.getData() != null) {
            restStatus = resultHandler.getStatus(result);
        } else {
            restStatus = resultHandler.getStatusWithOutHash(result);
        }

        if (restStatus.getCode() == RestStatus.OK.getCode()) {
            // Only an OK status saves the nonce. A failed request leaves whatever nonce ids
            // already held.
            ids.setNonce(result.getNonce());
        }

        return restStatus;
    }

    /**
     * Unlike the other requests, the HTTP reason phrase is checked for known codes before the
     * error body is parsed. Results without data go through getStatusWithOutHash.
     */
    public StatusInterface getAccessToken(Idsable ids) {
        AccessTokenContent content = new AccessTokenContent(ids, postHashDataHelper);
        AccessTokenResult result = null;

        try {
            Response<AccessTokenResult> resultResponse = apiInterface.getAccessToken(content).execute();
            result = resultResponse.body();
            if (result == null) {
                // If the errorCode not in range [200..300), then body() is null
                if (resultResponse.message() != null) {
                    // Only a recognised code ends the call here. Undefined falls through to
                    // parsing the error body.
                    RestStatus restStatus = handleAccessTokenError(resultResponse.message());
                    if (restStatus != RestStatus.Undefined) {
                        return restStatus;
                    }
                }

                Gson gson = new Gson();
                try {
                    String jString = resultResponse.errorBody().string();
                    JSONObject jObject = new JSONObject(jString);
                    jString = jObject.toString();
                    result = gson.fromJson(jString, AccessTokenResult.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return RestStatus.Undefined;
                }
            }
        } catch (IOException e) {
            if (e.getMessage() != null) {
                // The exception message is scanned for the same codes, so a failure whose text
                // names one of them returns that status instead of NetworkError.
                RestStatus restStatus = handleAccessTokenError(e.getMessage());
                if (restStatus != RestStatus.Undefined) {
                    return restStatus;
                }
            }

            Log.e(debugTag, "access", e);
            return RestStatus.NetworkError;
        }

        RestStatus restStatus;

        if (result.data != null) {
            restStatus = resultHandler.getStatus(result);
        } else {
            restStatus = resultHandler.getStatusWithOutHash(result);
        }


        if (restStatus.getCode() == RestStatus.OK.getCode()) {
            // Only an OK status overwrites the stored access token.
            ids.setFreeAccessToken(result.getAccessToken());
        }

        return restStatus;
    }

    /**
     * Substring match, tested in the order 401, 402, 403, 405. For example, "HTTP 403" gives
     * AccessBlocked, while a text containing none of them, such as one naming 404, gives
     * Undefined.
     */
    private RestStatus handleAccessTokenError(String m) {

        if (m.contains("401")) {
            return RestStatus.IncorrectLoginOrPassword;
        } else if (m.contains("402")) {
            return RestStatus.BlockedUser;
        } else if (m.contains("403")) {
            return RestStatus.AccessBlocked;
        } else if (m.contains("405")) {
            return RestStatus.AccessRateLimitExceeded;
        }


        return RestStatus.Undefined;
    }

    /**
     * Stores the returned code when none is stored yet, even if that code is null. Otherwise it
     * replaces the stored code only with a different non-null one: stored "a" and returned "b"
     * stores "b", while returned null keeps "a".
     */
    public void storePswdCode(Idsable ids, AccessTokenResult result) {
        if (ids.getPswCode() == null) {
            ids.storePswCode(result.getPswdCode());
        } else if (!ids.getPswCode().equals(result.getPswdCode()) && result.getPswdCode() != null) {
            ids.storePswCode(result.getPswdCode());
        }
    }
}
