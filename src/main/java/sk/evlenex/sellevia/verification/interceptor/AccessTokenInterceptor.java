package sk.evlenex.sellevia.verification.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.verification.api.ApiError;
import sk.evlenex.sellevia.verification.api.RestStatusVerification;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;

/**
 * OkHttp interceptor that retries a call once when the server reports an expired token. It
 * proceeds with the request, reads the whole response body into a string and rebuilds the response
 * around that string. If the status is not 200 and the body parses as an ApiError with the
 * ExpiredToken code, it calls getFreeAccess with the manager's app data. Then it copies the
 * request with the manager's current access_token written into the appData JSON, in the query for
 * GET and in the JSON body otherwise, and proceeds with that copy. In every other case, including
 * a failed rebuild, it returns the rebuilt first response.
 */
public class AccessTokenInterceptor implements Interceptor {
    private static final String KEY_APPDATA = "appData";
    private static final String KEY_USERDATA = "userData";

    private final VerificationApiManager verificationApiManager;
    private final FreeAccessManager freeAccessManager;
    private final Gson gson;

    public AccessTokenInterceptor(VerificationApiManager verificationApiManager, FreeAccessManager freeAccessManager) {
        this.verificationApiManager = verificationApiManager;
        this.freeAccessManager = freeAccessManager;
        this.gson = new Gson();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response response = chain.proceed(request);

        // just consume body
        ResponseBody body = response.body();
        // string() reads and closes the body, so it can be read only once, and the rebuilt
        // response carries the same bytes onward.
        String bodyString = body.string();

        // rebuild response since body is consumed
        Response rebuiltResponse = response.newBuilder()
                .body(ResponseBody.create(body.contentType(), bodyString.getBytes()))
                .build();


        if (response.code() != 200) {
            // A non-200 body that does not parse as ApiError JSON is returned as is.
            ApiError selleviaApiError;
            try {
                // Gson yields null for an empty body, which the null check below treats like a
                // parse failure.
                selleviaApiError = gson.fromJson(bodyString, ApiError.class);
            } catch (JsonParseException e) {
                selleviaApiError = null;
            }

            if (selleviaApiError != null && selleviaApiError.getErrorCode() == RestStatusVerification.ExpiredToken.getCode()) {
                this.freeAccessManager.getFreeAccess(this.verificationApiManager.getAppData());
                Request newRequest;
                // Every method other than GET goes through buildPostRequest, which always sends
                // the copy as a POST.
                if (request.method().equals("GET")) {
                    newRequest = buildGetRequest(request);
                } else {
                    newRequest = buildPostRequest(request);
                }

                // A null copy means the rebuild failed, so the original error response is returned
                // instead of a retry.
                if(newRequest != null){
                    return chain.proceed(newRequest);
                }
            }
        }

        return rebuiltResponse;
    }

    private Request buildGetRequest(Request request){

        try {
            // The appData JSON is taken from the query parameter or, if that is absent, from the
            // raw request body, then URL-decoded before parsing.
            JSONObject requestBody = new JSONObject(URLDecoder.decode(this.getQuerryString(request,KEY_APPDATA), "UTF-8"));
            String userDataString = request.url().queryParameter("userData");

            // Overwrites any existing access_token with the value the manager holds after
            // getFreeAccess has returned.
            requestBody.put("access_token", this.verificationApiManager.getAppData().getAccess_token());
            HttpUrl newUrl = request.url().newBuilder()
                    .setQueryParameter(KEY_APPDATA, URLEncoder.encode(requestBody.toString(), "UTF-8"))
                    .setQueryParameter(KEY_USERDATA, userDataString)
                    .build();

            return request.newBuilder()
                    .url(newUrl)
                    .build();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Request buildPostRequest(Request request){

        try {
            String oldBodyString = bodyToString(request.body());
            JSONObject requestBody = new JSONObject(oldBodyString);
            // getJSONObject throws JSONException when appData is missing, which is caught below
            // and yields null.
            JSONObject appData = new JSONObject(requestBody.getJSONObject(KEY_APPDATA).toString());

            appData.put("access_token", this.verificationApiManager.getAppData().getAccess_token());
            requestBody.put(KEY_APPDATA, appData);

            MediaType mediaType = request.body().contentType();

            // Rebuilds the URL unchanged, so only the body differs from the original request.
            HttpUrl newUrl = request.url().newBuilder()
                    .build();

            return request.newBuilder()
                    .url(newUrl)
                    .post(RequestBody.create(mediaType, requestBody.toString()))
                    .build();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null body gives an empty string, and an IO failure gives a fixed non-JSON string; either
     * then fails JSON parsing, so buildPostRequest returns null.
     */
    private String bodyToString(RequestBody request){
        try {
            final Buffer buffer = new Buffer();

            if (request != null)
                request.writeTo(buffer);
            else
                return "";

            return buffer.readUtf8();

        } catch (IOException e) {
            return "did not work";
        }
    }

    private String getQuerryString(Request request, String key){

        String value = request.url().queryParameter(key);

        if(value == null){
            final Buffer buffer = new Buffer();
            try {
                request.body().writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                buffer.close();
            }

            return buffer.readUtf8();
        }else{
            return value;
        }

    }
}
