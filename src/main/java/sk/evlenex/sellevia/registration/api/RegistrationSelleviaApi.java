package sk.evlenex.sellevia.registration.api;

import android.os.Build;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import sk.evlenex.sellevia.common.BackendSetting;
import sk.evlenex.sellevia.location.api.model.BaseResult;
import sk.evlenex.sellevia.location.api.model.registration.CitiesResult;
import sk.evlenex.sellevia.location.api.model.registration.CountriesResult;
import sk.evlenex.sellevia.location.api.model.registration.GpsCityResult;
import sk.evlenex.sellevia.location.api.model.registration.LocationWhisperResult;
import sk.evlenex.sellevia.location.api.model.registration.RegionsResult;
import sk.evlenex.sellevia.registration.api.model.RegistrationContent;
import sk.evlenex.sellevia.registration.api.model.ValidationUserNameResult;
import sk.evlenex.sellevia.registration.api.model.VersionResult;
import sk.evlenex.sellevia.verification.interceptor.UserAgentInterceptor;

/**
 * Static holder for two lazily built Retrofit services: one on the configurable API_URL and one on
 * the fixed API_URL_VERSION. It also holds version and update fields that callers set.
 */
public class RegistrationSelleviaApi {

  /**
   * Stays empty until setApiUrl is called. Retrofit rejects an empty base URL and needs a base URL
   * with a path to end in "/". Set it before the first getServiceClient call.
   */
  private static String API_URL = "";
  private static String API_URL_VERSION = "https://api.example/registration/";

  private static RegistrationSelleviaApiInterface registrationSelleviaApiInterface = null;
  private static RegistrationSelleviaApiInterface registrationVersioningApiInterface = null;

  /**
   * Holds whichever Retrofit was built most recently by either getter. ErrorUtils takes its error
   * converter from this instance.
   */
  private static Retrofit retrofit;

  private static int typeUpdate;
  private static String newestVersion = "";

  /**
   * Service client for the versioning endpoint at API_URL_VERSION
   *
   * @return service client interface with declared API methods
   */
  public static RegistrationSelleviaApiInterface getServiceClientVersion(String userAgent) {
    // Built only once. On later calls the userAgent argument is ignored, and the cached client
    // keeps the first one.
    if (registrationVersioningApiInterface == null) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

      // requests carry passwords, so nothing is logged
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      // The user agent sits in a network interceptor, so it applies to each request that actually
      // goes over the network.
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
          .addNetworkInterceptor(new UserAgentInterceptor(userAgent))
          .addInterceptor(BackendSetting.okHttp3())
          .addInterceptor(logging)
          .build();

      // Overwrites the shared retrofit field, so getRetrofit now returns this client.
      retrofit = new Retrofit.Builder().baseUrl(API_URL_VERSION)
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .client(okHttpClient)
          .build();

      registrationVersioningApiInterface = retrofit.create(RegistrationSelleviaApiInterface.class);
    }

