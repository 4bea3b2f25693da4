/*
 * Shows the favourite rooms in a three-column grid where they can be dragged to reorder or picked
 * for a swap. The host activity must be both an AppCompatActivity and a FavoriteRoomProvider. The
 * fragment subscribes to the AccessManager bus in onCreate. Each GetFavouriteRooms event makes it
 * read the rooms from the provider, refill the adapter on the UI thread, and then set the mode
 * through initItem. Dragging works like this: the adapter calls onStartDrag, which passes the
 * holder to the ItemTouchHelper built in onCreateView.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.RoomsSettingsAdapter;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.network.events.GetFavouriteRooms;
import sk.evlenex.sellevia.roomcore.view.GridSettingFavoriteRoomItemDecorator;
import sk.evlenex.sellevia.roomcore.view.OnStartDragListener;
import sk.evlenex.sellevia.roomcore.view.SimpleItemTouchHelperCallback;

public class SettingRoomFragment extends Fragment implements OnStartDragListener {

    private RecyclerView.LayoutManager layoutManager;

    private String debugTag = SettingRoomFragment.class.getName();

    private static final int SPAN_COUNT = 3;

    private Room room = null;
    /**
     * Defaults to true when the argument is missing. True means a room is being swapped, and false
     * means the list is only being reordered.
     */
    private boolean swapEnable = true;

    /**
     * Assigned only in onGetFavoriteRooms, from the provider. Until the first event it is null,
     * including when the adapter is built.
     */
    private ArrayList<Room> listRoom;

    private static String idRoomIntent = "idRoom";
    private static String swapEnableIntent = "swapEnable";

    private ItemTouchHelper itemTouchHelper;

    private RoomsSettingsAdapter roomsSettingsAdapter;

    private FrameLayout loadingLayer;
    private RelativeLayout titleWrapper;
    private AccessManager accessManager;
    private FavoriteRoomProvider favoriteRoomProvider;

    private RecyclerView roomsRecyclerView;
    private AppCompatActivity activity;

    private LayoutManagerType currentLayoutManagerType;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }


    /**
     * Takes the same SPAN_COUNT as the grid layout manager. It receives the last room index after
     * each refresh.
     */
    GridSettingFavoriteRoomItemDecorator gridFavoriteRoomItemDecorator = new GridSettingFavoriteRoomItemDecorator(SPAN_COUNT, 20, true);

    public SettingRoomFragment() {
        // Required empty public constructor
    }


    /**
     * The arguments are stored under the idRoom and swapEnable keys, with the room under "ROOM".
     * onCreate reads them back from those keys, so the fragment should be built through this
     * method.
     */
    public static SettingRoomFragment newInstance(final int idRoom, final Room room, boolean swap) {
        SettingRoomFragment fragment = new SettingRoomFragment();
        Bundle args = new Bundle();
        args.putInt(idRoomIntent, idRoom);
        args.putBoolean(swapEnableIntent, swap);
        args.putParcelable("ROOM", room);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Needs itemTouchHelper from onCreateView. Calling it before the view exists would hit a
        // null helper.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to both AppCompatActivity and FavoriteRoomProvider, so a host
        // missing either type fails here with ClassCastException.
        activity = (AppCompatActivity) context;
        favoriteRoomProvider = (FavoriteRoomProvider) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final int idRoom = getArguments().getInt(idRoomIntent);
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        // After this call, bus events can reach onGetFavoriteRooms, which uses the adapter built
        // in onCreateView.
        accessManager.getBus().register(this);
        room = getArguments().getParcelable("ROOM");
        swapEnable = getArguments().getBoolean(swapEnableIntent, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter gets the listRoom reference as it stands now. Later data arrives through
        // addItem, not through this field.
        roomsSettingsAdapter = new RoomsSettingsAdapter(activity, listRoom, this, (FavoriteRoomProvider) getActivity());

        View fragmentView = inflater.inflate(R.layout.fragment_settings_rooms, container, false);
        roomsRecyclerView = fragmentView.findViewById(R.id.favorite_rooms);
        loadingLayer = fragmentView.findViewById(R.id.rooms_loading_layer);
        loadingLayer.setVisibility(View.GONE);
        titleWrapper = fragmentView.findViewById(R.id.titleWrapper);
        roomsSettingsAdapter.setTitleWrapper(titleWrapper);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Rooms added to the list animate in over 2000 ms.
        animator.setAddDuration(2000);
        roomsRecyclerView.setItemAnimator(animator);


        // A provisional linear manager is set first. setRecyclerViewLayoutManager finds a manager
        // already in place, reads its scroll position, and then swaps in the grid.
        layoutManager = new LinearLayoutManager(container.getContext());
        currentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;

        roomsRecyclerView.setLayoutManager(layoutManager);
        setRecyclerViewLayoutManager(currentLayoutManagerType);

        roomsRecyclerView.setAdapter(roomsSettingsAdapter);

        // The callback is given the adapter, so drag and move gestures reach the adapter directly.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(roomsSettingsAdapter, activity);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(roomsRecyclerView);

        return fragmentView;
    }

    public void enableMoveItem() {
        roomsSettingsAdapter.setMove(true);
    }


    public void initItem() {

        // Swap mode shows the title, hands the adapter the room from the arguments and turns
        // moving off. Reorder mode turns moving on, hides the title and redraws every row.
        if (swapEnable) {
            titleWrapper.setVisibility(View.VISIBLE);
            roomsSettingsAdapter.setRoomToSwap(room);
            roomsSettingsAdapter.setMove(false);
        } else {
            enableMoveItem();
            titleWrapper.setVisibility(View.GONE);
            roomsSettingsAdapter.notifyDataSetChanged();

        }

    }

    public void disableSwapItem() {
        // Has the same effect as enableMoveItem.
        roomsSettingsAdapter.setMove(true);

    }


    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (roomsRecyclerView.getLayoutManager() != null) {
            // This cast also holds for the grid case, because GridLayoutManager extends
            // LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) roomsRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                currentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                layoutManager = new LinearLayoutManager(getActivity());
                currentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            // The enum has only two values, so this branch is a fallback to the linear layout.
            default:
                layoutManager = new LinearLayoutManager(getActivity());
                currentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        roomsRecyclerView.setLayoutManager(layoutManager);

        roomsRecyclerView.scrollToPosition(scrollPosition);
        // The decoration is added again on each call, on top of any added before.
        roomsRecyclerView.addItemDecoration(gridFavoriteRoomItemDecorator);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {

        try {
            // Any exception raised while unregistering is logged, and the pause goes on to
            // super.onPause.
            accessManager.getBus().unregister(this);
        } catch (Exception e) {
            Log.e(debugTag, "ottoException", e);
        }
        super.onPause();
    }


    @Subscribe()
    public void onGetFavoriteRooms(final GetFavouriteRooms event) {
        // The body is posted to the UI thread because it touches the adapter and views, whichever
        // thread delivered the event.
        getActivity().runOnUiThread(() -> {
            // The event carries no data. The rooms come from the provider's handler.
            listRoom = favoriteRoomProvider.getHandlerFavoriteRoom().getRooms();
            // Every answer on the socket lands here, the page's that opened this screen too: its
            // rooms take the place of those shown instead of being listed under them again.
            int shown = roomsSettingsAdapter.getItemCount();
            roomsSettingsAdapter.getRooms().clear();
            roomsSettingsAdapter.notifyItemRangeRemoved(0, shown);
            for (Room room : listRoom)
                roomsSettingsAdapter.addItem(room);

            // Runs after the adapter is refilled, so the redraw in reorder mode covers the new
            // rooms.
            initItem();
            // Passes the last index. For example, 5 rooms give 4, and an empty list gives -1.
            gridFavoriteRoomItemDecorator.setCount(listRoom.size() - 1);
        });
    }

}
