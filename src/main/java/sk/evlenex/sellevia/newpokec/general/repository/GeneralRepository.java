/*
 * Data-layer contract that turns use-case parameters into an Observable of the device-info
 * response.
 */
package sk.evlenex.sellevia.newpokec.general.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.newpokec.general.model.DeviceInfoResponseData;
import sk.evlenex.sellevia.newpokec.general.usecase.GeneralUseCase;

public interface GeneralRepository {
    Observable<DeviceInfoResponseData> putDeviceInfo(GeneralUseCase.Params params);
}
