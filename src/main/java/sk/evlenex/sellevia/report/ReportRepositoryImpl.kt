/*
 * Report and block operations built on one ReportService created from the injected SelleviaApi.
 * Every public method follows the same path: it builds a request object that carries apiManager's
 * auth data and runs the matching service call inside apiManager.authenticatedApi. It then casts
 * the response envelope's data field to the result type the ReportRepository interface promises.
 * The private builders at the end only forward their arguments to request constructors.
 */
package sk.evlenex.sellevia.report

import io.reactivex.Observable

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.SelleviaApi
import sk.evlenex.sellevia.report.api.ReportService
import sk.evlenex.sellevia.report.model.request.BlockRpUserRequestData
import sk.evlenex.sellevia.report.model.request.BlockUserRequestData
import sk.evlenex.sellevia.report.model.request.GetReportFormRequestData
import sk.evlenex.sellevia.report.model.request.PostReportRequestData
import sk.evlenex.sellevia.report.model.request.RemoveUserFromArchiveRequestData
import sk.evlenex.sellevia.report.model.request.RemoveUserFromContactListRequestData
import sk.evlenex.sellevia.report.model.request.RemoveUserFromSuspendListRequestData
import sk.evlenex.sellevia.report.model.response.BlockUserData
import sk.evlenex.sellevia.report.model.response.PostReportData
import sk.evlenex.sellevia.report.model.response.ReportFormData
import sk.evlenex.sellevia.report.model.result.BaseReportRpResult
import sk.evlenex.sellevia.report.model.result.PostReportResult
import sk.evlenex.sellevia.report.model.result.ReportChoicesResult
import sk.evlenex.sellevia.report.repository.ReportRepository

class ReportRepositoryImpl(private val apiManager: SelleviaApi) : ReportRepository {

    /**
     * The service is created once, when the repository is constructed, and all calls share it. So
     * apiManager must already be able to create APIs at that point.
     */
    private val reportService: ReportService = apiManager.createApi(ReportService::class.java)

    override fun getReportForm(
        type: String,
        identifier: String,
        opponentId: Int
    ): Observable<ReportChoicesResult> =
        apiManager.authenticatedApi {
            // authData is read inside the block, so each request uses whatever auth data
            // apiManager holds when the block runs, not a value captured at construction.
            reportService.getReportForm(getReportFormRequestData(apiManager.authData, type, identifier, opponentId))
        }
            .map { responseData -> (responseData.data as ReportFormData).modules.reportModalData }

    override fun blockRpUser(userId: Int, messageId: Long): Observable<BaseReportRpResult> =
        apiManager.authenticatedApi {
            reportService.putRpBlockUser(getBlockRpUserRequestData(apiManager.authData, userId, messageId))
        }
            .map { it.data as BaseReportRpResult }


    /**
     * This targets the user by nickname rather than numeric id and sends no message id.
     */
    override fun blockUser(userNick: String): Observable<BaseReportRpResult> =
        apiManager.authenticatedApi {
            reportService.blockUser(getBlockUserRequestData(apiManager.authData, userNick))
        }
            .map { (it.data as BlockUserData).modules }


    override fun removeUserFromArchive(userId: Int): Observable<BaseReportRpResult> =
        apiManager.authenticatedApi {
            reportService.removeUserFromRpArchive(getRemoveUserFromArchiveRequestData(apiManager.authData, userId))
        }
            .map { it.data as BaseReportRpResult }

    override fun postReport(
        opponentId: Int,
        identifier: String,
        reasonId: Int,
        type: String
    ): Observable<PostReportResult> =
        apiManager.authenticatedApi {
            reportService.postReport(
                getPostReportRequestData(apiManager.authData, opponentId, identifier, reasonId, type)
            )
        }
            .map { (it.data as PostReportData).modules.reportUser }

    override fun removeUserFromSuspendList(userId: Int): Observable<BaseReportRpResult> =
        apiManager.authenticatedApi {
            reportService.removeUserFromSuspendList(
                getRemoveUserFromSuspendListRequestData(apiManager.authData, userId)
            )
        }
            .map { it.data as BaseReportRpResult }


    override fun removeUserFromContactList(userId: Int): Observable<BaseReportRpResult> =
        apiManager.authenticatedApi {
            reportService.removeUserFromContactList(
                getRemoveUserFromContactListRequestData(apiManager.authData, userId)
            )
        }
            .map { it.data as BaseReportRpResult }

    /**
     * getReportForm passes its type, identifier and opponentId here as reportType, identifier and
     * userId, in the order the GetReportFormRequestData constructor takes them.
     */
    private fun getReportFormRequestData(
        authData: AuthData,
        reportType: String,
        identifier: String,
        userId: Int
    ) = GetReportFormRequestData(authData, reportType, identifier, userId)

    private fun getBlockRpUserRequestData(
        authData: AuthData,
        userId: Int,
        messageId: Long
    ) = BlockRpUserRequestData(authData, userId, messageId)

    private fun getBlockUserRequestData(
        authData: AuthData,
        nick: String
    ) = BlockUserRequestData(authData, nick)

    /**
     * The parameter order matches postReport itself, so the values pass straight through to
     * PostReportRequestData.
     */
    private fun getPostReportRequestData(
        authData: AuthData,
        opponentId: Int,
        identifier: String,
        reasonId: Int,
        type: String
    ) = PostReportRequestData(authData, opponentId, identifier, reasonId, type)

    private fun getRemoveUserFromArchiveRequestData(
        authData: AuthData,
        userId: Int
    ) = RemoveUserFromArchiveRequestData(authData, userId)

    private fun getRemoveUserFromSuspendListRequestData(
        authData: AuthData,
        userId: Int
    ) = RemoveUserFromSuspendListRequestData(authData, userId)

    private fun getRemoveUserFromContactListRequestData(
        authData: AuthData,
        userId: Int
    ) = RemoveUserFromContactListRequestData(authData, userId)

}
