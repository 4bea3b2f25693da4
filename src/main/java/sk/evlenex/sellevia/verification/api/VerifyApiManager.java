/*
 * Builds the Retrofit clients for the verification backend and tracks the API URL, app version and
 * update type the backend reports. Two Retrofit instances share one OkHttpClient. retrofit keeps
 * the fixed default base URL and serves createApi and the error converter. versionedRetrofit is
 * rebuilt from actualApiUrl by refresh and serves createVersionedApi. updateApiVersion stores the
 * new values and then calls refresh, which rebuilds the versioned client and runs every registered
 * update action. The clients, URL, user agent and update type are static, so a new instance
 * replaces those of an earlier one.
 */
package sk.evlenex.sellevia.verification.api;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.functions.Action;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.verification.interceptor.AccessTokenInterceptor;
import sk.evlenex.sellevia.verification.interceptor.UserAgentInterceptor;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class VerifyApiManager implements VerificationApiManager {
    private static final String API_URL_VERSION = "https://api.registration.example/registration/";
    /**
     * Starts equal to the default URL and is replaced only by updateApiVersion. Because it is
     * static, it keeps its value when a new manager is created.
     */
    private static String actualApiUrl = API_URL_VERSION;
    private static String userAgent = "";
    private static Retrofit retrofit;
    private static Retrofit versionedRetrofit;
    private static int typeUpdate;
    /**
     * Stays false until updateApiVersion runs. createVersionedApi reads it to decide whether to
     * refresh first.
     */
    private boolean versionUpdated = false;
    private String lastAppVersion = "";
    VerifyAppData appData;
    private Gson gson;
    private final FreeAccessManager freeAccessManager;
    List<Action> updateActions;

    public VerifyApiManager(FreeAccessManager freeAccessManager, VerifyAppData appData) {
        this.appData = appData;
        this.gson = new Gson();
        // freeAccessManager must be assigned before buildOkHttpClient, which passes it to
        // AccessTokenInterceptor.
        this.freeAccessManager = freeAccessManager;
        OkHttpClient httpClient = buildOkHttpClient();
        retrofit = buildRetrofit(API_URL_VERSION, httpClient);
        // Uses the current static actualApiUrl, so a manager created after an earlier update
        // starts on the updated URL.
        versionedRetrofit = buildRetrofit(actualApiUrl, httpClient);
        updateActions = new ArrayList<>();
    }

    private Retrofit buildRetrofit (String apiUrl, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }

    private OkHttpClient buildOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new UserAgentInterceptor(userAgent))
                .addInterceptor(BackendSetting.okHttp3())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new AccessTokenInterceptor(this,freeAccessManager))
                .build();
    }

    @Override
    public boolean isVersionUpdated() {
        return versionUpdated;
    }

    @Override
    public void refresh() {
        // newBuilder keeps the client, call adapter and converter of the default retrofit and
        // replaces only the base URL.
        versionedRetrofit = retrofit.newBuilder().baseUrl(actualApiUrl).build();
        if (updateActions.size()>0) {
            for (Action action: updateActions) {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void updateApiVersion(String url, String version,int typeUpdate) {
        versionUpdated = true;
        lastAppVersion = version;
        actualApiUrl = url;
        this.typeUpdate=typeUpdate;
        // refresh runs after the fields are set, so the rebuilt client and the update actions see
        // the new URL and version.
        refresh();
    }

    @Override
    public <T> T createApi(Class<T> aClass) {
        return retrofit.create(aClass);
    }

    @Override
    public <T> T createVersionedApi(Class<T> aClass) {
        // Until updateApiVersion has been called, every call rebuilds versionedRetrofit and reruns
        // all update actions. After that, the instance built by the last refresh is reused.
        if (!isVersionUpdated())
            refresh();
        return versionedRetrofit.create(aClass);
    }

    @Override
    public VerifyAppData getAppData() {
        return appData;
    }

    @Override
    public void updateToken(String string) {
        // Stores the token in the same appData object that getAppData returns.
        appData.setAccess_token(string);
    }

    @Override
    public Converter<ResponseBody, ApiError> getErrorConverter() {
        // Built from the fixed default retrofit, so ApiError bodies are parsed with its Gson
        // converter, with no annotations passed.
        return retrofit.responseBodyConverter(ApiError.class, new Annotation[0]);
    }

    @Override
    public String getUrl() {
        return actualApiUrl;
    }

    @Override
    public String getLatestAppVersion() {
        return lastAppVersion;
    }

    @Override
    public int getUpdateType() {
        return typeUpdate;
    }

    @Override
    public void addUpdateAction(Action action) {
        updateActions.add(action);
    }
}
