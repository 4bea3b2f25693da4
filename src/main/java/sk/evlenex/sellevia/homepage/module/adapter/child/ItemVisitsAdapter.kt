/*
 * Fills a list of avatars from the view model's data LiveData rather than from a caller. Observing
 * starts only once the adapter is attached to a RecyclerView, and each update that reaches the
 * items replaces the whole list.
 */
package sk.evlenex.sellevia.homepage.module.adapter.child

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sk.evlenex.sellevia.homepage.module.BR
import sk.evlenex.sellevia.homepage.module.R
import sk.evlenex.sellevia.homepage.module.model.users.HomePageUser
import sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel

/**
 * A horizontal row of visitor avatars; each binding receives its visitor and the shared view model.
 */
class ItemVisitsAdapter(
    private val viewModel: VisitorsItemViewModel,
    lifecycleOwner: LifecycleOwner
) : SingleTypeBaseAdapter<HomePageUser>(
    lifecycleOwner,
    R.layout.visitor_avatar,
    { viewDataBinding: ViewDataBinding, user: HomePageUser?, _ ->
        viewDataBinding.setVariable(BR.user, user)
        viewDataBinding.setVariable(BR.visitorsViewModel, viewModel)
    }
) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaching also sets up the host list: horizontal, not reversed, and fixed size, so item
        // changes don't make it measure itself again.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        // A null chain keeps the visitors already shown.
        viewModel.data.observe(lifecycleOwner, Observer {
            it.data?.data?.items?.let { users ->
                this.dataItems.clear()
                // With the clear just before, each update replaces the list outright, so an empty
                // list empties the row; notifyDataSetChanged then rebinds every avatar.
                this.dataItems.addAll(users)
                notifyDataSetChanged()
            }
        })
    }
}
