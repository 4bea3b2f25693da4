/*
 * Use case that produces UserPrompts by handing its single repository call to the UseCase base
 * class together with the thread executor and post-execution thread. It takes no input, so its
 * Void parameter can only be null.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.common.module.model.UserPrompts;
import sk.evlenex.sellevia.newpokec.userprompts.api.repository.PromptsRepository;

public class UserPromptsUseCase extends UseCase<UserPrompts, Void> {
    private PromptsRepository repository;

    public UserPromptsUseCase(PromptsRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserPrompts> buildObservable(Void params) {
        // The null Void argument goes straight to executePing, and the repository's observable is
        // returned unchanged.
        return repository.executePing(params);
    }
}
