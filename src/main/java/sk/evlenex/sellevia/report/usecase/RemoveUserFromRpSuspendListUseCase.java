/*
 * Use case that removes a user from the suspend list. buildObservable forwards Params.userId to
 * ReportRepository.removeUserFromSuspendList and returns its observable unchanged. Both executors
 * pass unchanged to the UseCase base constructor.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class RemoveUserFromRpSuspendListUseCase extends UseCase<BaseReportRpResult, RemoveUserFromRpSuspendListUseCase.Params> {

    private ReportRepository repository;

    public RemoveUserFromRpSuspendListUseCase(ReportRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }
    @Override
    protected Observable<BaseReportRpResult> buildObservable(Params params) {
        return repository.removeUserFromSuspendList(params.userId);
    }

    /**
     * userId is public and mutable, and no range check is made on it.
     */
    public static class Params {
        public int userId;

        public Params(int userId) {
            this.userId = userId;
        }
    }
}
