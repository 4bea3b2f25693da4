/*
 * Use case that loads the report form. buildObservable passes the report type, identifier and user
 * id from Params to ReportRepository.getReportForm and returns the observable of
 * ReportChoicesResult unchanged. The two executors go straight to the UseCase base constructor.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.ReportChoicesResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class ReportChoicesUseCase extends UseCase<ReportChoicesResult, ReportChoicesUseCase.Params> {

    private ReportRepository mRepository;

    public ReportChoicesUseCase(ReportRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mRepository = repository;
    }
    @Override
    protected Observable<ReportChoicesResult> buildObservable(Params params) {
        // The argument order matches getReportForm(reportType, key, userId), with identifier
        // supplying the key.
        return mRepository.getReportForm(params.reportType, params.identifier, params.userId);
    }

    /**
     * reportType and userId are final, but identifier is not, so only identifier can change after
     * construction.
     */
    public static class Params {
        public final String reportType;
        public String identifier;
        public final int userId;

        /**
         * The directUserId argument is stored as userId.
         */
        public Params(String reportType, String identifier, int directUserId) {
            this.reportType = reportType;
            this.identifier = identifier;
            this.userId = directUserId;
        }
    }
}
