/*
 * Builds a request carrying a single user id, renamed idOponent and nested under suspendList, in
 * the module object assigned to the inherited modules field during init.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class RemoveUserFromSuspendListRequestData(authData: AuthData, userId: Int) : RequestData(authData) {

    data class RemoveFromSuspendListData(
        val idOponent: Int
    )

    class RemoveFromSuspendListDataModules(
        userId: Int
    ) {
        val suspendList = RemoveFromSuspendListData(userId)
    }

    init {
        modules = RemoveFromSuspendListDataModules(userId)
    }
}
