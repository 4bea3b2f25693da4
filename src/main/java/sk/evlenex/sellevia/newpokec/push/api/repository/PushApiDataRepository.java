/*
 * Implements the push repository over Retrofit: the constructor builds a PushApi from the shared
 * SelleviaApi, and each method builds a request object carrying the current auth data, sends it
 * through authenticatedApi, unwraps the ResponseData envelope to its data payload and logs any
 * error before passing it on. The Params token is the only caller input; the unregister and sync
 * requests are built from auth data alone.
 */
package sk.evlenex.sellevia.newpokec.push.api.repository;

import android.util.Log;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.newpokec.push.api.model.request.PushRegRequestData;
import sk.evlenex.sellevia.newpokec.push.api.model.request.PushSyncRequestData;
import sk.evlenex.sellevia.newpokec.push.api.model.request.PushUnregRequestData;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushSyncResponseData;
import sk.evlenex.sellevia.newpokec.push.api.usecase.FCMPushRegisterUseCase;

public class PushApiDataRepository implements PushApiRepository {

    private SelleviaApi apiManager;
    private PushApi pushApi;

    public PushApiDataRepository(SelleviaApi apiManager) {
        this.apiManager = apiManager;
        pushApi = apiManager.createApi(PushApi.class);
    }

    @Override
    public Observable<PushRegResponseData> registerPush(FCMPushRegisterUseCase.Params params) {
        // The call sits inside a lambda, so the request, and the auth data read from apiManager,
        // is built only when authenticatedApi invokes it, not when registerPush is called;
        // doOnError only logs, and the error still reaches the subscriber.
        return apiManager.authenticatedApi(() -> pushApi.putPushToken(createPushRegRequestData(params)))
                .map(data -> data.data)
                .doOnError(e -> Log.e("PushApiDataRepository", e.getMessage()));
    }

    @Override
    public Observable<PushRegResponseData> unregisterPush() {
        return apiManager.authenticatedApi(() -> pushApi.deletePushToken(createPushUnregisterRequestData()))
                .map(data -> data.data)
                .doOnError(e -> Log.e("PushApiDataRepository", e.getMessage()));
    }

    @Override
    public Observable<PushSyncResponseData> getPushSettings() {
        return apiManager.authenticatedApi(() -> pushApi.getPushSettings(createPushSettingsRequestData()))
                .map(data -> data.data)
                .doOnError(e -> Log.e("PushApiDataRepository", e.getMessage()));
    }

    /**
     * Returned as Object because the PushApi methods take untyped parameters.
     */
    private Object createPushSettingsRequestData() {
        return new PushSyncRequestData(apiManager.getAuthData());
    }

    private Object createPushRegRequestData(FCMPushRegisterUseCase.Params params) {
        return new PushRegRequestData(apiManager.getAuthData(), params.fcmToken);
    }

    private Object createPushUnregisterRequestData() {
        return new PushUnregRequestData(apiManager.getAuthData());
    }
}
