/*
 * Shows the favourite rooms row: a horizontal strip of room tiles, or an empty state with a hint
 * text when the category has no rooms. For a non-empty category, each bind builds a fresh nested
 * RoomsAdapter. That adapter is filled with the category's rooms, sorted by RoomByOrder and added
 * as grid items, then padded with placeholder rooms. Tapping the title group opens the whole
 * category through the RoomCompAccess context.
 */
package sk.evlenex.sellevia.roomcore.adapter.rooms;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.VerticalImageSpan;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.view.LinearFavoriteRoomItemDecorator;

import static sk.evlenex.sellevia.roomcore.adapter.rooms.AnnotationRoomsItemTypes.ROOM_GRID_LAYOUT;

public class FavoriteRoomHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Group favoriteGroup;
    private Group emptyGroup;
    private RecyclerView list;
    private View favoriteTitleGroup;
    private TextView emptyTextView;
    private Context context;
    private RoomsAdapter adapter;

    public FavoriteRoomHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        favoriteGroup = (Group) itemView.findViewById(R.id.favoriteGroup);
        emptyGroup = (Group) itemView.findViewById(R.id.emptyGroup);
        list = (RecyclerView) itemView.findViewById(R.id.favorite_rooms_list);
        favoriteTitleGroup = itemView.findViewById(R.id.favoriteTitleGroup);
        emptyTextView = (TextView) itemView.findViewById(R.id.empty_text_hint);
        this.context = context;
    }


    /**
     * Builds the empty-state hint and puts the heart icon, sized to its intrinsic bounds, over the
     * single character at index 58 of the hint string. The string resource must be at least 59
     * characters long, or setSpan throws.
     */
    private Spannable getHintText() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_heart_small);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); //set bounds of your drawable. These will be the size of your image in the TextView.
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);

        Spannable spannable = new SpannableString (context.getResources().getString(R.string.empty_favorite_rooms_hint));
        spannable.setSpan(verticalImageSpan, 58, 59, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * A null or empty room map selects the empty state.
     */
    public void setHolder(Category category, Context context, Fragment fragment){
        if (category.getRooms() != null && !category.getRooms().values().isEmpty()){
            favoriteGroup.setVisibility(View.VISIBLE);
            emptyGroup.setVisibility(View.GONE);
            // A new adapter is created on each bind, so tiles from a previous bind are not carried
            // over.
            adapter = new RoomsAdapter(context, fragment);
            list.setHasFixedSize(true);
            list.setAdapter(adapter);
            list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The decorator is added only once, because the same RecyclerView is reused when this
            // holder is rebound, and each extra decoration would add its spacing again.
            if (list.getItemDecorationCount() == 0) {
                list.addItemDecoration(new LinearFavoriteRoomItemDecorator());
            }

            List<Room> roomList = new ArrayList<>();
            roomList.addAll(category.getRooms().values());
            Collections.sort(roomList, new RoomByOrder());

            favoriteTitleGroup.setOnClickListener(l -> {
                RoomCompAccess roomCompAccess = (RoomCompAccess) context;
                roomCompAccess.runRooms(category);
            });

            for (Room room : roomList) {
                // Each room is flagged as grid and added with ROOM_GRID_LAYOUT, so the nested
                // adapter inflates grid tiles.
                room.setGridLayout(true);
                adapter.addItem(room, ROOM_GRID_LAYOUT);
            }
            // fill up to 6 slots with placeholder rooms (id -1)
            int addedFakeItems = 0;
            // Example: 4 favourite rooms get 2 placeholders to make 6 tiles; 8 rooms get none.
            if (roomList.size() < 6) {
                addedFakeItems = 6 - roomList.size();
            }
            for (int i=0; i < addedFakeItems; i++) {
                Room room = new Room();
                // RoomViewHolder.setGridRoomHolder draws id -1 as an empty placeholder tile with
                // no click action.
                room.setId(-1);
                room.setGridLayout(true);
                adapter.addItem(room, ROOM_GRID_LAYOUT);
            }
        }else {
            favoriteGroup.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
            emptyTextView.setText(getHintText());
        }
    }
}
