/*
 * Exposes the repository's fetchPlusInformations as a UseCase that takes no parameters. The Void
 * request is never read and may be null, and the executors only go to the base class.
 */
package sellevia.azet.sk.plusinfo.module.usecase;

import io.reactivex.Observable;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.repository.PlusRepository;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;

public class GetPlusInfoUseCase extends UseCase<PlusInfo,Void> {
    PlusRepository repository;

    public GetPlusInfoUseCase(PlusRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<PlusInfo> buildObservable(Void request) {
        // No null check is needed here because the request is ignored.
        return repository.fetchPlusInformations();
    }
}
