/*
 * Use case that removes a user from the contact list. buildObservable forwards Params.userId to
 * ReportRepository.removeUserFromContactList and returns its observable unchanged. The executors
 * pass straight to the UseCase base constructor.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class RemoveUserFromContactListUseCase extends UseCase<BaseReportRpResult, RemoveUserFromContactListUseCase.Params> {

    private ReportRepository repository;

    public RemoveUserFromContactListUseCase(ReportRepository repository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }
    @Override
    protected Observable<BaseReportRpResult> buildObservable(Params params) {
        return repository.removeUserFromContactList(params.userId);
    }

    /**
     * Unlike most sibling Params, userId is final, so it is fixed once the object is built.
     */
    public static class Params {
        public final int userId;

        public Params(int userId) {this.userId = userId;}
    }
}
