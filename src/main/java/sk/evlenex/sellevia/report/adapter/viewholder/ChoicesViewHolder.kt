/*
 * Binds a choices row by setting the group's items as the layout variable choicesList and the
 * handler passed in by ReportContentAdapter as choiceListener. The handler is fixed per holder, so
 * every group bound to this holder reports through the same handler.
 */
package sk.evlenex.sellevia.report.adapter.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.report.BR
import sk.evlenex.sellevia.report.adapter.util.ChoiceSelectionHandler
import sk.evlenex.sellevia.report.adapter.viewholder.base.BaseReportViewHolder
import sk.evlenex.sellevia.report.model.result.item.ChoicesGroupItem

class ChoicesViewHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View,
    private val onSelectedListener: ChoiceSelectionHandler,
) : BaseReportViewHolder<ChoicesGroupItem>(lifecycleOwner, itemView) {

    override fun bindData(vdb: ViewDataBinding, item: ChoicesGroupItem) {
        vdb.also {
            it.setVariable(BR.choicesList, item.items)
            it.setVariable(BR.choiceListener, onSelectedListener)
        }
    }
}
