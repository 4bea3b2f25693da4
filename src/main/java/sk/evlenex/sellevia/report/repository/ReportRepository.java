package sk.evlenex.sellevia.report.repository;

import io.reactivex.Observable;

import sk.evlenex.sellevia.report.model.result.BaseReportRpResult;
import sk.evlenex.sellevia.report.model.result.PostReportResult;
import sk.evlenex.sellevia.report.model.result.ReportChoicesResult;

/**
 * ReportRepository for interaction with the report form
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface ReportRepository {
    /**
     * Loads the report form for the given report type and key.
     *
     * @param reportType type of the reported content
     * @param key        identifier of the reported content
     * @param userId     id of the user for which the form is loaded
     * @return ReportChoicesResult
     */
    Observable<ReportChoicesResult> getReportForm(String reportType, String key, int userId);

    /**
     * Sends the report.
     *
     * @param opponentId id of the reported user
     * @param key        identifier of the reported content
     * @param reasonId   id of the chosen reason
     * @param type       type of the reported content
     * @return PostReportResult
     */
    Observable<PostReportResult> postReport(int opponentId, String key, int reasonId, String type);

    // Blocks by nickname, while the other calls take numeric ids.
    Observable<BaseReportRpResult> blockUser(String userNick);

    // Results come back as the shared base type, so the concrete result class must be checked
    // before use.
    Observable<BaseReportRpResult> removeUserFromSuspendList(int userId);

    Observable<BaseReportRpResult> removeUserFromArchive(int userId);

    Observable<BaseReportRpResult> removeUserFromContactList(int userId);

    // Takes a long message id alongside the int user id.
    Observable<BaseReportRpResult> blockRpUser(int userId, long messageId);
}
