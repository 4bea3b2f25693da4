/*
 * Shows users in a RecyclerView, fed by three LiveData streams: the user list, and the results of
 * block and unblock actions. Once attached to a RecyclerView, the adapter sets a linear layout and
 * subscribes to all three streams. It subscribes again or unsubscribes as the RecyclerView
 * attaches to or detaches from the window. Each list emission is sorted with dataSort, wrapped,
 * diffed against the current items and dispatched. Block and unblock emissions only toggle a
 * per-row loading flag that the row binding observes, while the row's action text, colour and
 * clicks come from the BlockActionDelegate.
 */
package sk.evlenex.sellevia.blocking.presentation.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import sk.evlenex.sellevia.android.core.model.UserSimpleLite
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.blocking.presentation.R
import sk.evlenex.sellevia.blocking.presentation.databinding.BlockedUsersListItemBinding
import sk.evlenex.sellevia.blocking.presentation.model.internal.BlockResultWrapper
import sk.evlenex.sellevia.blocking.presentation.util.BlockedUsersDiffUtils
import sk.evlenex.sellevia.blocking.presentation.util.sortUsersByName

class BlockedUsersListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val blockActionDelegate: BlockActionDelegate,
    private val usersLiveData: LiveData<StatefulData<List<UserSimpleLite>>>,
    private val blockLiveData: LiveData<StatefulData<BlockResultWrapper>>,
    private val unblockLiveData: LiveData<StatefulData<BlockResultWrapper>>,
    private val dataSort: (List<UserSimpleLite>) -> List<UserSimpleLite> = { sortUsersByName(it) }
) :
    RecyclerView.Adapter<BlockedUsersListAdapter.BlockedUserViewHolder>() {

    // Positions map straight into this list; setUsers replaces it wholesale, and loading flags and
    // scroll targets look rows up in it by idUser.
    private val items: MutableList<UserDataWrapper> = ArrayList()

    // One shared instance serves both block and unblock streams, so removeObservers can detach it
    // from each.
    private val blockObserver = Observer<StatefulData<BlockResultWrapper>> { handleBlockUserState(it) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Built once per attachment and passed to both observeAll and removeObservers, because
        // removeObserver only detaches the same instance that was registered.
        val observer = Observer<StatefulData<List<UserSimpleLite>>> {
            it.data?.let { data ->
                setUsers(dataSort(data))
                // Scroll to top
                if (it.state == StatefulData.DataState.SUCCESS) {
                    // A SUCCESS emission is treated as a full reload, so the list jumps back to
                    // the first row.
                    recyclerView.scrollToPosition(0)
                    // If item is visible just scroll to it
                } else if (it.state == StatefulData.DataState.UPDATE) {
                    // An UPDATE emission must carry the changed user as its payload, or this cast
                    // throws.
                    val updatedUser = it.payload as UserSimpleLite
                    val firstPos =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastPos =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val itemPos = items.indexOfFirst { it.user.idUser == updatedUser.idUser }
                    // Scrolls only when the updated row is already on screen: with rows 3 to 9
                    // visible, a row at 5 scrolls to 5, and a row at 12 is left alone.
                    if (firstPos <= itemPos && lastPos >= itemPos) {
                        recyclerView.scrollToPosition(itemPos)
                    }
                }
            }
        }
        // LiveData ignores a repeat observe call with the same observer and owner, so the later
        // attach callback does not double the callbacks.
        observeAll(observer)
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = observeAll(observer)
            override fun onViewDetachedFromWindow(v: View) = removeObservers(observer)
        })
    }

    private fun observeAll(observer: Observer<StatefulData<List<UserSimpleLite>>>) {
        usersLiveData.observe(lifecycleOwner, observer)
        blockLiveData.observe(lifecycleOwner, blockObserver)
        unblockLiveData.observe(lifecycleOwner, blockObserver)
    }

    private fun removeObservers(observer: Observer<StatefulData<List<UserSimpleLite>>>) {
        usersLiveData.removeObserver(observer)
        blockLiveData.removeObserver(blockObserver)
        unblockLiveData.removeObserver(blockObserver)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding =
            DataBindingUtil.inflate<BlockedUsersListItemBinding>(
                inflater,
                R.layout.blocked_users_list_item,
                parent,
                false
            )
        return BlockedUserViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BlockedUserViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    // The item id is the user's idUser widened to Long.
    override fun getItemId(position: Int): Long = items[position].user.idUser.toLong()
    override fun getItemCount(): Int = items.size

    inner class BlockedUserViewHolder(private val viewBinding: BlockedUsersListItemBinding) :
        ViewHolder(viewBinding.root) {

        fun bind(data: UserDataWrapper) {
            with(viewBinding) {
                // Giving the binding a lifecycle owner lets layout expressions follow the
                // wrapper's isLoading LiveData.
                lifecycleOwner = this@BlockedUsersListAdapter.lifecycleOwner
                userData = data
                clickHandler = blockActionDelegate
                action.text = root.context.getText(blockActionDelegate.actionText)
                action.setTextColor(
                    viewBinding.root.context.resources.getColor(
                        blockActionDelegate.actionColor
                    )
                )
                dividerBottom.visibility = View.VISIBLE
            }
            // Binds right away, so the row shows the new user before it is measured instead of on
            // a later frame.
            viewBinding.executePendingBindings()
        }
    }

    private fun handleBlockUserState(dataState: StatefulData<BlockResultWrapper>) {
        (dataState.payload)?.let { data ->
            when (dataState.state) {
                // LOADING sets the row's flag, and every other state clears it; emissions without
                // a payload are ignored.
                StatefulData.DataState.LOADING -> setItemLoading(data as UserSimpleLite, true)
                else -> setItemLoading(data as UserSimpleLite, false)
            }
        }
    }

    private fun setItemLoading(userData: UserSimpleLite, isLoading: Boolean) {
        // Users not in the current list are skipped. A reload in setUsers builds fresh wrappers,
        // so every flag starts false again.
        items.find { it.user.idUser == userData.idUser }?.let {
            // postValue hands the change to the main thread, so this also works when called from
            // another thread.
            it.isLoading.postValue(isLoading)
        }
    }

    private fun setUsers(newData: List<UserSimpleLite>) {
        val newItems = newData.map {
            UserDataWrapper(it)
        }
        // The diff must be computed before items is cleared, since it compares the old list with
        // the new one.
        val diff = DiffUtil.calculateDiff(BlockedUsersDiffUtils(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    // Pairs each user with its own loading LiveData. As a data class, equality compares both the
    // user and that LiveData instance.
    data class UserDataWrapper(
        val user: UserSimpleLite,
        val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    )
}
