/*
 * Declares what a row action does in the blocked users list: whether it blocks or unblocks, how
 * its button looks, and what tapping the button or the row calls.
 */
package sk.evlenex.sellevia.blocking.presentation.fragments

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

/**
 * Passed to BlockedUsersListAdapter; actionColor and actionText are resource ids.
 */
interface BlockActionDelegate {
    enum class ActionType {
        Block, Unblock
    }

    val actionType: ActionType

    val actionColor: Int

    val actionText: Int

    /**
     * Receives the adapter's row wrapper, while onItemClicked gets only the plain user.
     */
    fun onActionClicked(blockedModel: BlockedUsersListAdapter.UserDataWrapper)

    fun onItemClicked(blockedModel: UserSimpleLite)
}
