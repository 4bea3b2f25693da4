/*
 * Shows the view model's top rooms in a two-column grid, binding each RoomModel and the view model
 * into the item layout. observeRooms takes a selector that picks the rooms from each emission, and
 * it refreshes the list whenever the selector yields a list.
 */
package sk.evlenex.sellevia.homepage.module.adapter.child

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.homepage.module.BR
import sk.evlenex.sellevia.homepage.module.R
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.model.RoomsData
import sk.evlenex.sellevia.homepage.module.model.rooms.RoomModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel

class ItemRoomsAdapter(
    private val viewModel: RoomsItemViewModel,
    lifecycleOwner: LifecycleOwner
) : SingleTypeBaseAdapter<RoomModel>(
    lifecycleOwner,
    R.layout.item_single_room,
    { viewDataBinding: ViewDataBinding, room: RoomModel?, _ ->
        viewDataBinding.setVariable(BR.room, room)
        viewDataBinding.setVariable(BR.roomsViewModel, viewModel)
    }
) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.setHasFixedSize(true)

        observeRooms {
            // Caps the grid at six rooms: ten top rooms give the first six in three rows of two,
            // and three top rooms give three.
            it.data?.data?.topRooms?.take(6)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The chat id serves as both the view type and the item id, so rooms are told apart by
        // idChat.
        return this.dataItems[position].idChat
    }

    override fun getItemId(position: Int): Long {
        return this.dataItems[position].idChat.toLong()
    }

    private fun observeRooms(getRooms: (StatefulData<HomePageItem<RoomsData>>) -> List<RoomModel>?) {
        viewModel.data.observe(lifecycleOwner, Observer {
            // A null from the selector skips the update and keeps the previous rooms.
            getRooms(it)?.let { users ->
                this.dataItems.clear()
                this.dataItems.addAll(users)
                notifyDataSetChanged()
            }
        })
    }
}
