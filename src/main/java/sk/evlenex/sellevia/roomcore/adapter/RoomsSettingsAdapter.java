/*
 * Shows the user's favorite rooms as a reorderable settings list in a RecyclerView and lets the
 * user remove or replace them. The move flag switches rows between two modes: when true, remove
 * icons show and pressing a row starts a drag through the OnStartDragListener; when false,
 * touching a row replaces it with roomToSwap and turns move on. onItemClear, both removeItem
 * overloads and addItemSwap push the adapter's list into the favorite room handler from
 * FavoriteRoomProvider, renumber positions by list order and save the emitted favorites. The rooms
 * list is held by reference, so callers of setRooms, getRooms and the list constructor share it
 * with the adapter.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.rooms.RoomsAdapter;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.model.Rooms;
import sk.evlenex.sellevia.roomcore.util.IconHelper;
import sk.evlenex.sellevia.roomcore.view.ItemTouchHelperAdapter;
import sk.evlenex.sellevia.roomcore.view.ItemTouchHelperViewHolder;
import sk.evlenex.sellevia.roomcore.view.OnStartDragListener;

public class RoomsSettingsAdapter extends RecyclerView.Adapter<RoomsSettingsAdapter.RoomSettingsViewHolder> implements ItemTouchHelperAdapter {


	private FavoriteRoomProvider favoriteRoomProvider;
	private int lastPosition = -1;
	private String debugTag = RoomsAdapter.class.getName();

	/**
	 * Receives the holder of a row pressed while move is on, so the drag can start on that row.
	 */
	private OnStartDragListener dragStartListener;
	/**
	 * The room put in place of a touched row when move is off; set it through setRoomToSwap before
	 * such a touch.
	 */
	private Room roomToSwap;

	// ArrayList, which holds the rooms
	private ArrayList<Room> rooms;
	private Context context;
	/**
	 * True in edit mode, where rows show remove icons and can be dragged or removed; false means a
	 * touch swaps roomToSwap into the row.
	 */
	private boolean move;
	private Group iconRemoveWrapper;
	/**
	 * addItemSwap makes this visible, so it must be set through setTitleWrapper before any swap.
	 */
	private RelativeLayout titleWrapper;


	public ArrayList<Room> getRooms() {
		return rooms;
	}

	/**
	 * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh
	 * for rows to update.
	 */
	public void setRooms(ArrayList<Room> rooms) {
		this.rooms = rooms;
	}

	/**
	 * Starts with an empty list; dragStartListener and favoriteRoomProvider stay null with this
	 * constructor.
	 */
	public RoomsSettingsAdapter(Context context) {
		this.context = context;
		rooms = new ArrayList<>();
	}

	public void setRoomToSwap(Room roomToSwap) {
		this.roomToSwap = roomToSwap;
	}

	public void setMove(boolean move) {
		this.move = move;
	}

	public void setTitleWrapper(RelativeLayout titleWrapper) {
		this.titleWrapper = titleWrapper;
	}

	/**
	 * Copies the values of the favorite rooms map into a new list, so the row order follows the
	 * map's iteration order and adding or removing rows leaves the map's entries alone.
	 */
	public RoomsSettingsAdapter(Context context, Rooms rooms, OnStartDragListener dragStartListener, FavoriteRoomProvider favoriteRoomProvider) {
		this.context = context;
		this.rooms = new ArrayList<>(rooms.getFavoriteRooms().getRooms().values());
		this.dragStartListener = dragStartListener;
		this.favoriteRoomProvider = favoriteRoomProvider;
	}

	/**
	 * Keeps the given list itself rather than a copy, so the caller sees every reorder and
	 * removal; a null list becomes an empty one.
	 */
	public RoomsSettingsAdapter(Context context, ArrayList<Room> rooms, OnStartDragListener dragStartListener, FavoriteRoomProvider favoriteRoomProvider) {
		this.context = context;
		this.rooms = rooms;
		this.dragStartListener = dragStartListener;
		if (rooms == null) {
			this.rooms = new ArrayList<>();
		}
		this.favoriteRoomProvider = favoriteRoomProvider;
	}

	/**
	 * Holds one row's views and, as an ItemTouchHelperViewHolder, is told when a drag on its row
	 * starts and ends.
	 */
	public static class RoomSettingsViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

		private ImageView roomIcon, lockIcon, userIcon;
		private TextView titleRoom;
		private TextView infoRoom;
		private ConstraintLayout container;
		private ImageView iconRemoveWrapper;
		private Group iconWrapperGroup;

		public RoomSettingsViewHolder(View v) {
			super(v);
			roomIcon = v.findViewById(R.id.iconRoom);
			titleRoom = v.findViewById(R.id.titleRoom);
			infoRoom = v.findViewById(R.id.infoRoom);
			container = v.findViewById(R.id.itemRoom);
			lockIcon = v.findViewById(R.id.iconPrivate);
			userIcon = v.findViewById(R.id.icon_room_user);
			iconWrapperGroup = v.findViewById(R.id.iconRemoveGroup);
			iconRemoveWrapper = v.findViewById(R.id.iconRemoveWrapper);
			v.setBackgroundColor(Color.TRANSPARENT);

		}

		/**
		 * Nothing happens when a drag starts; the saving is done once the drag is released in
		 * onItemClear.
		 */
		@Override
		public void onItemSelected() {

		}

		/**
		 * Runs when a drag is released. Only then is the reordered list pushed to the handler,
		 * positions renumbered from list order and the favorites saved, so each onItemMove step
		 * stays a local list change.
		 */
		@Override
		public void onItemClear() {
			RoomsSettingsAdapter adapter = (RoomsSettingsAdapter) getBindingAdapter();
			adapter.favoriteRoomProvider.getHandlerFavoriteRoom().setRooms(adapter.rooms);
			adapter.favoriteRoomProvider.getHandlerFavoriteRoom().setRoomsPositionByListPosition();
			adapter.favoriteRoomProvider.saveFavoriteRoom(adapter.favoriteRoomProvider.getHandlerFavoriteRoom().getFavoriteRoomsForEmitt());
		}
	}

	// Create new views, it invokes the view holder class defined above
	@Override
	public RoomSettingsViewHolder onCreateViewHolder(ViewGroup parent,
		int viewType) {

		View view;

		view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_settings_room, parent, false);
		view.setBackgroundResource(R.drawable.white_box);


		RoomSettingsViewHolder holder = new RoomSettingsViewHolder(view);

		view.setClickable(true);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RoomSettingsViewHolder holder, final int position) {

		Room room = rooms.get(position);

		holder.titleRoom.setText(room.getName());

		// Private rooms show the private label at text size 9 with the user icon hidden; other
		// rooms show the user count at size 12 with the icon shown.
		if (room.isPrivateRoom()) {
			holder.infoRoom.setText(context.getResources().getString(R.string.private_room));
			holder.infoRoom.setTextSize(9);
			holder.userIcon.setVisibility(View.GONE);
		} else {
			holder.infoRoom.setText(getInfoRoomText(room.getUsersCount()));
			holder.infoRoom.setTextSize(12);
			holder.userIcon.setVisibility(View.VISIBLE);
		}

		IconHelper.setIconRoom(room.getIconUrl(), holder.roomIcon, context);

		// The remove icons follow move only at bind time, so rows must be rebound after move
		// changes; addItemSwap does this for every row.
		if(move){
			holder.iconWrapperGroup.setVisibility(View.VISIBLE);
		}else{
			holder.iconWrapperGroup.setVisibility(View.GONE);
		}

		// The click acts only in move mode and removes the room by matching its name, not by the
		// bound position.
		holder.iconRemoveWrapper.setOnClickListener(view -> {
			if(move) {
				removeItem(room);
			}
		});

		// In move mode an ACTION_DOWN starts the drag and returns false, so the event is not
		// consumed. Otherwise the touch swaps roomToSwap into this row and is consumed; because
		// addItemSwap sets move to true, later events take the move branch.
		holder.itemView.setOnTouchListener((view, event) -> {
			Log.d(debugTag,"event "+event);
			if(move) {
				Log.d(debugTag,"move");
				if (MotionEventCompat.getActionMasked(event) ==
					MotionEvent.ACTION_DOWN) {
					Log.d(debugTag,"hold");
					dragStartListener.onStartDrag(holder);
				}
			}else{
				Log.d(debugTag,"addItemSwap");
				addItemSwap(roomToSwap, position);
				return true;
			}
			return false;
		});

		if (room.isPrivateRoom()) {
			holder.lockIcon.setVisibility(View.VISIBLE);
		} else {
			holder.lockIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Negative counts show the errorLoadingRoom string instead of a number, e.g. 0 shows "0" while
	 * -1 shows the error text.
	 */
	private String getInfoRoomText(int usersCount) {
		if (usersCount >= 0) {
			return usersCount + "";
		}
		return context.getResources().getString(R.string.errorLoadingRoom);
	}

	// Return the size arraylist
	@Override
	public int getItemCount() {
		return rooms.size();
	}

	/**
	 * Appends and notifies only the new last row; nothing is written to the favorites handler.
	 */
	public void addItem(Room room){
		rooms.add(room);
		notifyItemInserted(rooms.size()-1);
	}

	/**
	 * Removes by index, then hands the whole list to the handler, renumbers positions and saves.
	 */
	public void removeItem(Room room, int position) {
		rooms.remove(position);
		notifyItemRemoved(position);
		notifyDataSetChanged();
		favoriteRoomProvider.getHandlerFavoriteRoom().setRooms(rooms);
		favoriteRoomProvider.getHandlerFavoriteRoom().setRoomsPositionByListPosition();
		favoriteRoomProvider.saveFavoriteRoom(favoriteRoomProvider.getHandlerFavoriteRoom().getFavoriteRoomsForEmitt());
	}

	/**
	 * Removes only while more than one room is listed; otherwise it shows error_one_favorite_room,
	 * so this path never removes the last favorite. Rooms are matched by name and the first match
	 * is used.
	 */
	public void removeItem(Room room) {
		int position = 0;
		if(rooms.size() > 1) {
			for (int i = 0; i < rooms.size(); i++) {
				Room tmpRoom = rooms.get(i);
				if (tmpRoom != null && room.getName().equals(tmpRoom.getName())) {
					position = i;
					break;
				}
			}
			rooms.remove(position);
			// Unlike the index overload, the handler drops the room through
			// removeRoomFromFavorites before positions are renumbered.
			favoriteRoomProvider.getHandlerFavoriteRoom().removeRoomFromFavorites(room);
			favoriteRoomProvider.getHandlerFavoriteRoom().setRoomsPositionByListPosition();
			notifyItemRemoved(position);
			notifyDataSetChanged();
			favoriteRoomProvider.saveFavoriteRoom(favoriteRoomProvider.getHandlerFavoriteRoom().getFavoriteRoomsForEmitt());
		}else{
			favoriteRoomProvider.showErrorMessage(context.getString(R.string.error_one_favorite_room));
		}
	}

	/**
	 * Replaces the room at index and enters move mode, e.g. [A, B, C] with index 1 and room D
	 * becomes [A, D, C]. The handler learns of it through swapRoomToFavorites, positions are
	 * renumbered and the favorites saved.
	 */
	public void addItemSwap(Room room, int index){
		Log.d(debugTag,"addItemSwap");
		setMove(true);
		rooms.remove(index);
		notifyItemRemoved(index);
		rooms.add(index, room);
		notifyItemInserted(index);
		titleWrapper.setVisibility(View.VISIBLE);
		favoriteRoomProvider.getHandlerFavoriteRoom().swapRoomToFavorites(room, index);
		favoriteRoomProvider.getHandlerFavoriteRoom().setRoomsPositionByListPosition();
		// Every row is rebound so that each one now shows its remove icons, since move has just
		// become true.
		for(int i = 0; i < rooms.size(); i++){
			notifyItemChanged(i);
		}
		favoriteRoomProvider.saveFavoriteRoom(favoriteRoomProvider.getHandlerFavoriteRoom().getFavoriteRoomsForEmitt());
	}

	/**
	 * Removing and then inserting shifts the rows in between, e.g. moving 0 to 2 in [A, B, C]
	 * gives [B, C, A]. Only the local list changes here; the order is saved when the drag ends.
	 */
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		Room prev = rooms.get(fromPosition);
		rooms.remove(fromPosition);
		rooms.add(toPosition, prev);
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	/**
	 * Drops the row locally only; unlike removeItem, nothing is written to the favorites handler
	 * or saved.
	 */
	@Override
	public void onItemDismiss(int position) {
		Log.d(debugTag,"onItemDismiss");
		rooms.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public int getItemViewType(int position) {
			return 1;
	}
}
