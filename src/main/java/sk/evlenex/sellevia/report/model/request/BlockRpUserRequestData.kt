/*
 * Builds a block request: the init block wraps the opponent id and message id in a nested module
 * object and stores it in the inherited modules field.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class BlockRpUserRequestData(authData: AuthData, idOponent: Int, idMessage: Long) : RequestData(authData) {

    class BlockUserDataModules(idOponent: Int, idMessage: Long) {
        /**
         * sendToAdmins is fixed to true, so every request made by this class sets it.
         */
        val blockUser = BlockRpUserData(idOponent, idMessage, true)
    }

    data class BlockRpUserData(val idOponent: Int, val idMessage: Long, val sendToAdmins: Boolean)

    init {
        modules = BlockUserDataModules(idOponent, idMessage)
    }
}
