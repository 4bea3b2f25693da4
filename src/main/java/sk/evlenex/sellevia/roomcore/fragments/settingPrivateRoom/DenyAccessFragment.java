/*
 * Lists the users blocked from one private room and unblocks them on swipe. onCreate reads the
 * room id and builds the socket emitter, the request-id watcher and the blocked-users adapter.
 * onCreateView wires the list, creates the two reply listeners, registers the fragment with the
 * emitter and requests the blocked list. remove drops a row and sends an unblock request for that
 * user. listenersPaused links onPause to the next registration so the fragment is not registered
 * twice.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.socket.emitter.Emitter;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.BlockedUsersAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetBlockedUsersListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.RemoveBlockedUserListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.RemoverUser;
import sk.evlenex.sellevia.roomcore.util.UserItemTouchHelper;

public class DenyAccessFragment extends Fragment implements BaseViewable, RemoverUser {

    @BindView(R.id.users_recycler_view)
    RecyclerView usersRecyclerView;

    @BindView(R.id.users_loading_layer)
    FrameLayout usersLoadingLayer;

    @BindView(R.id.loaderWrapper)
    ImageView loaderWrapper;

    private View baseView;
    private Unbinder unbinder;

    /**
     * Must match the key used in newInstance, or onCreate reads the default room id 0.
     */
    private static final String keyIdRoom = "idRoom";
    private BlockedUsersAdapter adapter;
    private AccessManager accessManager;
    private RegisterEmitter emitter;
    private EventsWatcher eventsWatcher;
    private int idRoom;
    private GetBlockedUsersListener getBlockedUsersListener;
    private RemoveBlockedUserListener removeBlockedUserListener;
    /**
     * Set by onPause. onCreateView registers and clears it, so when the view is rebuilt after a
     * pause the following onResume skips a second registration.
     */
    private boolean listenersPaused;


    /**
     * onCreate reads the room id from these arguments, so create instances only through this
     * factory.
     */
    public static DenyAccessFragment newInstance(int idRoom) {
        DenyAccessFragment fragment = new DenyAccessFragment();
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
        // Built once per fragment, so the list data survives view recreation and is attached again
        // in onCreateView.
        adapter = new BlockedUsersAdapter(getActivity());
        idRoom = getArguments().getInt(keyIdRoom);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deny_access_room, container, false);
        ButterKnife.bind(this, view);
        usersRecyclerView.setAdapter(adapter);

        baseView = view;
        usersRecyclerView = (RecyclerView) view.findViewById(R.id.users_recycler_view);
        loaderWrapper = (ImageView) baseView.findViewById(R.id.loaderWrapper);
        usersLoadingLayer = (FrameLayout) baseView.findViewById(R.id.users_loading_layer);
        usersRecyclerView.setHasFixedSize(true);
        // Needs a non-null container, so the fragment must be placed inside a container view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        usersRecyclerView.setLayoutManager(layoutManager);
        // Created before registration, so the getters return these listeners from then on.
        getBlockedUsersListener = new GetBlockedUsersListener(adapter, getActivity(), this);
        removeBlockedUserListener = new RemoveBlockedUserListener(getActivity(), this);
        emitter.registerEmiterForDenyAccessFragment(this);
        listenersPaused = false;
        // Sent on every view creation, so the list is requested again whenever the view is
        // rebuilt.
        fireGetBlockedUsersEvent();

        // swipe on a row unblocks the user
        UserItemTouchHelper userItemTouchHelper = new UserItemTouchHelper(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(userItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(usersRecyclerView);

        unbinder = ButterKnife.bind(this, baseView);
        return view;
    }

    /**
     * Uses a fresh request id from eventsWatcher together with this room's id.
     */
    private void fireGetBlockedUsersEvent() {
        int id = eventsWatcher.getNextId();
        emitter.emitGetBlockedUsers(id, idRoom);
    }

    /**
     * Takes a long; the id from getIdUser in remove widens to it on the call.
     */
    private void fireRemoveBlockedUserEvent(long idRemovedUser) {
        int id = eventsWatcher.getNextId();
        emitter.emitRemoveBlockUser(id, idRemovedUser, idRoom);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (listenersPaused) {
            emitter.registerEmiterForDenyAccessFragment(this);
            listenersPaused = false;
        }
        // Runs on every resume so the host rebuilds its options menu for this screen.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Stops delivery of replies and drops pending request ids. Listeners are registered again on
     * resume or when the view is recreated.
     */
    @Override
    public void onPause() {
        emitter.unRegisterEmiterForDenyAccessFragment(this);
        listenersPaused = true;
        eventsWatcher.clearAllEvent();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the adapter and listeners stay with the fragment.
        unbinder.unbind();
    }

    /**
     * Left empty; baseView is set only in onCreateView.
     */
    @Override
    public void setBaseView(View baseView) {
    }

    /**
     * Returns null until onCreateView has run.
     */
    public Emitter.Listener getBlockedUsersListener() {
        return getBlockedUsersListener;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public RemoveBlockedUserListener getRemoveBlockedUserListener() {
        return removeBlockedUserListener;
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    /**
     * Called after a swipe. The user is read first, because removing the row shifts the next user
     * into this position. Example: in [A, B, C] a swipe at 1 reads B, leaves [A, C] and sends the
     * unblock request for B's id.
     */
    @Override
    public void remove(int adapterPosition) {
        User user = adapter.getUserOnPosition(adapterPosition);
        adapter.remove(adapterPosition);
        fireRemoveBlockedUserEvent(user.getIdUser());
    }

    /**
     * Returns false, so the first row here gets no protection from swiping.
     */
    @Override
    public boolean protectFirstPosition() {
        return false;
    }
}
