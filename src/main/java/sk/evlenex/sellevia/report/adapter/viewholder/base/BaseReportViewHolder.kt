/*
 * Generic RecyclerView holder for report items. bind obtains the row's data binding, hands it to
 * the subclass's bindData, and flushes it. recycle is a no-op hook that subclasses can override.
 */
package sk.evlenex.sellevia.report.adapter.viewholder.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import sk.evlenex.sellevia.report.model.result.item.BaseReportItem

abstract class BaseReportViewHolder<in T : BaseReportItem>(
    private val lifecycleOwner: LifecycleOwner,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindData(vdb: ViewDataBinding, item: T)

    fun bind(item: BaseReportItem) {
        // DataBindingUtil.bind returns null when itemView has no binding layout, and then nothing
        // is bound. executePendingBindings applies the values now instead of on the next frame.
        DataBindingUtil.bind<ViewDataBinding>(itemView)?.let {
            it.lifecycleOwner = lifecycleOwner
            bindData(vdb = it, item = item as T)
            it.executePendingBindings()
        }
    }

    open fun recycle() = Unit
}
