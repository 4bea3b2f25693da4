/*
 * Builds the one shared Retrofit client for the login service and declares its three POST
 * endpoints: instance key, nonce and access token. Each endpoint takes a JSON body and returns a
 * parsed result. The client is created on the first getServiceClient call and cached in a static
 * field. Every request carries a User-Agent built from the app name, version, OS release and
 * device name.
 */
package sk.evlenex.sellevia.freeapi;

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

import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.freeapi.model.AccessTokenContent;
import sk.evlenex.sellevia.freeapi.model.AccessTokenResult;
import sk.evlenex.sellevia.freeapi.model.InstanceKeyContent;
import sk.evlenex.sellevia.freeapi.model.InstanceKeyResult;
import sk.evlenex.sellevia.freeapi.model.NonceContent;
import sk.evlenex.sellevia.freeapi.model.NonceResult;
import sk.evlenex.sellevia.verification.interceptor.UserAgentInterceptor;

public class SelleviaLoginApi {

    /**
     * Retrofit requires the base URL to end in a slash, and the relative paths below resolve
     * against it; for example, nonce.json becomes .../login/v1.0/nonce.json.
     */
    private static String API_URL = "https://api.login-service.example/login/v1.0/";
    /**
     * Built once at class load, e.g. "Sellevia.sk/2.1.9 (Android <release>; <device name>)".
     */
    private static final String userAgent = "Sellevia.sk" + "/" + "2.1.9" + " (Android " + Build.VERSION.RELEASE + "; " + getDeviceName() + ")";
    private static SelleviaFreeLoginApiInterface selleviaFreeLoginApiInterface;

    /**
     * The methods return plain Call objects, which SelleviaLoginApiManager runs synchronously with
     * execute.
     */
    public interface SelleviaFreeLoginApiInterface {
        @POST("instance-key.json")
        Call<InstanceKeyResult> getInstanceKey(@Body InstanceKeyContent body);

        @POST("nonce.json")
        Call<NonceResult> getNonce(@Body NonceContent body);

        @POST("access-token.json")
        Call<AccessTokenResult> getAccessToken(@Body AccessTokenContent body);
    }


    public static SelleviaFreeLoginApiInterface getServiceClient() {
        // The client is built only on the first call; later calls return the cached instance.
        if (selleviaFreeLoginApiInterface == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();


            // bodies carry instance keys, nonces and access tokens, so they are not logged
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            try {
                // Throws AssertionError if the platform cannot create and initialise a default TLS
                // context.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
            } catch (GeneralSecurityException e) {
                throw new AssertionError(); // The system has no TLS. Just give up.
            }

            // The User-Agent is set at network level. BackendSetting's interceptor and then the
            // logger run at application level, so the log shows each request after BackendSetting
            // has handled it.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new UserAgentInterceptor(userAgent))
                    .addInterceptor(BackendSetting.okHttp3())
                    .addInterceptor(logging)
                    .build();


            // Gson turns the content objects into JSON and parses the replies into the result
            // types.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();

            selleviaFreeLoginApiInterface = retrofit.create(SelleviaFreeLoginApiInterface.class);
        }

        return selleviaFreeLoginApiInterface;
    }


    /**
     * For example, manufacturer "maker" with model "maker M1" gives "Maker M1", and with model
     * "M1" also gives "Maker M1". The prefix test is case sensitive.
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
     * Null or empty input yields an empty string. Only the first character is upper-cased, so
     * "maker" becomes "Maker" and the rest is kept as it is.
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

}
