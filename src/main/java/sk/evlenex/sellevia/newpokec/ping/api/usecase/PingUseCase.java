/*
 * Use-case wrapper around PingApiRepository. It takes a section name, a flag for the userSimple
 * module and an opponent id, and hands them to the repository to get a stream of RawPingResponse.
 * Threading comes from the ThreadExecutor and PostExecutionThread passed to the UseCase
 * superclass, which calls buildObservable with the parameters.
 */
package sk.evlenex.sellevia.newpokec.ping.api.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.newpokec.ping.api.model.RawPingResponse;
import sk.evlenex.sellevia.newpokec.ping.api.repository.PingApiRepository;

/**
 * Use case for executing ping API request
 */

public class PingUseCase extends UseCase<RawPingResponse, PingUseCase.Params> {
    private PingApiRepository repository;

    public PingUseCase(PingApiRepository repository,
                       ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }


    @Override
    protected Observable<RawPingResponse> buildObservable(Params pingParams) {
        return repository.executePing(pingParams);
    }


    /**
     * Parameters object for ping Use case.
     * Use to define Section request for ping
     */
    public static class Params {
        public final String section;
        public final boolean addUserSimple;
        /**
         * An id of 0 or below leaves the userFull module out of the request; only a positive id
         * includes it.
         */
        public final int opponentId;

        public Params(String section, boolean addUserSimple, int opponentId) {
            this.section = section;
            this.addUserSimple = addUserSimple;
            this.opponentId = opponentId;
        }
    }
}
