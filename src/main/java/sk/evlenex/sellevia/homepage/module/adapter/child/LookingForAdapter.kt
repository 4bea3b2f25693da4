/*
 * Backs a dropdown of LookingForItem entries with the standard ArrayAdapter, which by default
 * shows each item's toString() text in itemLayoutId.
 */
package sk.evlenex.sellevia.homepage.module.adapter.child

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import sk.evlenex.sellevia.homepage.module.model.welcome.LookingForItem

class LookingForAdapter(context: Context, itemLayoutId: Int, items: List<LookingForItem>) :
    ArrayAdapter<LookingForItem>(context, itemLayoutId, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Dropdown rows come unchanged from ArrayAdapter.
        val view = super.getDropDownView(position, convertView, parent)
        return view
    }


}
