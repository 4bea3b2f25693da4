/*
 * Builds a request from auth data alone, whose modules object holds a single enemies field and
 * takes no nickname or other input.
 */
package sk.evlenex.sellevia.blocking.presentation.model.request

import org.json.JSONObject
import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class BlockedUsersListRequest(authData: AuthData): RequestData(authData) {

    /**
     * enemies holds org.json's JSONObject.NULL sentinel, not Kotlin null.
     */
    class BlockedData(val enemies: Any = JSONObject.NULL)

    init {
        modules = BlockedData()
    }

    companion object {
        fun create(authData: AuthData) : BlockedUsersListRequest {
            return BlockedUsersListRequest(authData)
        }
    }
}
