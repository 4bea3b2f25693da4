/*
 * Use case that removes the device's push token on the server; it takes no parameters, and the
 * repository builds the DELETE request whose pushToken module holds JSONObject.NULL. It reuses the
 * registration response type, PushRegResponseData.
 */
package sk.evlenex.sellevia.newpokec.push.api.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;

public class PushUnregisterUseCase extends UseCase<PushRegResponseData, Void> {
    private PushApiRepository pushRepository;

    public PushUnregisterUseCase(PushApiRepository pushRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.pushRepository = pushRepository;
    }

    @Override
    protected Observable<PushRegResponseData> buildObservable(Void v) {
        // The outcome comes back in modules.pushToken.result, the same field that registration
        // uses.
        return pushRepository.unregisterPush();
    }
}
