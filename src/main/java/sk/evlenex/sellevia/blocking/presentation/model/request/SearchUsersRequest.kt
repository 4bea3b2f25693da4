/*
 * Builds a request from auth data and a nickname placed in modules under allUsers, then filter,
 * then nick.
 */
package sk.evlenex.sellevia.blocking.presentation.model.request

import sk.evlenex.sellevia.android.core.api.AuthData
import sk.evlenex.sellevia.android.core.api.data.RequestData

class SearchUsersRequest(authData: AuthData, nick: String): RequestData(authData) {


    /**
     * Each default argument builds the next level from the same nick, so callers pass only the
     * nick.
     */
    class SearchData(nick: String, val allUsers: AllUsersData = AllUsersData(nick)) {
        class AllUsersData(nick: String, val filter: FilterData = FilterData(nick)) {
            class Pager(val start: Int, val count: Int)
            class FilterData(val nick: String)
        }
    }

    init {
        modules = SearchData(nick)
    }

    companion object {
        fun create(authData: AuthData, nick: String) : SearchUsersRequest {
            return SearchUsersRequest(authData, nick)
        }
    }
}
