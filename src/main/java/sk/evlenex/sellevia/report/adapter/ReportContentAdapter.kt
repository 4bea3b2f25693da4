/*
 * Shows a report form as a vertical RecyclerView list with one row per BaseReportItem, and picks
 * each row's layout and view holder from the item's reportType. Once the adapter is attached, it
 * observes viewModel.currentFormItems for lifecycleOwner. Each emission is copied, diffed against
 * the current rows by ReportDiffUtil and applied as granular updates. Holders are bound through
 * bind, and recycle is called on them when their views are recycled.
 */
package sk.evlenex.sellevia.report.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sk.evlenex.sellevia.report.R
import sk.evlenex.sellevia.report.adapter.viewholder.AslAlbumViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.AslPhotoViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.AslProfileViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.AslRoomMessageViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.AslRpViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.ChoicesViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.InfoViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.MessageViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.TitleViewHolder
import sk.evlenex.sellevia.report.adapter.viewholder.base.BaseReportViewHolder
import sk.evlenex.sellevia.report.model.result.item.BaseReportItem
import sk.evlenex.sellevia.report.viewmodel.ReportViewModel

class ReportContentAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ReportViewModel,
) : RecyclerView.Adapter<BaseReportViewHolder<*>>() {

    /**
     * Row data read by getItemCount, getItemViewType and onBindViewHolder. It is replaced only in
     * refreshData and must stay in step with the updates dispatched there.
     */
    private var items: MutableList<BaseReportItem> = mutableListOf()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            // With no off-screen view cache, views scrolled away go straight to the recycled pool,
            // so onViewRecycled and holder.recycle run for each of them.
            rv.setItemViewCacheSize(0)
            rv.setHasFixedSize(false)
        }
        // Registered on every attach. A null emission fails at the non-null assertion, and
        // toMutableList gives refreshData its own copy of the emitted list.
        viewModel.currentFormItems.observe(lifecycleOwner) { data ->
            refreshData(data!!.toMutableList())
        }
    }

    /**
     * viewType comes from getItemViewType, which is the item's reportType. Profile, photo and rp
     * rows share profile_item_layout, and album and room message rows share album_item_layout;
     * only the holder class differs. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReportViewHolder<*> {
        lateinit var view: View

        return when (viewType) {
            BaseReportItem.ITEM_TITLE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.title_view, parent, false)
                TitleViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_INFO -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.report_info, parent, false)
                InfoViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_MESSAGE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.message_item_layout, parent, false)
                MessageViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_CHOICES -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.choices_view, parent, false)
                // Only the choices holder gets a listener, taken from viewModel.choiceListener.
                ChoicesViewHolder(lifecycleOwner, view, viewModel.choiceListener)
            }
            BaseReportItem.ITEM_ASL_PROFILE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.profile_item_layout, parent, false)
                AslProfileViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_ASL_ALBUM -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.album_item_layout, parent, false)
                AslAlbumViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_ASL_PHOTO -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.profile_item_layout, parent, false)
                AslPhotoViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_ASL_RP_MESSAGE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.profile_item_layout, parent, false)
                AslRpViewHolder(lifecycleOwner, view)
            }
            BaseReportItem.ITEM_ASL_ROOM_MESSAGE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.album_item_layout, parent, false)
                AslRoomMessageViewHolder(lifecycleOwner, view)
            }
            else -> {
                throw IllegalArgumentException("Invalid viewType in ReportContentAdapter")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseReportViewHolder<*>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Must be one of the ITEM_ constants handled in onCreateViewHolder, or creating the holder
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].reportType
    }

    override fun onViewRecycled(holder: BaseReportViewHolder<*>) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    /**
     * The order matters. The diff is computed while items still holds the old rows, because
     * ReportDiffUtil reads this same list object as oldData. Only then is items refilled, and
     * dispatchUpdatesTo runs last so that rebinds read the new rows. Move detection is on.
     */
    private fun refreshData(newData: MutableList<BaseReportItem>) {
        val diff = DiffUtil.calculateDiff(
            ReportDiffUtil(oldData = items, newData = newData), true
        )
        items.clear()
        items.addAll(newData)
        diff.dispatchUpdatesTo(this)
    }
}
