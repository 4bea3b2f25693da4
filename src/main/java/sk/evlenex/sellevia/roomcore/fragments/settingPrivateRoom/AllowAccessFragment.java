/*
 * Shows the users who have access to one private room and lets them be added or removed. onCreate
 * reads the room id and builds the socket emitter, the request-id watcher and the list adapter.
 * onCreateView wires the list, creates the two reply listeners, registers the fragment with the
 * emitter and requests the current user list. A swipe calls remove, which drops the row and sends
 * a remove-access request, while the add button swaps in a SearchFragment in access mode. The
 * unregisteredOnPause flag pairs each onPause unregistration with one later registration, done by
 * either onResume or onCreateView.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.socket.emitter.Emitter;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.AccessUsersAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetUsersWithAccessToRoomListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.RemoveAccessToRoomListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.RemoverUser;
import sk.evlenex.sellevia.roomcore.util.UserItemTouchHelper;

/**
 * Implements RemoverUser so the UserItemTouchHelper built in onCreateView can call remove and
 * protectFirstPosition on it.
 */
public class AllowAccessFragment extends Fragment implements BaseViewable, RemoverUser {

    @BindView(R.id.users_recycler_view)
    RecyclerView usersRecyclerView;

    @BindView(R.id.add_button)
    ImageView addButton;

    @BindView(R.id.users_loading_layer)
    FrameLayout usersLoadingLayer;

    @BindView(R.id.loaderWrapper)
    ImageView loaderWrapper;

    private View baseView;
    private Unbinder unbinder;

    /**
     * Bundle key used by both newInstance and onCreate; if they differed, getInt would return its
     * default of 0 as the room id.
     */
    private static final String keyIdRoom = "idRoom";
    private AccessUsersAdapter adapter;
    /**
     * Hands out the id attached to each emitted request; onPause clears it.
     */
    private EventsWatcher eventsWatcher;
    private int idRoom;
    private AccessManager accessManager;
    private RegisterEmitter emitter;

    private GetUsersWithAccessToRoomListener getUsersWithAccessToRoomListener;
    private RemoveAccessToRoomListener removeAccessToRoomListener;
    /**
     * True only between onPause and the next registration, which is done by onResume or
     * onCreateView, whichever comes first.
     */
    private boolean unregisteredOnPause;

    /**
     * Build the fragment through this factory, since onCreate reads the room id from the
     * arguments; with the plain constructor getArguments() returns null there.
     */
    public static AllowAccessFragment newInstance(int idRoom) {
        AllowAccessFragment fragment = new AllowAccessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putInt(keyIdRoom, idRoom);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        eventsWatcher = new EventsWatcher();
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        // The adapter is made here rather than in onCreateView, so it outlives the view and a
        // recreated RecyclerView gets the same adapter back.
        adapter = new AccessUsersAdapter(getActivity());
        idRoom = getArguments().getInt(keyIdRoom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allow_access_room, container, false);
        ButterKnife.bind(this, view);
        baseView = view;
        usersRecyclerView = (RecyclerView) view.findViewById(R.id.users_recycler_view);
        loaderWrapper = (ImageView) baseView.findViewById(R.id.loaderWrapper);
        usersLoadingLayer = (FrameLayout) baseView.findViewById(R.id.users_loading_layer);
        addButton = (ImageView) baseView.findViewById(R.id.add_button);
        usersRecyclerView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSearchFragment();
            }
        });

        usersRecyclerView.setHasFixedSize(true);
        // Uses container.getContext(), so the fragment must be added into a container view; with a
        // null container this call fails.
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        usersRecyclerView.setLayoutManager(layoutManager);
        // The listeners are created before the fragment is registered, so by then their getters
        // return them rather than null.
        getUsersWithAccessToRoomListener = new GetUsersWithAccessToRoomListener(adapter, getActivity(), this);
        removeAccessToRoomListener = new RemoveAccessToRoomListener(getActivity(), this);
        emitter.registerEmiterForAllowAccessFragment(this);
        unregisteredOnPause = false;
        // Runs on every view creation, so coming back from SearchFragment with Back sends a fresh
        // list request.
        fireGetUsersWithAccessToRootEvent();


        // swipe on a row removes the user's access
        UserItemTouchHelper userItemTouchHelper = new UserItemTouchHelper(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(userItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(usersRecyclerView);

        // This Unbinder is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Tags the request with a fresh id from eventsWatcher and sends it with this fragment's room
     * id.
     */
    private void fireGetUsersWithAccessToRootEvent() {
        int id = eventsWatcher.getNextId();
        emitter.emitGetUsersWithAccessToRoom(id, idRoom);
    }

    /**
     * Sends a remove-access request for one user in this room, under its own request id.
     */
    private void fireRemoveAccessToRoomEvent(int idRemovedUser) {
        int id = eventsWatcher.getNextId();
        emitter.emitRemoveAccessToRoom(id, idRemovedUser, idRoom);
    }

    /**
     * Records a settings click first; the Application must implement GATracker or this cast throws
     * ClassCastException.
     */
    private void runSearchFragment() {
        ((GATracker) getActivity().getApplication()).trackClick(
                getString(R.string.ga_category_settings),
                getString(R.string.ga_label_about), null);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment;
                // The AccesUsers code makes SearchFragment send add-access requests instead of
                // add-admin ones.
                fragment = SearchFragment.newInstance(idRoom, SearchType.AccesUsers.getCode());
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace plus addToBackStack lets Back pop SearchFragment and bring this
                // fragment's view back, which triggers a new list request in onCreateView.
                fragmentTransaction.replace(R.id.contentSettings, fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

    }


    /**
     * Makes the host rebuild its options menu for this screen, and registers the listeners again
     * when onPause removed them and the view was not recreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (unregisteredOnPause) {
            emitter.registerEmiterForAllowAccessFragment(this);
            unregisteredOnPause = false;
        }
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Unregisters before pausing so replies that arrive later are not delivered to this fragment.
     * Registration happens in onCreateView, or in onResume when the view was kept.
     */
    @Override
    public void onPause() {
        // Unregistering happens before super.onPause, so no reply is handed to this fragment
        // during the rest of the pause.
        emitter.unRegisterEmiterForAllowAccessFragment(this);
        unregisteredOnPause = true;
        // Pending request ids are dropped, so replies to requests sent before the pause are no
        // longer tracked.
        eventsWatcher.clearAllEvent();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the views; the adapter, listeners and emitter stay with the fragment.
        unbinder.unbind();
    }

    /**
     * Left empty; baseView is set only in onCreateView.
     */
    @Override
    public void setBaseView(View baseView) {
    }

    /**
     * Returns null until onCreateView has run once.
     */
    public Emitter.Listener getUsersWithAccessToRoomListener() {
        return getUsersWithAccessToRoomListener;
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    public RemoveAccessToRoomListener getRemoveAccessToRoomListener() {
        return removeAccessToRoomListener;
    }

    /**
     * The user is read before the row is removed, because afterwards the same position holds the
     * next user or lies past the end. Example: for [A, B, C] a swipe at position 1 reads B, leaves
     * [A, C] and sends the request for B; reading after removal would pick C. The row disappears
     * before the server replies.
     */
    @Override
    public void remove(int adapterPosition) {
        User user = adapter.getUserOnPosition(adapterPosition);
        adapter.remove(adapterPosition);
        fireRemoveAccessToRoomEvent(user.getIdUser());
    }

    /**
     * Returns false, so this list marks no first row as protected from swiping.
     */
    @Override
    public boolean protectFirstPosition() {
        return false;
    }


}
