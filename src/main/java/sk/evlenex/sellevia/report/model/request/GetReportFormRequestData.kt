/*
 * Builds the report-form request by nesting type, identifier and user id in a module object
 * assigned to the inherited modules field; authData is nullable here.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class GetReportFormRequestData(authData: AuthData?, type: String, identifier: String, userId: Int) : RequestData(authData) {

    data class ReportSubjectData(val type: String, val identifier: String, val idOpponent: Int)

    class ReportModalData(type: String, identifier: String, userId: Int) {
        /**
         * userId is stored under the name idOpponent, so callers pass the other user's id here.
         */
        val reportModalData = ReportSubjectData(type, identifier, userId)
    }

    init {
        this.modules = ReportModalData(type, identifier, userId)
    }
}
