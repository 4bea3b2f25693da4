/*
 * Feeds a RecyclerView with room entries that a search filter can narrow. Two lists are kept:
 * rooms is the full set, and filtredRooms is the one the view counts and binds from. getFilter
 * hands both lists and the adapter to a RoomsFilter, so changes to the shown list after a search
 * are left to that filter. Binding reads the entry at the shown position and passes its Room and
 * the stored Context to RoomViewHolder.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.filter.RoomsFilter;
import sk.evlenex.sellevia.roomcore.model.Room;

/**
 * Every added entry goes into rooms and into the shown filtredRooms, which the filter then fills
 * from rooms.
 */
public class SearchRoomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private String debugTag = SearchRoomsAdapter.class.getName();
    /**
     * Full, unfiltered set of entries.
     */
    private ArrayList<RoomsItem> rooms;
    /**
     * Entries currently shown; every position RecyclerView passes in is an index into this list.
     */
    private ArrayList<RoomsItem> filtredRooms;
    private Context context;

    public SearchRoomsAdapter(Context context){
        this.context = context;
        rooms = new ArrayList<>();
        filtredRooms = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        // A new RoomsFilter is built on each call, but each one works on the same two list
        // objects, so filtering through any of them changes what this adapter shows.
        return new RoomsFilter(this, rooms, filtredRooms);
    }

    public void addItem(Object item, int type) {
        // -1 is the append marker understood by the three-argument overload.
        addItem(item, type, -1);
    }

    /**
     * position -1 appends; any other value is an index into rooms and into the shown list, which hold
     * the same entries until a filter runs.
     */
    public void addItem(Object item, int type, int position) {
        RoomsItem roomsItem = new RoomsItem();
        roomsItem.item = item;
        roomsItem.type = type;
        if (position == -1) {
            this.rooms.add(roomsItem);
            this.filtredRooms.add(roomsItem);
            // The new entry is the last shown row; e.g. with 3 rows shown it lands at index 3,
            // which is size() - 1 after the add.
            notifyItemInserted((this.filtredRooms.size() - 1));
        } else {
            // position must lie within 0..size of both lists, or ArrayList.add throws
            // IndexOutOfBoundsException.
            this.rooms.add(position, roomsItem);
            this.filtredRooms.add(position, roomsItem);
            notifyItemInserted(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType 0 uses the plain row layout and 2 the first-row layout; any other value leaves
        // view null, and the null check below then skips setClickable.
        if (viewType == 0)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_room, parent, false);
        if (viewType == 2)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_room_first, parent, false);

        RoomViewHolder roomViewHolder = new RoomViewHolder(view);
        if(view != null)
            view.setClickable(true);
        return roomViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item must be a Room; the cast throws ClassCastException for any other object,
        // whatever its type tag.
        Room room = (Room) filtredRooms.get(position).item;
        ((RoomViewHolder)holder).setLinearRoomHolder(room, this.context);
    }

    @Override
    public int getItemCount() {
        // addItem and the filter both change this count.
        return filtredRooms.size();
    }

    /**
     * Returns the live shown list, not a copy, so changes made through it skip the notify calls in
     * addItem.
     */
    public ArrayList<RoomsItem> getFiltredItems(){
        return filtredRooms;
    }
}
