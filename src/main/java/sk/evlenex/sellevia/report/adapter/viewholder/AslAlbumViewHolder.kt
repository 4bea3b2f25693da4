/*
 * Holder for ITEM_ASL_ALBUM rows on album_item_layout, adding nothing to AslViewHolder.
 */
package sk.evlenex.sellevia.report.adapter.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.report.adapter.viewholder.base.AslViewHolder

class AslAlbumViewHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View,
) : AslViewHolder(lifecycleOwner, itemView)
