/*
 * Tells DiffUtil how two report lists differ. Items match by reportType alone and are then
 * compared with equals, except choice groups, which never match and so are removed and reinserted.
 */
package sk.evlenex.sellevia.report.adapter

import androidx.recyclerview.widget.DiffUtil
import sk.evlenex.sellevia.report.model.result.item.BaseReportItem

class ReportDiffUtil(
    private val oldData: List<BaseReportItem>,
    private val newData: List<BaseReportItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Choice groups (type 4) are never treated as the same item
        if (oldData[oldItemPosition].reportType == BaseReportItem.ITEM_CHOICES)
            return false

        // For example, an old TITLE "A" and a new TITLE "B" match here, then fail equals and are
        // reported as a change.
        return oldData[oldItemPosition].reportType == newData[newItemPosition].reportType
    }

    override fun getOldListSize() = oldData.size

    override fun getNewListSize() = newData.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition] == newData[newItemPosition]
    }

}
