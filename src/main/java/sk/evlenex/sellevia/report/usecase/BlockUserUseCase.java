/*
 * Use case that blocks a user by nickname. buildObservable gives Params.userNick to
 * ReportRepository.blockUser and returns that observable as is. Both executors pass unchanged to
 * the UseCase base constructor, and the result is whatever BaseReportRpResult the repository
 * emits.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class BlockUserUseCase extends UseCase<BaseReportRpResult, BlockUserUseCase.Params> {

    private ReportRepository repository;

    public BlockUserUseCase(ReportRepository repository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }
    @Override
    protected Observable<BaseReportRpResult> buildObservable(Params params) {
        return repository.blockUser(params.userNick);
    }

    /**
     * The single nickname is public and mutable, and it is not checked for null or empty here.
     */
    public static class Params {
        public String userNick;

        public Params(String userNick) {
            this.userNick = userNick;
        }
    }
}
