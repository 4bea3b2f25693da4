/*
 * Loads a BannerResult for a given position by passing Params to UsersApiRepository.getBanner. The
 * executors are passed to the UseCase base class.
 */
package sk.evlenex.sellevia.users.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.users.model.BannerResult;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;

public class GetBannerUseCase extends UseCase<BannerResult, GetBannerUseCase.Params> {

    private final UsersApiRepository repository;

    public GetBannerUseCase(UsersApiRepository repository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<BannerResult> buildObservable(Params params) {
        // The whole Params object is handed on, not just the position.
        return repository.getBanner(params);
    }

    /**
     * Wraps a single int position. As a primitive it cannot be null, and no range check is made on
     * it here.
     */
    public static class Params {
        private int position;

        public Params(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
