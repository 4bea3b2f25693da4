/*
 * Fragment that lists the rooms of one category in a linear list or, for category id 0, shows the
 * favorite rooms in a three-column grid. onAttach requires a host implementing RoomCompAccess.
 * onCreate reads the arguments and decides favorites mode, and onCreateView builds the list from
 * the Category argument sorted by RoomByOrder. In favorites mode, loadData and connect register
 * GetFavouriteRoomsListener on the socket emitter and emit a favorites request. loadFavoriteRooms,
 * part of FavoriteRoomProvider, rebuilds listRoom and the adapter from the HandlerFavoriteRoom set
 * through setHandlerFavoriteRoom. onStart and onStop toggle the host's bus-registration flag, and
 * onStop also unregisters the emitters.
 */
package sk.evlenex.sellevia.roomcore.fragments.rooms;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.view.widget.BottomBarView;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.accounts.ConnectSocketEvent;
import sk.evlenex.sellevia.roomcore.adapter.rooms.RoomsAdapter;
import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.fragments.SocketFragment;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.network.WebSocket;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.view.GridFavoriteRoomItemDecorator;
import sk.evlenex.sellevia.roomcore.view.RecyclerItemClickListener;

public class ChatRoomsFragment extends SocketFragment implements FavoriteRoomProvider {

    private static final String debugTag = ChatRoomsFragment.class.getCanonicalName();
    /**
     * Column count of the favorites grid, shared by the grid layout manager and the item
     * decoration.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Arguments ids
     **/
    private static final String CategoryId = "CategoryId";
    private static final String PLUS_USER = "IsPlusUser";

    /**
     * Category Ids
     **/
    private static final int idCategoryFavorite = 0;
    /**
     * Taps on a room with this id do nothing in the click listener below.
     */
    private static final int idIbaRPRoom = 3;
    private RecyclerView roomsRecyclerView;
    private RoomsAdapter roomsAdapter;

    private FrameLayout loadingLayer;
    private Toolbar toolbar;
    // Initialize parametres
    private AccessManager accessManager;
    private WebSocket webSocket;
    /**
     * Rooms currently backing the list. loadFavoriteRooms replaces it wholesale, and the click
     * listener always reads this field, so taps see the latest list.
     */
    private ArrayList<Room> listRoom;
    private int idCategory;
    private Category category;
    /**
     * gridLayout and favoriteRoomsPage become true only in onCreate, when the category id equals
     * idCategoryFavorite.
     */
    private boolean gridLayout = false;
    private boolean favoriteRoomsPage = false;
    private RoomCompAccess roomCompAccess;
    private RecyclerView.LayoutManager layoutManager;

    private View emptyHolder;
    private View emptyHolderButton;
    /**
     * Set by newInstance directly on the instance, outside the arguments bundle, so a fragment
     * re-created by the framework through the empty constructor has 0 here.
     */
    private int fragmentType;
    /***
     * FAVORITE ROOMS
     */
    private HandlerFavoriteRoom favoriteRoom;
    /**
     * Created only for the favorites page and null otherwise; every registration and
     * unregistration checks for null.
     */
    public Emitter.Listener getFavouriteRooms;

