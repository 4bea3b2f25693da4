/*
 * Runs the ping call for PingUseCase. It builds a PingRequestData from the use-case parameters and
 * the API manager's auth data, then sends it through the authenticated PingApi. Each response is
 * mapped to RawPingResponse, and any error is logged.
 */
package sk.evlenex.sellevia.newpokec.ping.api.repository;

import android.util.Log;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.newpokec.ping.api.maper.PingResponseMaper;
import sk.evlenex.sellevia.newpokec.ping.api.model.PingRequestData;
import sk.evlenex.sellevia.newpokec.ping.api.model.RawPingResponse;
import sk.evlenex.sellevia.newpokec.ping.api.usecase.PingUseCase;

public class PingApiRepositoryImpl implements PingApiRepository {

    private SelleviaApi apiManager;
    private PingApi pingApi;

    public PingApiRepositoryImpl(SelleviaApi apiManager) {
        this.apiManager = apiManager;
        this.pingApi = apiManager.createApi(PingApi.class);
    }

    @Override
    public Observable<RawPingResponse> executePing(PingUseCase.Params params) {
        // The request data, and with it getAuthData, is built inside the lambda, so it is read
        // each time authenticatedApi runs that lambda. doOnError logs the error but still passes
        // it downstream.
        return apiManager.authenticatedApi(() ->
                pingApi.getPing(createPushRegRequestData(params))
        )
                .map(PingResponseMaper::mapPingResponse)
                .doOnError(e -> Log.e(PingApiRepositoryImpl.class.getName(), e.getMessage()));

    }

    private Object createPushRegRequestData(PingUseCase.Params params) {

        return PingRequestData.createRequestData(apiManager.getAuthData(), params.section,
                params.addUserSimple, params.opponentId);
    }

}
