/*
 * Every call funnels into execute. It checks connectivity, applies the request's timeouts on a
 * copy of the client, adds an empty body to a bodiless POST or PUT, and runs the call on the
 * calling thread. The JSON variants wrap a string or multipart into a body, try CacheService for
 * GETs that ask for a max age, parse the answer with Gson, and store successful answers back.
 * makeRequest skips parsing and caching and returns status, reason and body bytes. Failed I/O
 * surfaces as NetworkException, an offline device as NoNetworkException and unreadable JSON as
 * ResponseException.
 */
package eu.inloop.azetlogin.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.mimecraft.Multipart;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import eu.inloop.azetlogin.Request;
import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.exception.NetworkException;
import eu.inloop.azetlogin.retrofit.exception.NoNetworkException;
import eu.inloop.azetlogin.retrofit.exception.RequestException;
import eu.inloop.azetlogin.retrofit.exception.ResponseException;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;

/**
 * Sends the library's requests over the app's OkHttp client, with the request's timeouts and the
 * app's user agent. A JSON answer is read into the result class whatever its HTTP status, because
 * the API reports its errors in the body (code and status).
 */
public class OkHttpService {

    /**
     * Used for string bodies sent as JSON and for the empty body that execute puts on a bodiless
     * POST or PUT.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context mContext;
    private final OkHttpClient mClient;
    private final String mUserAgent;
    private final Gson mGson = new Gson();

    public OkHttpService(Context context, OkHttpClient client, String userAgent) {
        mContext = context;
        mClient = client;
        mUserAgent = userAgent;
    }

    public <T> T makeJSONRequest(String url, String method, Class<T> resultClass, Request<?> request) throws RequestException {
        // The cast picks the String overload, so a null body leads to a request without one.
        return makeJSONRequest(url, method, (String) null, resultClass, request);
    }

    public <T> T makeJSONRequest(String url, String method, String json, Class<T> resultClass, Request<?> request) throws RequestException {
        return makeJSONRequest(url, method, json == null ? null : RequestBody.create(JSON, json), resultClass, request);
    }

    public <T> T makeMultiPartJSONRequest(String url, String method, Multipart multipart, Class<T> resultClass, Request<?> request) throws RequestException {
        return makeJSONRequest(url, method, new MultipartBody(multipart, request), resultClass, request);
    }

    /**
     * The raw answer, whatever its status; the caller reads the body.
     */
    public Response makeRequest(String url, String method, String contentType, String content, Request<?> request) throws RequestException {
        // A null content sends no body, and contentType is parsed only when there is content.
        RequestBody body = content == null ? null : RequestBody.create(MediaType.parse(contentType), content);
        com.squareup.okhttp.Response response = execute(url, method, body, request);
        try {
            // The whole body is read into memory here; a failed read becomes a NetworkException,
            // like a failed call.
            return new Response(response.code(), response.message(), response.body().bytes());
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    private <T> T makeJSONRequest(String url, String method, RequestBody body, Class<T> resultClass, Request<?> request) throws RequestException {
        // Only reads are cached: a fresh enough copy answers without going to the network.
        String cacheKey = "GET".equals(method) && request != null && request.getCacheMaxAgeInMillis() > 0 ? request.getCacheKey() : null;
        CacheService cache = CacheService.getInstance();
        // CacheService is null until its init has run, and then caching is skipped. Example: with
        // a max age of 60000 ms, an entry stored 30 s ago answers from memory; if it was stored 90
        // s ago, get returns null and the request goes out.
        String cached = cacheKey != null && cache != null ? cache.get(cacheKey, request.getCacheMaxAgeInMillis()) : null;
        if (cached != null) {
            return parse(cached, resultClass);
        }
        String json;
        boolean successful;
        try {
            com.squareup.okhttp.Response response = execute(url, method, body, request);
            // The status is recorded before the body is read, because a non-2xx answer is still
            // parsed and returned, just never cached.
            successful = response.isSuccessful();
            json = response.body().string();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        T result = parse(json, resultClass);
        // A body that parses to null is not stored.
        if (successful && cacheKey != null && cache != null && result != null) {
            cache.put(cacheKey, json);
        }
        return result;
    }

    private <T> T parse(String json, Class<T> resultClass) throws ResponseException {
        try {
            return mGson.fromJson(json, resultClass);
        } catch (JsonParseException e) {
            // The raw body goes into the message to show what could not be read.
            throw new ResponseException("Unreadable answer: " + json, e);
        }
    }

    private com.squareup.okhttp.Response execute(String url, String method, RequestBody body, Request<?> request) throws RequestException {
        if (!isOnline()) {
            throw new NoNetworkException();
        }
        OkHttpClient client = mClient;
        if (request != null) {
            // Timeouts are set on a clone, which leaves the shared client's settings unchanged for
            // other callers; a null request keeps the client's own timeouts.
            client = mClient.clone();
            client.setReadTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS);
            client.setConnectTimeout(request.getConnectionTimeout(), TimeUnit.MILLISECONDS);
        }
        // POST and PUT need a body, even an empty one.
        if (body == null && ("POST".equals(method) || "PUT".equals(method))) {
            body = RequestBody.create(JSON, "");
        }
        com.squareup.okhttp.Request httpRequest = new com.squareup.okhttp.Request.Builder()
                .url(url)
                .method(method, body)
                .header("User-Agent", mUserAgent)
                .build();
        try {
            // Blocks the calling thread until the response arrives.
            return client.newCall(httpRequest).execute();
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A mimecraft multipart as a request body that reports its upload progress to the request.
     */
    private static final class MultipartBody extends RequestBody {
        private final Multipart mMultipart;
        private final Request<?> mRequest;

        MultipartBody(Multipart multipart, Request<?> request) {
            mMultipart = multipart;
            mRequest = request;
        }

        @Override
        public MediaType contentType() {
            // The multipart's own Content-Type header carries the boundary its parts are written
            // with.
            return MediaType.parse(mMultipart.getHeaders().get("Content-Type"));
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Passed on as the total length; -1 stands for unknown, as when there is no request.
            final long length = mRequest != null ? mRequest.getRequestSize() : -1;
            OutputStream out = new FilterOutputStream(sink.outputStream()) {
                long written;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    // Here out is the wrapped sink stream, not the local variable being declared.
                    // Example: a 10000-byte body written in 4096-byte chunks reports (4096, 4096,
                    // 10000), then (4096, 8192, 10000), then (1808, 10000, 10000).
                    out.write(b, off, len);
                    written += len;
                    if (mRequest != null) {
                        mRequest.reportUploadedLength(len, written, length);
                    }
                }
            };
            mMultipart.writeBodyTo(out);
            // Flushes the sink's buffer so every written byte reaches the connection.
            out.flush();
        }
    }
}
