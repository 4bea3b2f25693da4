/*
 * Use case that fetches the push notification settings; it takes no parameters (Void), so
 * buildObservable ignores its argument and returns the repository's settings call, whose request
 * is built from auth data alone.
 */
package sk.evlenex.sellevia.newpokec.push.api.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushSyncResponseData;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;

public class GetPushSyncUseCase extends UseCase<PushSyncResponseData,Void> {

    private final PushApiRepository repository;

    public GetPushSyncUseCase(PushApiRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<PushSyncResponseData> buildObservable(Void aVoid) {
        // Each call builds a fresh Observable from the repository.
        return repository.getPushSettings();
    }
}
