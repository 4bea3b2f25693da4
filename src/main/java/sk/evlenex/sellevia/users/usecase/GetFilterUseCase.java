/*
 * Loads the saved FilterModel from UsersApiRepository.fetchFilter without any input. The executors
 * are passed to the UseCase base class.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class GetFilterUseCase extends UseCase<FilterModel, Void> {

    private final UsersApiRepository repository;

    public GetFilterUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * The Void argument is ignored, so callers can pass null. Every call to this method calls
     * fetchFilter again rather than reusing an earlier result.
     */
    @Override
    protected Observable<FilterModel> buildObservable(Void o) {
        return repository.fetchFilter();
    }
}
