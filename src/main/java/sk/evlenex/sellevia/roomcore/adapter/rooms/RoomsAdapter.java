/*
 * Adapter for the rooms list, holding a flat list of typed items: category headers, room rows or
 * tiles, a favourite rooms row and an ad slot. setCategoryList turns categories into items,
 * addItem inserts single items with a notification, and insertAds and removeAds manage the ad
 * slot. Each item's stored type drives both getItemViewType and the binding in onBindViewHolder.
 * Only one AdViewHolder is created, and it is kept in a field so that network state and pause can
 * reach it. FavoriteRoomHolder also nests this adapter to show grid tiles.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.AdModel;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;

import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.ADS;
import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.CATEGORY_HEADER;
import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.FAVORITE_ROOMS;
import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.ROOM_GRID_LAYOUT;
import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.ROOM_LINEAR_LAYOUT;
import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.ROOM_LINEAR_LAYOUT_FIRST;

public class RoomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String debugTag = RoomsAdapter.class.getName();
    /**
     * Each entry pairs an item object with its row type; the type decides how onBindViewHolder
     * casts the item.
     */
    private ArrayList<RoomsItem> rooms;
    private Context context;
    /**
     * Read only by getItemViewType; while it is true, the linear row at position 0 gets the
     * first-row layout.
     */
    private boolean plusUser = true;
    private Fragment fragment;
    /**
     * The single ad holder for this adapter; null until an ADS row is created, and again after
     * removeAds or clearHolder.
     */
    private AdViewHolder adHolder;
    /**
     * Position passed to the last insertAds call, later used by removeAds.
     */
    private int adsPosition;
    /**
     * Stored so that an ad holder created later starts with the current state.
     */
    private boolean networkDisconnected;

    public RoomsAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.rooms = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RoomViewHolder vh;
        switch (viewType) {
            case AnnotationRoomsItemTypes.ADS: {
                // The ad row is inflated only once, and the same holder is returned for each later
                // ADS view request.
                if (adHolder == null) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_rooms, parent, false);
                    adHolder = new AdViewHolder(view, (NavigatorActivity) context, (ComponentProvider) ((Activity) context).getApplication(), (GATracker) ((Activity) context).getApplication());
                    // Marked not recyclable, so RecyclerView does not hand this holder to another
                    // position.
                    adHolder.setIsRecyclable(false);
                    adHolder.setNetworkDisconnected(networkDisconnected);
                }

                return adHolder;
            }

            case AnnotationRoomsItemTypes.CATEGORY_HEADER: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_category, parent, false);
                return new CategoryViewHolder(v);
            }
            case AnnotationRoomsItemTypes.FAVORITE_ROOMS: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_room_list_holder, parent, false);
                return new FavoriteRoomHolder(v, context);
            }
        }


        // The remaining types share RoomViewHolder and differ only in the inflated layout.
        if (viewType == AnnotationRoomsItemTypes.ROOM_GRID_LAYOUT){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_grid, parent, false);
        }

        if (viewType == ROOM_LINEAR_LAYOUT){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false);
        }

        if (viewType == AnnotationRoomsItemTypes.ROOM_LINEAR_LAYOUT_FIRST) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_first, parent, false);
        }

        vh = new RoomViewHolder(v);

        if (v != null) {
            v.setClickable(true);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The stored type, not getItemViewType, picks the binding, so ROOM_LINEAR_LAYOUT_FIRST and
        // ROOM_LINEAR_LAYOUT bind the same way.
        switch (rooms.get(position).type) {
            case AnnotationRoomsItemTypes.ROOM_LINEAR_LAYOUT_FIRST:
            case AnnotationRoomsItemTypes.ROOM_LINEAR_LAYOUT:{
                RoomViewHolder b = (RoomViewHolder) holder;
                b.setLinearRoomHolder((Room) rooms.get(position).item, context);
                break;
            }
            case AnnotationRoomsItemTypes.ROOM_GRID_LAYOUT: {
                RoomViewHolder b = (RoomViewHolder) holder;
                b.setGridRoomHolder((Room) rooms.get(position).item, context);
                break;
            }
            case AnnotationRoomsItemTypes.FAVORITE_ROOMS: {
                FavoriteRoomHolder b = (FavoriteRoomHolder) holder;
                b.setHolder((Category) rooms.get(position).item, context, fragment);
                break;
            }
            case AnnotationRoomsItemTypes.CATEGORY_HEADER: {
                CategoryViewHolder b = (CategoryViewHolder) holder;
                b.setHolder((Category) rooms.get(position).item, context);
                break;
            }
            case AnnotationRoomsItemTypes.ADS:
                AdModel loadedAd = (AdModel) rooms.get(position).item;
                // Without a live ad holder, the ADS row binds nothing.
                if (adHolder != null) {
                    adHolder.bindData(SelleviaAdSize.DYNAMIC_SIZE, loadedAd.slot);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    @AnnotationRoomsItemTypes.RoomsItemTypes
    public int getItemViewType(int position) {
        // Non-linear types return their stored type. Linear rows get the first-row layout at
        // position 0 when plusUser is true, or at position 1 otherwise. Example: with plusUser
        // true, a ROOM_LINEAR_LAYOUT item at position 0 is drawn with item_room_first.
        if (rooms.get(position).type == ROOM_GRID_LAYOUT || rooms.get(position).type == ADS
                || rooms.get(position).type == CATEGORY_HEADER || rooms.get(position).type == FAVORITE_ROOMS) {
            return rooms.get(position).type;
        }
        else if ((position == 0 && plusUser) || (position == 1 && !plusUser)){
            return ROOM_LINEAR_LAYOUT_FIRST;
        }
        else {
            return ROOM_LINEAR_LAYOUT;
        }
    }

    public void setPlus(boolean plus) {
    }

    /**
     * A position of -1 appends; any other value inserts at that index and shifts later items, with
     * the matching notifyItemInserted.
     */
    public void addItem(Object object, @AnnotationRoomsItemTypes.RoomsItemTypes int type, int position) {
        RoomsItem irem = new RoomsItem();
        irem.item = object;
        irem.type = type;

        if (position == -1) {
            rooms.add(irem);
            notifyItemInserted(rooms.size() - 1);
        }else {
            rooms.add(position, irem);
            notifyItemInserted(position);
        }
    }

    public void addItem(Object object, @AnnotationRoomsItemTypes.RoomsItemTypes int type) {
        addItem(object, type, -1);
    }

    public void setNetworkDisconnected(boolean state) {
        this.networkDisconnected = state;
        if (adHolder != null) {
            adHolder.setNetworkDisconnected(state);
        }
    }

    /**
     * Once the ad holder has been created, further calls do nothing, so no second ad item is
     * added.
     */
    public void insertAds(String slot, int position) {
        if (adHolder != null) {
            return;
        }

        adsPosition = position;
        AdModel adsItem = new AdModel();
        adsItem.slot = slot;
        addItem(adsItem, AnnotationRoomsItemTypes.ADS, position);
    }

    /**
     * The ad is paused before the holder reference is dropped.
     */
    public void removeAds() {
        if (adHolder != null) {
            adHolder.pause();
        }
        adHolder = null;

        // The ad item is removed only when the first item is an ADS item; the index removed is the
        // stored adsPosition, and the whole list is refreshed.
        if (rooms.size() != 0 && rooms.get(0).type == AnnotationRoomsItemTypes.ADS) {
            rooms.remove(adsPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the ad holder reference without pausing it, so the next ADS view request inflates a
     * new holder.
     */
    public void clearHolder() {
        adHolder = null;
    }

    public void setCategoryList(List<Category> categories) {
        // A category with id 0 becomes one FAVORITE_ROOMS row. Any other category adds a header
        // followed by its rooms sorted by RoomByOrder, each as a linear row with its own insertion
        // notification.
        for (Category category : categories) {
            if (category.getId() != 0) {
                addItem(category, CATEGORY_HEADER);
                List<Room> roomList = new ArrayList<>();
                roomList.addAll(category.getRooms().values());
                Collections.sort(roomList, new RoomByOrder());

                // at most three rooms per category
                for (int i = 0; i < roomList.size(); i++) {
                    addItem(roomList.get(i), AnnotationRoomsItemTypes.ROOM_LINEAR_LAYOUT);
                    // The break after index 2 means a category with five rooms adds indices 0, 1
                    // and 2 only.
                    if (i == 2) {
                        break;
                    }
                }
            }else {
                addItem(category, AnnotationRoomsItemTypes.FAVORITE_ROOMS);
            }
        }
    }

    /**
     * No change notification is sent here.
     */
    public void clear() {
        rooms.clear();
    }
}
