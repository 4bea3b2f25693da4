/*
 * Models the blocked-users reply, with users listed under modules.enemies.
 */
package sk.evlenex.sellevia.blocking.presentation.model.response

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

data class BlockedUsersListData (
        val modules: BlockedUsersModules) {

    data class BlockedUsersModules(val enemies: BlockedUsers)

    /**
     * users may be null, not just empty.
     */
    data class BlockedUsers(val users: List<UserSimpleLite>?)

}
