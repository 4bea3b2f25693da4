/*
 * Sends the device-info request. A GeneralApi is created from the SelleviaApi at construction, and
 * putDeviceInfo gives authenticatedApi a supplier that builds the body from current auth data and
 * the caller's user agent. Each wrapped response is then mapped to its inner data.
 */
package sk.evlenex.sellevia.newpokec.general.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.newpokec.general.model.DeviceInfoRequestData;
import sk.evlenex.sellevia.newpokec.general.model.DeviceInfoResponseData;
import sk.evlenex.sellevia.newpokec.general.usecase.GeneralUseCase;

public class GeneralRepositoryImpl implements GeneralRepository {

    private SelleviaApi apiManager;
    private GeneralApi generalApi;

    public GeneralRepositoryImpl(SelleviaApi apiManager) {
        this.apiManager = apiManager;
        // Created once per repository, so every later request reuses this instance.
        generalApi = apiManager.createApi(GeneralApi.class);
    }

    @Override
    public Observable<DeviceInfoResponseData> putDeviceInfo(GeneralUseCase.Params params) {
        // The body is built inside the supplier, so auth data is read each time the supplier runs.
        return apiManager.authenticatedApi(() -> generalApi.putDeviceInfo(createDeviceRequestData(params)))
            .map(data -> data.data);
    }

    /**
     * Returns Object because GeneralApi's body parameter is typed as Object.
     */
    private Object createDeviceRequestData(GeneralUseCase.Params params) {
        return new DeviceInfoRequestData(apiManager.getAuthData(), params.getUserAgent());
    }
}
