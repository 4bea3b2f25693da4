/*
 * Shows a fixed number of copies of one layout as loading placeholders, without binding any data
 * to them.
 */
package sk.evlenex.sellevia.homepage.module.adapter.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemsShimmerAdapter(
    private val viewLayoutId: Int,
    private val layoutManager: RecyclerView.LayoutManager? = null,
    private val count: Int = 5
) : RecyclerView.Adapter<ItemsShimmerAdapter.ShimmerViewHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // If no layout manager is supplied, a vertical LinearLayoutManager is used. A supplied one
        // can be attached to only one RecyclerView at a time.
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // Resets the scroll to the first placeholder each time this adapter is attached.
        recyclerView.scrollToPosition(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShimmerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewLayoutId, parent, false)
        return ShimmerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Placeholders stay exactly as they were inflated.
     */
    override fun onBindViewHolder(holder: ShimmerViewHolder, position: Int) { }

    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
