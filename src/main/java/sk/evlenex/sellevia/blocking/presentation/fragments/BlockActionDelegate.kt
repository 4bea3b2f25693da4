package sk.evlenex.sellevia.blocking.presentation.fragments

import sk.evlenex.sellevia.android.core.model.UserSimpleLite

/**
 * Passed to BlockedUsersListAdapter; getActionColor and getActionText return resource ids.
 */
interface BlockActionDelegate {
    enum class ActionType {
        Block, Unblock
    }

    fun getActionType(): ActionType

    fun getActionColor(): Int

    fun getActionText(): Int

    fun onActionClicked(blockedModel: BlockedUsersListAdapter.UserDataWrapper)

    fun onItemClicked(blockedModel: UserSimpleLite)
}
