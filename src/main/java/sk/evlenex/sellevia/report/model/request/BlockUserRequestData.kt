/*
 * Builds a block request from a nick alone, which passes through three nested wrappers (module,
 * then enemy, then data) before landing in the inherited modules field.
 */
package sk.evlenex.sellevia.report.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class BlockUserRequestData(authData: AuthData, nick: String) : RequestData(authData) {

    class NickData(val nick: String)

    class EnemyData(nick: String, val data: NickData = NickData(nick))

    class BlockUserModule(nick: String, val enemy: EnemyData = EnemyData(nick))

    init {
        modules = BlockUserModule(nick)
    }
}
