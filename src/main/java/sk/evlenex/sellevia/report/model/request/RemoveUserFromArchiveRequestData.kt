/*
 * Builds a request carrying a single user id, renamed idOponent and nested under archivDialog, in
 * the module object assigned to the inherited modules field during init.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class RemoveUserFromArchiveRequestData(authData: AuthData, userId: Int) : RequestData(authData) {

    data class RemoveFromArchiveData(
        val idOponent: Int
    )

    class RemoveFromArchiveDataModules(userId: Int) {
        val archivDialog = RemoveFromArchiveData(userId)
    }

    init {
        modules = RemoveFromArchiveDataModules(userId)
    }
}
