/*
 * Models a user-search reply, with users listed under modules.allUsers.
 */
package sk.evlenex.sellevia.blocking.presentation.model.response

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

data class SearchUsersData(
        val modules: SearchUsersModules) {
    data class SearchUsersModules(val allUsers: Users)
    /**
     * users may be null, not just empty.
     */
    data class Users(val users: List<UserSimpleLite>?)
}