    return registrationVersioningApiInterface;
  }

  public static RegistrationSelleviaApiInterface getServiceClient(String userAgent) {
    // API_URL is read only here, on the first call. Changing it later with setApiUrl does not
    // affect the cached interface.
    if (registrationSelleviaApiInterface == null) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

      // requests carry passwords, so nothing is logged
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      OkHttpClient okHttpClient = new OkHttpClient.Builder()
          .addNetworkInterceptor(new UserAgentInterceptor(userAgent))
          .addInterceptor(BackendSetting.okHttp3())
          .addInterceptor(logging)
          .build();

      // Overwrites the shared retrofit field as well, replacing any versioning client stored
      // there.
      retrofit = new Retrofit.Builder().baseUrl(API_URL)
          .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .client(okHttpClient)
          .build();

      registrationSelleviaApiInterface = retrofit.create(RegistrationSelleviaApiInterface.class);
    }

    return registrationSelleviaApiInterface;
  }

  public static Retrofit getRetrofit() {
    return retrofit;
  }

  /**
   * Both getters return this same interface, so every method exists on both clients. The getter
   * used decides which base URL a call hits. Paths have no leading slash, so they resolve under
   * the path of the base URL.
   */
  public interface RegistrationSelleviaApiInterface {

    /**
     * To change request verb for provided methods, change annotation above the method
     */

    /**
     * Create new user with provided base and extended profile data
     *
     * @param request object {@link RegistrationContent model}
     * @return {@link Call} with {@link BaseResult} server response
     */
    @POST("register") Call<BaseResult> postRegistration(
        @Body RegistrationContent request);

    /**
     * Validate username with server side rules and suggestion list
     * Pass username to validate and identificator
     *
     * @param request mapped {@link sk.evlenex.sellevia.registration.api.model.ValidateUserNameContent model}
     * @return {@link Call} with {@link ValidationUserNameResult} server response
     */
    @GET("validation/username/") Call<ValidationUserNameResult> getValidationUserName(
        @QueryMap Map<String, String> request);

    /**
     * Validate ASL for given gender, age and location
     *
     * @param request mapped {@link sk.evlenex.sellevia.registration.api.model.ValidateASLContent model}
     * @return {@link Call} with {@link BaseResult} server response
     */
    @GET("validation/asl/") Call<BaseResult> getValidationAsl(
        @QueryMap Map<String, String> request);

    /**
     * Validate password with length and strength rules. The fields go as a form in the POST body,
     * so the password stays out of the URL.
     *
     * @param request mapped {@link sk.evlenex.sellevia.registration.api.model.ValidatePasswordContent model}
     * @return {@link Call} with {@link BaseResult} server response
     */
    @FormUrlEncoded
    @POST("validation/password/") Call<BaseResult> getValidationPassword(
        @FieldMap Map<String, String> request);

    /**
     * Pass unvalidated phone number to server for validation.
     *
     * @param request mapped {@link sk.evlenex.sellevia.registration.api.model.ValidatePhoneContent model}
     * @return {@link Call} with {@link BaseResult} server response
     */
    @GET("validation/phone/") Call<BaseResult> getValidationPhone(
        @QueryMap Map<String, String> request);

    /**
     * Validate registration form data
     *
     * @param request mapped {@link RegistrationContent model}
     * @return {@link Call} with {@link BaseResult} server response
     */
    @GET("registration/register/") Call<BaseResult> getRegisterDataValidation(
        @QueryMap Map<String, String> request);

    /**
     * Return CITIES LIST by region's ID
     *
     * @param request query params
     * @return {@link Call} with {@link CitiesResult} server response
     */
    @GET("list/cities/") Call<CitiesResult> getListCities(@QueryMap Map<String, String> request);

    /**
     * Return COUNTRIES LIST for dialog presentation to user
     *
     * @param request query params
     * @return {@link Call} with {@link CountriesResult} server response
     */
    @GET("list/countries/") Call<CountriesResult> getListCountries(
        @QueryMap Map<String, String> request);

    /**
     * Return REGION'S LIST by country ID
     *
     * @param request query params
     * @return {@link Call} with {@link RegionsResult} server response
     */
    @GET("list/regions/") Call<RegionsResult> getListRegions(@QueryMap Map<String, String> request);

    /**
     * Return user's WHISPER and related CITY info
     *
     * @param request query params
     * @return {@link Call} with {@link LocationWhisperResult} server response
     */
    @GET("location/cityWhisper/") Call<LocationWhisperResult> getWhisper(
        @QueryMap Map<String, String> request);

    /**
     * Return GPS CITY info based on coordinates
     *
     * @param request query params
     * @return {@link Call} with {@link GpsCityResult} server response
     */
    @GET("location/gps/") Call<GpsCityResult> getGpsCity(@QueryMap Map<String, String> request);

    /**
     * Return newest version of used API
     *
     * @param request mapped {@link sk.evlenex.sellevia.registration.api.model.VersionContent model}
     * @return {@link Call} with {@link VersionResult} newest version
     */
    @GET("rtmUrl") Call<VersionResult> getVersion(@QueryMap Map<String, String> request);
  }

  public static String getApiUrl() {

    return API_URL;
  }

  /**
   * Takes effect only if called before the first getServiceClient call. After that, the cached
   * interface keeps the old URL.
   */
  public static void setApiUrl(String apiUrl) {
    API_URL = apiUrl;
  }

  public static int getTypeUpdate() {
    return typeUpdate;
  }

  public static void setTypeUpdate(int typeUpdate) {
    RegistrationSelleviaApi.typeUpdate = typeUpdate;
  }

  public static String getNewestVersion() {
    return newestVersion;
  }

  public static void setNewestVersion(String newestVersion) {
    RegistrationSelleviaApi.newestVersion = newestVersion;
  }

  private static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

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
