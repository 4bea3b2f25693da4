/*
 * Adapts two lists of blocked-user rows for RecyclerView's DiffUtil, so the list can be updated
 * from the old snapshot to the new one.
 */
package sk.evlenex.sellevia.blocking.presentation.util

import androidx.recyclerview.widget.DiffUtil
import sk.evlenex.sellevia.blocking.presentation.fragments.BlockedUsersListAdapter

class BlockedUsersDiffUtils(
    val oldData: List<BlockedUsersListAdapter.UserDataWrapper>,
    val newData: List<BlockedUsersListAdapter.UserDataWrapper>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    /**
     * Row identity is the user's idUser, so a user whose other data changed counts as the same row
     * being updated, not as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition].user.idUser == newData[newItemPosition].user.idUser

    /**
     * Only the wrapped user is compared, so a change in any other wrapper field is not reported as
     * a content change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition].user == newData[newItemPosition].user

}
