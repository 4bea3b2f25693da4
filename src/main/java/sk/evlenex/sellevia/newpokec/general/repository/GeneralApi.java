/*
 * Retrofit interface whose single call sends the device-info body with PUT to the general/ path
 * and emits the wrapped response.
 */
package sk.evlenex.sellevia.newpokec.general.repository;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.general.model.DeviceInfoResponseData;

public interface GeneralApi {
    @PUT("general/")
    Observable<ResponseData<DeviceInfoResponseData>> putDeviceInfo(@Body Object data);
}
