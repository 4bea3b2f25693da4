/*
 * Builds the report-submission request: constructor arguments are copied into a data object,
 * wrapped as reportUser inside a module object, and assigned to the inherited modules field in
 * init.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class PostReportRequestData(authData: AuthData, opponentId: Int, identifier: String, reasonId: Int, type: String) : RequestData(authData) {

    data class PostReportRequestModulesData(
        val idOpponent: Int,
        val identifier: String,
        val idReason: Int,
        val type: String
    )

    class PostReportRequestModules(idOpponent: Int, identifier: String, idReason: Int, type: String) {
        val reportUser = PostReportRequestModulesData(idOpponent, identifier, idReason, type)
    }

    init {
        // Arguments are renamed on the way in: opponentId becomes idOpponent and reasonId becomes
        // idReason.
        this.modules = PostReportRequestModules(opponentId, identifier, reasonId, type)
    }
}
