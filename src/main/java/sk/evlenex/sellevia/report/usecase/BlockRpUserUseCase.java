/*
 * Use case that blocks a user by user id and message id. buildObservable passes the two Params
 * fields to ReportRepository.blockRpUser and returns its observable unchanged. The thread executor
 * and post-execution thread go straight to the UseCase base constructor. The concrete result type
 * is whatever BaseReportRpResult the repository emits.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class BlockRpUserUseCase extends UseCase<BaseReportRpResult, BlockRpUserUseCase.Params> {

    private ReportRepository repository;

    public BlockRpUserUseCase(ReportRepository repository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }
    @Override
    protected Observable<BaseReportRpResult> buildObservable(Params params) {
        return repository.blockRpUser(params.userId, params.messageId);
    }

    /**
     * The fields are public and not final, so a caller can change them after construction, before
     * the observable is built.
     */
    public static class Params {
        public int userId;
        public long messageId;

        public Params(int userId, long messageId) {
            this.userId = userId;
            this.messageId = messageId;
        }
    }
}