    private BottomBarView bottomBarView;


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Failures while setting the bus flag are logged and do not stop onStart.
            registredBus();
        } catch (Exception e) {
            Log.e(debugTag, "onStart", e);
        }
    }

    /**
     * Loads the login data only when the login value is still null, so repeated resumes do not
     * reload it.
     */
    private void initChatRooms() {
        if (SignedUser.getInstanceSignedUser(getContext()).getLoginData().getLogin64() == null)
            SignedUser.getInstanceSignedUser(getContext()).loadDataLogin();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must also implement BottomBarView, or this cast throws; onResume and
        // onPause rely on the field.
        bottomBarView = (BottomBarView) getActivity();
    }

    @Override
    public void loadData() {
        // Only the favorites page talks to the socket here. The emitter is set up, the listener is
        // registered, and then the request is sent, so the reply has a listener waiting.
        if (favoriteRoomsPage) {
            initEmiter();
            if (getFavouriteRooms != null)
                socketController.provideEmitter().registerEmiterForChatRooms(getFavouriteRooms);

            fireGetFavouriteRooms();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(debugTag, "onDestroyView");
    }

    @Override
    public void onStop() {
        // The flag is cleared before the emitters are detached. Both the listener and the basic
        // registrations are removed only when an emitter is available.
        unRegistredBus();

        if (socketController.provideEmitter() != null)

        {
            if (getFavouriteRooms != null)
                socketController.provideEmitter().unRegisterEmiterForChatRooms(getFavouriteRooms);

            socketController.provideEmitter().basicUnRegister();
        }
        super.onStop();

    }


    @Override
    public void connect() {
        // Unlike loadData, this does not check favoriteRoomsPage. Only the listener registration
        // depends on getFavouriteRooms, and the request is emitted in every case.
        if (getFavouriteRooms != null)
            socketController.provideEmitter().registerEmiterForChatRooms(getFavouriteRooms);

        fireGetFavouriteRooms();
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing early here makes every later roomCompAccess use safe from a missing host
        // interface.
        if (context instanceof RoomCompAccess)
            roomCompAccess = (RoomCompAccess) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");

    }

    public void registredBus() {
        // Flips the flag only when it is false, so the net effect is always setting it to true.
        if (!roomCompAccess.getRegistred())
            roomCompAccess.setRegistred(!roomCompAccess.getRegistred());
    }

    public void unRegistredBus() {
        roomCompAccess.setRegistred(false);
    }


    @Override
    public void errorConnection() {
    }

    /**
     * Use this factory method to create a new instance of this fragment
     * using the provided parameters.
     *
     * @return A new instance of fragment ChatRoomsFragment.
     */
    public static ChatRoomsFragment newInstance(int categoryId, Category category, boolean isPlusUser) {
        // Category id and plus-user flag go under their key constants, and the category under the
        // literal "CATEGORY", which onCreate reads back.
        ChatRoomsFragment fragment = new ChatRoomsFragment();
        Bundle args = new Bundle();
        args.putInt(CategoryId, categoryId);
        args.putBoolean(PLUS_USER, isPlusUser);
        args.putParcelable("CATEGORY", category);
        fragment.setFragmentType(categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public ChatRoomsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            try {
                // Activity target
                idCategory = getArguments().getInt(CategoryId);
                category = getArguments().getParcelable("CATEGORY");

            } catch (Exception e) {
                Log.e(debugTag, "onCreate", e);
            }

        }
        // Without arguments idCategory keeps its default 0, which equals idCategoryFavorite, so
        // such a fragment runs in favorites mode.
        if (idCategory == idCategoryFavorite) {
            gridLayout = true;
            favoriteRoomsPage = true;
            getFavouriteRooms = new GetFavouriteRoomsListener(getContext(), this);
        }
    }

    @Override
    public void onCreateOptionsMenu(@Nullable Menu menu, @NonNull MenuInflater inflater) {
        Log.d(debugTag, "onCreateOptionsMenu");
        // Clearing first means only this fragment's menu resource remains after inflation.
        if (menu != null)
            menu.clear();
        inflater.inflate(R.menu.menu_chat_rooms_activity, menu);

    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        Log.d(debugTag, "onPrepareOptionsMenu");
        // The edit-favorites item is shown only on the favorites page; the create-room item is
        // always hidden.
        MenuItem menuItem = menu.findItem(R.id.action_editFavoriteRoom);
        if (menuItem != null) {
            if (favoriteRoomsPage) menuItem.setVisible(true);
            else menuItem.setVisible(false);
        }
        menuItem = menu.findItem(R.id.action_createRoom);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@Nullable MenuItem item) {
        if (item != null) {
            if (item.getItemId() == R.id.action_editFavoriteRoom) {
                editFavoriteRoomActivity();
                return true;
            } else if (item.getItemId() == R.id.action_createRoom) {
                // Create room is consumed without any action.
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void editFavoriteRoomActivity() {
        Log.d(debugTag, "editFavoriteRoomActivity");
        // The host activity must implement NavigatorActivity. The bundle carries SETTINGS_SWAP as
        // false, and the factory receives 1 plus the two animators.
        Bundle bundle = new Bundle();
        bundle.putBoolean("SETTINGS_SWAP", false);
        NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS_SETTING_FAVORITE, 1,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right);
        ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, args);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_rooms, container, false);
        setHasOptionsMenu(true);

        // Ids
        roomsRecyclerView = view.findViewById(R.id.rooms_recycler_view);
        emptyHolder = view.findViewById(R.id.rooms_empty_holder);
        emptyHolderButton = view.findViewById(R.id.btnMainRoom);
        loadingLayer = view.findViewById(R.id.rooms_loading_layer);
        // The loading layer starts hidden, and nothing else in this class shows it.
        loadingLayer.setVisibility(View.GONE);

        roomsRecyclerView.setHasFixedSize(true);

        // The recycler view is tagged with the category id.
        roomsRecyclerView.setTag(idCategory);
        toolbar = view.findViewById(R.id.toolbar);
        initTheme();

        accessManager = AccessManager.getInstance(getContext());

        roomsAdapter = new RoomsAdapter(getContext(), this);
        // The screen-view name is a string resource with the category name appended. The
        // application must implement GATracker.
        if(category!=null)
            ( (GATracker) getActivity().getApplication()).trackScreenView(getResources().getString(R.string.ga_screenView_rooms)+category.getName());

        layoutManager = new LinearLayoutManager(container.getContext());



        // gridLayout is always true when the id is the favorite id, so the favorites page always
        // gets the decoration and the grid manager. The linear manager created just above is
        // replaced in both branches.
        if (idCategory == idCategoryFavorite) {
            if (gridLayout) {
                GridFavoriteRoomItemDecorator itemDecoration = new GridFavoriteRoomItemDecorator(SPAN_COUNT, 30, true, 50);
                roomsRecyclerView.addItemDecoration(itemDecoration);
            }
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        } else {
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        }

        roomsRecyclerView.setAdapter(roomsAdapter);

        //get Rooms
        listRoom = new ArrayList<>();
        // Rooms come from the category's map values, so RoomByOrder sorting is what fixes their
        // order.
        if (category != null)
            listRoom.addAll(category.getRooms().values());

        Collections.sort(listRoom, new RoomByOrder());

        // In grid mode rooms are only flagged and not added to the adapter here; loadFavoriteRooms
        // fills the grid later.
        for (Room room : listRoom) {
            room.setGridLayout(gridLayout);
            if (!gridLayout)
                roomsAdapter.addItem(room, 0);
        }

        handleEmptyState();

        roomsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(),
                roomsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Negative positions are ignored, and the room is looked up in listRoom by the
                // position the listener reports.
                if (position >= 0 && listRoom.get(position).getId() != idIbaRPRoom) {
                    ((RoomCompAccess) getActivity()).runCurrentRoom(listRoom.get(position));
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        return view;
    }

    private void initTheme() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow forwards to the activity's back handling.
        toolbar.setNavigationIcon(sk.evlenex.sellevia.pokecui.R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        if (category != null)
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(category.getName());

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(debugTag, "onResume hunt");

        if (idCategory == idCategoryFavorite) {
            initChatRooms();
        }
        // The bottom bar is hidden on the favorites page and shown elsewhere; onPause always shows
        // it again.
        bottomBarView.showBottomBar(!favoriteRoomsPage);

    }

    @Override
    public void onPause() {
        super.onPause();

        bottomBarView.showBottomBar(true);

    }

    @Override
    public void reconnect() {

    }

    @Subscribe
    public void onConnectWebsocketEvent(ConnectSocketEvent event) {
        Log.d(debugTag, "onConnectWebsocketEvent");
        // An event-bus callback; it starts the socket setup when a connect event is posted.
        initSocket();
    }

    // Init socket connection
    protected void initSocket() {
        // The order matters: initEmiter assigns webSocket, so calling connect first would use an
        // unset field on the first run.
        Log.d(debugTag, "initSocket");
        roomCompAccess.setInitSocket(true);

        // Init emiter
        initEmiter();

        // Try to connect
        webSocket.connect();
    }

    // Init emiters for socket
    public void initEmiter() {
        // The emitter's connecter is set to this fragment, so its connect callbacks land here.
        webSocket = accessManager.getWebSocket();
        socketController.provideEmitter().setConnecter(this);
        socketController.provideEmitter().basicRegister();
    }

    public void fireGetFavouriteRooms() {
        Log.d(debugTag, "fireGetFavouriteRooms");
        // The request takes the argument 0; the answer arrives through the registered listener.
        socketController.provideEmitter().emitGetFavoriteRooms(0);
    }


    private void handleEmptyState() {
        // The empty holder appears only when no rooms exist and the category name equals the fixed
        // literal. Other empty categories just show an empty list.
        if (listRoom == null || listRoom.isEmpty()) {
            if (category != null) {
                if (category.getName().equals("Obľúbené")) {
                    roomsRecyclerView.setVisibility(View.INVISIBLE);
                    emptyHolder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public void showErrorMessage(String msg) {
    }

    /**
     * Keeps the first fully visible item across a layout-manager swap. The cast works for both
     * types because GridLayoutManager extends LinearLayoutManager. On the first call there is no
     * manager yet, so the position stays 0.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        if (roomsRecyclerView.getLayoutManager() != null)
            scrollPosition = ((LinearLayoutManager) roomsRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                break;
            default:
                layoutManager = new LinearLayoutManager(getActivity());
        }
        roomsRecyclerView.setLayoutManager(layoutManager);

        roomsRecyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public View getBaseView() {
        // Returns null.
        return null;
    }

    @Override
    public void setHandlerFavoriteRoom(HandlerFavoriteRoom fr) {
        favoriteRoom = fr;
    }

    @Override
    public HandlerFavoriteRoom getHandlerFavoriteRoom() {
        return favoriteRoom;
    }

    /**
     * Adapter changes must run on the UI thread, so the whole rebuild is posted there.
     */
    @Override
    public void loadFavoriteRooms() {
        getActivity().runOnUiThread(() -> {
            // The old list and the adapter are emptied before listRoom is pointed at the handler's
            // list.
            listRoom.clear();
            roomsAdapter.clear();
            roomsAdapter.notifyDataSetChanged();
            listRoom = favoriteRoom.getRooms();

            for (int i = 0; i < listRoom.size(); i++) {
                Room room = listRoom.get(i);
                room.setGridLayout(gridLayout);
                // Each room is added with a value chosen by mode: 1 in grid mode; in linear mode 2
                // for the first room and 0 for the rest.
                if (gridLayout) roomsAdapter.addItem(room, 1);
                else if (i == 0) roomsAdapter.addItem(room, 2);
                else roomsAdapter.addItem(room, 0);
            }
        });
    }

    @Override
    public void saveFavoriteRoom(int[] ids) {
    }

    public boolean isFavoriteRoomsPage() {
        return favoriteRoomsPage;
    }

    /**
     * Selects which manager setRecyclerViewLayoutManager creates; any value other than
     * GRID_LAYOUT_MANAGER gives a linear list.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }
}
