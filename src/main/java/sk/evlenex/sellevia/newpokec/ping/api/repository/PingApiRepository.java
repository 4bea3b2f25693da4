/*
 * Contract that turns ping use-case parameters into a stream of RawPingResponse values,
 * implemented by PingApiRepositoryImpl.
 */
package sk.evlenex.sellevia.newpokec.ping.api.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.newpokec.ping.api.model.RawPingResponse;
import sk.evlenex.sellevia.newpokec.ping.api.usecase.PingUseCase;

public interface PingApiRepository {
    Observable<RawPingResponse> executePing(PingUseCase.Params params);
}
