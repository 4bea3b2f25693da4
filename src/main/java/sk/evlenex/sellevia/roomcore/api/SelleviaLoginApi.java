/*
 * Builds the Retrofit service for the login endpoints' four JSON POSTs once per process and hands
 * it out through getServiceClient. The OkHttp client adds a User-Agent made from the app version,
 * Android release and device name. It also logs bodies in debug builds and applies the
 * BackendSetting interceptor. Gson converts bodies and an RxJava call adapter is registered.
 * Callers such as SelleviaLoginApiManager share the static instance, so the first call fixes its
 * configuration.
 */
package sk.evlenex.sellevia.roomcore.api;

import android.os.Build;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import sk.sellevia.BuildConfig;

import sk.evlenex.sellevia.common.BackendSetting;

import sk.evlenex.sellevia.roomcore.api.model.AccessTokenContent;
import sk.evlenex.sellevia.roomcore.api.model.AccessTokenResult;
import sk.evlenex.sellevia.roomcore.api.model.InstanceKeyContent;
import sk.evlenex.sellevia.roomcore.api.model.InstanceKeyResult;
import sk.evlenex.sellevia.roomcore.api.model.LogoutContent;
import sk.evlenex.sellevia.roomcore.api.model.LogoutResult;
import sk.evlenex.sellevia.roomcore.api.model.NonceContent;
import sk.evlenex.sellevia.roomcore.api.model.NonceResult;
import sk.evlenex.sellevia.verification.interceptor.UserAgentInterceptor;

public class SelleviaLoginApi {
    /**
     * Created on the first getServiceClient call and returned unchanged afterwards.
     */
    private static SelleviaLoginApiInterface selleviaLoginApiInterface;
    private static String API_URL;
    private static String develop ="developer";

    /**
     * Built once at class load. For version 2.0, Android 10 and device "Acme X1", it reads
     * "Miestnosti/2.0 (Android 10; Acme X1)".
     */
    private static final String userAgent = "Miestnosti/" + BuildConfig.VERSION_NAME + " (Android " + android.os.Build.VERSION.RELEASE + "; " + getDeviceName() + ")";

    public static SelleviaLoginApiInterface getServiceClient() {
        // Assigned on every call, but only the value seen on the first call reaches Retrofit,
        // since later calls return the cached instance.
        API_URL = "https://api.roomchat.example/login/v1.0/";

        if (selleviaLoginApiInterface == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs full requests and responses in debug builds only; release builds log
            // nothing.
            loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            // The network interceptor sets User-Agent on the request actually sent; the logging
            // interceptor logs headers and bodies at application level in debug builds only.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new UserAgentInterceptor(userAgent))
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(BackendSetting.okHttp3())
                    .build();

            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init( null, null, null);
            } catch (GeneralSecurityException e) {
                throw new AssertionError();
            }

            // Retrofit requires the base URL to end in "/", so relative paths like "nonce.json"
            // resolve beneath it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            selleviaLoginApiInterface = retrofit.create(SelleviaLoginApiInterface.class);
        }
        return selleviaLoginApiInterface;
    }

    /**
     * The model is used alone when it already starts with the manufacturer name. The match is
     * case-sensitive: manufacturer "Acme" with model "Acme X1" gives "Acme X1", while "acme" with
     * "X1" gives "Acme X1", and "Acme" with "acme X1" gives "Acme acme X1".
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character. Null or empty input gives "", and "x1" gives "X1".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Each method POSTs its content object as Gson JSON to a path under the base URL and returns a
     * Call that callers execute or enqueue.
     */
    public interface SelleviaLoginApiInterface {
        @POST("nonce.json")
        retrofit2.Call<NonceResult> getNonce(
                @Body NonceContent nonceContent
        );

        @POST("access-token.json")
        retrofit2.Call<AccessTokenResult> getAccessToken(@Body AccessTokenContent accessTokenContent);

        @POST("logout.json")
        Call<LogoutResult> logout(@Body LogoutContent logoutContent);

        @POST("instance-key.json")
        retrofit2.Call<InstanceKeyResult> getInstanceKey(
                @Body InstanceKeyContent instanceKeyContent
        );

    }
}
