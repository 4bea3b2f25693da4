/*
 * Shows up to usersCountToShow users in a horizontal strip and appends one extra "more" cell after
 * them. Each emission of the view model's data replaces the users. getItemCount, getItemViewType
 * and getItemId all treat the last position as the more cell. onCreateViewHolder inflates
 * user_more for that type, and onBindViewHolder binds it through UsersMoreViewHolder, which never
 * reads a user.
 */
package sk.evlenex.sellevia.homepage.module.adapter.child

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sk.evlenex.sellevia.homepage.module.BR
import sk.evlenex.sellevia.homepage.module.R
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel

private const val usersCountToShow = 25

class ItemUsersAdapter(
    private val viewModel: UsersItemViewModel,
    lifecycleOwner: LifecycleOwner
) : SingleTypeBaseAdapter<HomePageUser>(
    lifecycleOwner,
    R.layout.user_avatar,
    { viewDataBinding: ViewDataBinding, user: HomePageUser?, _ ->
        viewDataBinding.setVariable(BR.user, user)
        viewDataBinding.setVariable(BR.usersViewModel, viewModel)
    }
) {

    init {
        Log.d("ItemUsersAdapter", "INIT")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        viewModel.data.observe(lifecycleOwner, Observer {
            // At most 25 users are kept: 40 emitted users keep the first 25, which gives 26 cells
            // with the more cell last.
            it.data?.data?.items?.take(usersCountToShow)?.let { users ->
                this.dataItems.clear()
                this.dataItems.addAll(users)
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<HomePageUser> {
        // View types are layout resource ids, so user_more can be inflated directly here while
        // every other type goes to the base adapter.
        return if (viewType == R.layout.user_more) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            UsersMoreViewHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<HomePageUser>, position: Int) {
        if (holder is UsersMoreViewHolder) {
            // The more cell sits at position dataItems.size, one past the end of dataItems, so its
            // holder must not index the list; only the view model is bound.
            holder.bind(this.dataItems, lifecycleOwner, position) { bind, _, _ ->
                bind.setVariable(BR.usersViewModel, viewModel)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (itemCount > 0 && position == itemCount - 1) R.layout.user_more else R.layout.user_avatar
    }

    override fun getItemId(position: Int): Long {
        return if (itemCount > 0 && position == itemCount - 1)
            // Int.hashCode returns the value itself, so the more cell's id is the user_more
            // resource id.
            R.layout.user_more.hashCode().toLong()
        else
            this.dataItems[position].idUser.toLong()
    }

    // One extra trailing slot for the "more" item when there are users
    override fun getItemCount(): Int {
        // With three users this gives four cells, and with no users it stays zero, so a lone more
        // cell never appears.
        return if (dataItems.size > 0) super.getItemCount() + 1 else super.getItemCount()
    }

    class UsersMoreViewHolder(itemView: View) : ViewHolder<HomePageUser>(itemView) {
        override fun dispatchBind(
            viewDataBinding: ViewDataBinding,
            dataItems: List<HomePageUser>,
            position: Int,
            bindFunc: (ViewDataBinding, HomePageUser?, Int) -> Unit
        ) {
            bindFunc.invoke(viewDataBinding, null, position)
        }
    }
}
