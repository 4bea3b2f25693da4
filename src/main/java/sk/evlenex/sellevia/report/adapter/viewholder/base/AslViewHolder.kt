/*
 * Sets the four AslItem fields (photo URL, title, subtitle, sex) as layout variables. The base
 * holder calls bindData after it attaches the binding and lifecycle owner, and runs
 * executePendingBindings afterwards.
 */
package sk.evlenex.sellevia.report.adapter.viewholder.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.report.BR
import sk.evlenex.sellevia.report.model.result.item.AslItem

abstract class AslViewHolder(lifecycleOwner: LifecycleOwner, itemView: View) :
    BaseReportViewHolder<AslItem>(lifecycleOwner, itemView) {

    override fun bindData(vdb: ViewDataBinding, item: AslItem) {
        vdb.setVariable(BR.aslPhotoUrl, item.photoUrl)
        vdb.setVariable(BR.aslTitle, item.title)
        vdb.setVariable(BR.aslSubtitle, item.subTitle)
        vdb.setVariable(BR.aslSex, item.sex)
    }
}
