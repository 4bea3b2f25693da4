/*
 * Shows magazines from MagazinesItemViewModel in a vertical list. Each row binds one Magazine and
 * the view model through data binding, and the list contents are replaced wholesale whenever the
 * view model's data emits.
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
import sk.evlenex.sellevia.homepage.module.model.magazines.Magazine
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel

class ItemMagazinesAdapter(
    private val viewModel: MagazinesItemViewModel,
    lifecycleOwner: LifecycleOwner
) : SingleTypeBaseAdapter<Magazine>(
    lifecycleOwner,
    R.layout.item_single_magazine,
    { viewDataBinding: ViewDataBinding, magazine: Magazine?, _ ->
        viewDataBinding.setVariable(BR.magazine, magazine)
        viewDataBinding.setVariable(BR.magazinesViewModel, viewModel)
    }
) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(true)

        // The observer is tied to lifecycleOwner, so updates stop when that lifecycle ends. A null
        // at any level of the nested data leaves the current rows as they are, while an empty list
        // clears them.
        viewModel.data.observe(lifecycleOwner, Observer {
            it.data?.data?.items?.let { magazines ->
                this.dataItems.clear()
                this.dataItems.addAll(magazines)
                notifyDataSetChanged()
            }
        })
    }

    // This value is derived from the url hash, so two magazines with equal urls share a view type
    // and also get the same id below.
    override fun getItemViewType(position: Int): Int {
        return this.dataItems[position].url.hashCode()
    }

    override fun getItemId(position: Int): Long {
        return this.dataItems[position].url.hashCode().toLong()
    }

}
