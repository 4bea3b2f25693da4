/*
 * Lets the user submit a search text that adds someone to a room, either with access or as an
 * admin, depending on the search type code passed in. onCreate reads the room id and type, builds
 * the emitter, request-id watcher and adapter, and turns on search text in the host toolbar.
 * onCreateView wires the list, creates the three reply listeners, registers with the emitter and
 * requests the friends list. Submitting in the toolbar SearchView calls fireAddAction, which sends
 * the request for the current type. onPause unregisters and hides the search text, and onResume
 * restores both.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.SearchUserAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.AddAccessToRoomListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.AddRoomAdminListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetFriendsListListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;

/**
 * The adapter receives this fragment as its AddActionIvnoker, so it can call fireAddAction too.
 */
public class SearchFragment extends Fragment implements BaseViewable, AddActionIvnoker {
    @BindView(R.id.users_recycler_view)
    RecyclerView usersRecyclerView;

    @BindView(R.id.users_loading_layer)
    FrameLayout usersLoadingLayer;

    @BindView(R.id.loaderWrapper)
    ImageView loaderWrapper;

    private View baseView;
    private Unbinder unbinder;

    private static final String keyIdRoom = "idRoom";
    /**
     * Bundle key for the SearchType code; newInstance writes it and onCreate reads it.
     */
    private static final String keyType = "typeSearch";
    private SearchUserAdapter usersAdapter;
    private EventsWatcher eventsWatcher;
    private int idRoom;
    private AccessManager accessManager;
    private RegisterEmitter emitter;
    private SearchType searchType;
    private Fragment fragment;
    /**
     * Set by onPause; onResume registers again only while this is true.
     */
    private boolean emitterUnregistered;

    private AddRoomAdminListener addRoomAdminListener;
    private AddAccessToRoomListener addAccessToRoomListener;
    private GetFriendsListListener getFriendsListListener;

    /**
     * searchTypeCode is a SearchType code, as AllowAccessFragment passes with
     * SearchType.AccesUsers.getCode().
     */
    public static SearchFragment newInstance(int idRoom, int searchTypeCode) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putInt(keyType, searchTypeCode);
        args.putInt(keyIdRoom, idRoom);
        return fragment;
    }

    public SearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PrivateRoomToolbar) getActivity()).setShowSearchText(true);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        eventsWatcher = new EventsWatcher();
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        usersAdapter = new SearchUserAdapter(getContext(), this);
        idRoom = getArguments().getInt(keyIdRoom);
        searchType = SearchType.findStatus(getArguments().getInt(keyType));
        fragment = this;
    }


    /**
     * Sends the typed text with the room id as an add-access request, under a fresh request id.
     */
    private void fireAddAccessToRoomEvent(String search) {
        int id = eventsWatcher.getNextId();
        emitter.emitAddAccessToRoom(id, search, idRoom);
    }

    /**
     * The friends-list request carries only the request id and no room id.
     */
    private void fireGetFriendsListEvent() {
        int id = eventsWatcher.getNextId();
        emitter.emitGetFriendsList(id);
    }

    /**
     * Sends the typed text with the room id as an add-admin request.
     */
    private void fireAddAdminsEvent(String search) {
        int id = eventsWatcher.getNextId();
        emitter.emitAddRoomAdmin(id, search, idRoom);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This fragment inflates no menu of its own, so the action_search item must already be in
        // the menu the host built.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Passes position 0; fireAddAction does not use the position.
                fireAddAction(0, query);
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses baseView's window token, so this depends on onCreateView having run.
                imm.hideSoftInputFromWindow(baseView.getWindowToken(), 0);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing sends nothing; only a submitted query triggers a request.
                return false;
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the blocked-users layout, which holds the three view ids bound here.
        View view = inflater.inflate(R.layout.fragment_deny_access_room, container, false);
        ButterKnife.bind(this, view);
        usersRecyclerView.setAdapter(usersAdapter);
        baseView = view;
        usersRecyclerView = (RecyclerView) view.findViewById(R.id.users_recycler_view);
        loaderWrapper = (ImageView) baseView.findViewById(R.id.loaderWrapper);
        usersLoadingLayer = (FrameLayout) baseView.findViewById(R.id.users_loading_layer);
        // Listeners are created before registration below, so their getters are non-null from then
        // on.
        addRoomAdminListener = new AddRoomAdminListener(getActivity(), this);
        addAccessToRoomListener = new AddAccessToRoomListener(getActivity(), this);
        getFriendsListListener = new GetFriendsListListener(getActivity(), this);
        usersRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        usersRecyclerView.setLayoutManager(layoutManager);
        emitter.registerEmiterForSearchFragment(this);
        // Requested on every view creation.
        fireGetFriendsListEvent();
        unbinder = ButterKnife.bind(this, baseView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (emitterUnregistered) {
            emitter.registerEmiterForSearchFragment(this);
            emitterUnregistered = false;
        }
        ((PrivateRoomToolbar) getActivity()).setShowSearchText(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        // Later replies are not delivered while paused; registration is redone in onResume.
        emitter.unRegisterEmiterForSearchFragment(this);
        emitterUnregistered = true;
        // Drops pending request ids, so replies to earlier requests are no longer tracked.
        eventsWatcher.clearAllEvent();
        ((PrivateRoomToolbar) getActivity()).setShowSearchText(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setBaseView(View baseView) {
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    public AddRoomAdminListener getAddRoomAdminListener() {
        return addRoomAdminListener;
    }

    public AddAccessToRoomListener getAddAccessToRoomListener() {
        return addAccessToRoomListener;
    }

    public GetFriendsListListener getFriendsListListener() {
        return getFriendsListListener;
    }

    /**
     * Only the branch matching searchType runs, and any other type sends nothing. Example: opened
     * from AllowAccessFragment with AccesUsers, submitting text sends one add-access request for
     * idRoom.
     */
    @Override
    public void fireAddAction(int position, String search) {
        if (searchType == SearchType.AccesUsers) {
            fireAddAccessToRoomEvent(search);
        }
        if (searchType == SearchType.AdminUsers) {
            fireAddAdminsEvent(search);
        }
    }

    @Override
    public void addUser(ArrayList<User> users) {
        for (User user : users) {
            usersAdapter.addUsers(user);
        }
        usersAdapter.notifyDataSetChanged();
    }
}
