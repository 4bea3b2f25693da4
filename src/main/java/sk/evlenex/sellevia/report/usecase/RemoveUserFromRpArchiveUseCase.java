/*
 * Use case that removes a user from the archive. buildObservable passes Params.userId to
 * ReportRepository.removeUserFromArchive and returns the observable as is. The thread executor and
 * post-execution thread go unchanged to the UseCase base constructor.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class RemoveUserFromRpArchiveUseCase extends UseCase<BaseReportRpResult, RemoveUserFromRpArchiveUseCase.Params> {

    private ReportRepository repository;

    public RemoveUserFromRpArchiveUseCase(ReportRepository repository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }
    @Override
    protected Observable<BaseReportRpResult> buildObservable(Params params) {
        return repository.removeUserFromArchive(params.userId);
    }

    /**
     * userId is public and not final, so it can be changed after construction.
     */
    public static class Params {
        public int userId;

        public Params(int userId) {
            this.userId = userId;
        }
    }
}
