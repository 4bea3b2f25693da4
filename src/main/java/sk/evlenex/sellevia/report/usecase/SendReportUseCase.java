/*
 * Use case that sends a report. buildObservable passes the opponent id, identifier, reason id and
 * type from Params to ReportRepository.postReport and returns its observable of PostReportResult
 * unchanged. Both executors go unchanged to the UseCase base constructor.
 */
package sk.evlenex.sellevia.report.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.report.model.result.PostReportResult;
import sk.evlenex.sellevia.report.repository.ReportRepository;

public class SendReportUseCase extends UseCase<PostReportResult, SendReportUseCase.Params> {

    private ReportRepository mRepository;

    public SendReportUseCase(ReportRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mRepository = repository;
    }
    @Override
    protected Observable<PostReportResult> buildObservable(Params params) {
        // The order must match postReport(opponentId, key, reasonId, type), so identifier goes in
        // as the key.
        return mRepository.postReport(params.opponentId, params.identifier, params.reasonId, params.type);
    }

    public static class Params {
        public final int opponentId;
        public final String identifier;
        public final int reasonId;
        public final String type;

        /**
         * All four fields are final. The directUserId argument becomes opponentId, the id of the
         * reported user.
         */
        public Params(int directUserId, String identifier, int reasonId, String type) {
            this.opponentId = directUserId;
            this.identifier = identifier;
            this.reasonId = reasonId;
            this.type = type;
        }
    }
}
