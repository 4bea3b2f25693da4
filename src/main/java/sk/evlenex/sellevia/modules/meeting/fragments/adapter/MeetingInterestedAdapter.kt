/*
 * RecyclerView adapter built around a UserViewHolder that wraps a single item view.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MeetingInterestedAdapter : RecyclerView.Adapter<MeetingInterestedAdapter.UserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Passes the item view straight to RecyclerView.ViewHolder and looks up no child views.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
