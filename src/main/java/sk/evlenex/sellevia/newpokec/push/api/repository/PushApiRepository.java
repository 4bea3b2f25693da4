/*
 * Contract for the push server calls used by the use cases; register takes the use case's Params
 * for its token, while unregister and settings sync need no input.
 */
package sk.evlenex.sellevia.newpokec.push.api.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushSyncResponseData;
import sk.evlenex.sellevia.newpokec.push.api.usecase.FCMPushRegisterUseCase;

public interface PushApiRepository {

    Observable<PushRegResponseData> registerPush(FCMPushRegisterUseCase.Params params);

    Observable<PushRegResponseData> unregisterPush();

    Observable<PushSyncResponseData> getPushSettings();

}
