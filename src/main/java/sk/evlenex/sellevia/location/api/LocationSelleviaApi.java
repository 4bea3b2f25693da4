package sk.evlenex.sellevia.location.api;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCityResult;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationWhisperResult;
import sk.evlenex.sellevia.location.api.model.sellevia.LocationsResult;
import sk.evlenex.sellevia.verification.interceptor.UserAgentInterceptor;

/**
 * Retrofit client for the location modules of the profiles endpoint. Each call sends one "data"
 * parameter, already URL-encoded by MapperLocation.
 */
public class LocationSelleviaApi {

    private static Retrofit retrofit;
    private static String baseUrl;
    private static LocationSelleviaApiInterface service;

    /**
     * url is the endpoint as the callers give it, ending in "?data="; the parameter is added per
     * call, so the query is cut off to make the base URL. A client is built again for another url.
     */
    public static synchronized LocationSelleviaApiInterface getServiceClient(String url, String userAgent) {
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new UserAgentInterceptor(userAgent))
                    .addInterceptor(BackendSetting.okHttp3())
                    .build();
            int query = url.indexOf('?');
            retrofit = new Retrofit.Builder().baseUrl(query < 0 ? url : url.substring(0, query))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            service = retrofit.create(LocationSelleviaApiInterface.class);
            baseUrl = url;
        }
        return service;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public interface LocationSelleviaApiInterface {
        @GET(".")
        Call<LocationsResult> getLocationList(@QueryMap(encoded = true) Map<String, String> data);

        @GET(".")
        Call<LocationWhisperResult> getLocationWhisper(@QueryMap(encoded = true) Map<String, String> data);

        @GET(".")
        Call<GpsCityResult> getLocationGps(@QueryMap(encoded = true) Map<String, String> data);
    }
}
