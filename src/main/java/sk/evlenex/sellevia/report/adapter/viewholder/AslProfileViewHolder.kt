/*
 * Holder for ITEM_ASL_PROFILE rows on profile_item_layout; all behaviour is inherited from
 * AslViewHolder.
 */
package sk.evlenex.sellevia.report.adapter.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import sk.evlenex.sellevia.report.adapter.viewholder.base.AslViewHolder

class AslProfileViewHolder(
    lifecycleOwner: LifecycleOwner,
    itemView: View,
) : AslViewHolder(lifecycleOwner, itemView)
