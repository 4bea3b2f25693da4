/*
 * Binds a title row by setting the layout variable itemTitle to the TitleItem's data. Creation,
 * bind and recycle come from BaseReportViewHolder.
 */
package sk.evlenex.sellevia.report.adapter.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.report.BR
import sk.evlenex.sellevia.report.adapter.viewholder.base.BaseReportViewHolder
import sk.evlenex.sellevia.report.model.result.item.TitleItem

class TitleViewHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View,
) : BaseReportViewHolder<TitleItem>(lifecycleOwner, itemView) {

    override fun bindData(vdb: ViewDataBinding, item: TitleItem) {
        vdb.setVariable(BR.itemTitle, item.data)
    }
}
