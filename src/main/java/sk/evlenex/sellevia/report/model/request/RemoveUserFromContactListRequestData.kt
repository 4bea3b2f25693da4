/*
 * Builds a request carrying a single user id, renamed idOponent and nested under contactList, in
 * the module object assigned to the inherited modules field during init.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class RemoveUserFromContactListRequestData(authData: AuthData, userId: Int) : RequestData(authData) {

    data class RemoveUserFromContactListData(
        val idOponent: Int
    )

    class RemoveUserFromContactListModules(
        userId: Int
    ) {
        val contactList = RemoveUserFromContactListData(userId)
    }

    init {
        modules = RemoveUserFromContactListModules(userId)
    }
}
