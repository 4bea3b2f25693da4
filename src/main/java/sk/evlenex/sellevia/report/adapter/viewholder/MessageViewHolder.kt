/*
 * Binds a message row. The item's message goes through parseRoomMessage and is wrapped in double
 * quotes before it is set as itemMessage, so parsed text Hi is shown as "Hi".
 */
package sk.evlenex.sellevia.report.adapter.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.android.core.util.parseRoomMessage
import sk.evlenex.sellevia.report.BR
import sk.evlenex.sellevia.report.adapter.viewholder.base.BaseReportViewHolder
import sk.evlenex.sellevia.report.model.result.item.MessageItem

class MessageViewHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View,
) : BaseReportViewHolder<MessageItem>(lifecycleOwner, itemView) {

    override fun bindData(vdb: ViewDataBinding, item: MessageItem) {
        vdb.setVariable(BR.itemMessage, "\"" + parseRoomMessage(item.message) + "\"")
    }
}
