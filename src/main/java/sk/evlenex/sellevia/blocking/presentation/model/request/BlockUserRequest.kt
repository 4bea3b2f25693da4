/*
 * Builds a request from auth data and a nickname, storing the nickname in a modules object nested
 * as enemy, then data, then nick.
 */
package sk.evlenex.sellevia.blocking.presentation.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class BlockUserRequest(authData: AuthData?, nick: String): RequestData(authData) {

    class BlockUserModule(nick: String, val enemy: EnemyData = EnemyData(nick))

    class EnemyData(nick: String, val data: NickData = NickData(nick))

    class NickData(val nick: String)

    init {
        /**
         * The nick reaches NickData only through each nested constructor's default argument.
         */
        modules = BlockUserModule(nick)
    }

    companion object {
        fun create(authData: AuthData, nick: String): BlockUserRequest {
            return BlockUserRequest(authData, nick)
        }
    }

}
