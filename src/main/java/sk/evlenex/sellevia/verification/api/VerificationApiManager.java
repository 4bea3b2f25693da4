/*
 * Contract for an object that creates Retrofit service instances for the verification API. It also
 * tracks the base URL, app version and update type reported by the backend, holds app data and the
 * access token, supplies an error-body converter and accepts actions to run on update.
 */
package sk.evlenex.sellevia.verification.api;

import io.reactivex.functions.Action;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public interface VerificationApiManager {

    boolean isVersionUpdated();

    void refresh();

    void updateApiVersion(String url, String version, int typeUpdate);

    <T> T createApi(Class<T> aClass);

    <T> T createVersionedApi(Class<T> aClass);

    VerifyAppData getAppData();

    void updateToken(String string);

    Converter<ResponseBody, ApiError> getErrorConverter();

    String getUrl();

    String getLatestAppVersion();

    int getUpdateType();

    void addUpdateAction(Action action);
}
