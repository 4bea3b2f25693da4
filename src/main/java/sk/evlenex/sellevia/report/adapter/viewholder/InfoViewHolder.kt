/*
 * Binds an info row by setting the layout variable itemInfoMessage to the UserInfoItem's data.
 * setVariable returns false when the layout lacks that variable, and this result is ignored.
 */
package sk.evlenex.sellevia.report.adapter.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.report.BR
import sk.evlenex.sellevia.report.adapter.viewholder.base.BaseReportViewHolder
import sk.evlenex.sellevia.report.model.result.item.UserInfoItem

class InfoViewHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View,
) : BaseReportViewHolder<UserInfoItem>(lifecycleOwner, itemView) {

    override fun bindData(vdb: ViewDataBinding, item: UserInfoItem) {
        vdb.setVariable(BR.itemInfoMessage, item.data)
    }
}
