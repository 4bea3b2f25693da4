/*
 * An android.widget.Filter over a search adapter's rooms: performFiltering builds a new list off
 * the main thread, and publishResults copies it into the list the adapter shows and tells the
 * adapter to redraw.
 */
package sk.evlenex.sellevia.roomcore.adapter.filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sk.evlenex.sellevia.roomcore.adapter.rooms.RoomsItem;
import sk.evlenex.sellevia.roomcore.adapter.rooms.SearchRoomsAdapter;
import sk.evlenex.sellevia.roomcore.model.Room;

/**
 * Keeps the rooms whose name contains the query, ignoring case; an empty query keeps them all.
 */
public class RoomsFilter extends Filter {

    private final SearchRoomsAdapter adapter;
    private final List<RoomsItem> rooms;
    /**
     * Shared with the adapter and changed in place, so the adapter's reference keeps pointing at
     * the current results.
     */
    private final List<RoomsItem> filteredRooms;

    public RoomsFilter(SearchRoomsAdapter adapter, List<RoomsItem> rooms, List<RoomsItem> filteredRooms) {
        this.adapter = adapter;
        this.rooms = rooms;
        this.filteredRooms = filteredRooms;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A query such as " Lob " becomes "lob" and keeps "Lobby"; Locale.ROOT keeps lower-casing
        // the same under every device locale.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        List<RoomsItem> result = new ArrayList<>();
        for (RoomsItem item : rooms) {
            // Each item's payload must be a Room, or the cast throws ClassCastException; rooms
            // with a null name are skipped.
            String name = ((Room) item.item).getName();
            if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                result.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        filteredRooms.clear();
        filteredRooms.addAll((List<RoomsItem>) results.values);
        adapter.notifyDataSetChanged();
    }
}
