/*
 * Lists the users of one room, fetched over the web socket and filtered through the adapter. In
 * onCreate the fragment registers its socket listeners, enters the room and asks for the users. On
 * every pause it leaves the room and drops the listeners, and on the next resume it repeats the
 * request with an emptied adapter. Filters arrive through the Filterable methods as a UserFilter,
 * which is serialized to JSON for the adapter's filter. When filtering ends, DogFilterHandler
 * shows or hides its view depending on whether any user matched.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.UsersAdapter;
import sk.evlenex.sellevia.roomcore.common.Filterable;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.DogFilterHandler;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.MenuActions;
import sk.evlenex.sellevia.roomcore.model.UserFilter;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetUsersListeners;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.view.FastLetterReboundScroll;

public class ShowUserFragment extends Fragment implements Filterable {

    /**
     * Passed to DogFilterHandler as its label.
     */
    public static String label = "filter-ludia";

    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void setFilter(UserFilter userFilter) {
        filter = userFilter;
        // The filter is stored so filterUser can apply it again later. The adapter receives it as
        // a Gson JSON string, not as an object.
        userAdapter.getFilter().filter(gson.toJson(userFilter));
    }

    @Override
    public void setEndFiltering() {
        setDogFilter();
    }


    /**
     * Taken from the arguments in onCreate, then replaced by each setFilter call.
     */
    private UserFilter filter;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    protected LayoutManagerType mCurrentLayoutManagerType;
    private RecyclerView userRecyclerView;
    private UsersAdapter userAdapter;
    private Emitter.Listener getUsers;
    private AccessManager accessManager;
    private EventsWatcher eventsWatcher;
    private static final String idRoomIntent = "idRoom";
    private static final String userFilterIntent = "userFilterIntent";
    private RegisterEmitter emitter;
    private FrameLayout loadingLayer;
    private static final int SPAN_COUNT = 2;
    private FastLetterReboundScroll fastsScroller;
    private Activity activity;
    private ImageView loaderWrapper;
    private AnimationDrawable animationLoader;
    private Gson gson = new Gson();
    private View baseView;
    private DogFilterHandler dogFilterHandler;
    /**
     * Set in onPause and cleared in onResume, so the room is entered again only after a real
     * pause, not on the first resume.
     */
    private boolean leftRoomOnPause;

    public static ShowUserFragment newInstance(final int idRoom, final UserFilter userFilter) {
        ShowUserFragment fragment = new ShowUserFragment();
        Bundle args = new Bundle();
        args.putInt(idRoomIntent, idRoom);
        args.putParcelable(userFilterIntent, userFilter);
        fragment.setArguments(args);
        return fragment;
    }

    public ShowUserFragment() {
        // The listener is built once per fragment instance and handed out through
        // getGetUserListListener.
        this.getUsers = new GetUsersListeners(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        eventsWatcher = new EventsWatcher();
        final int idRoom = getArguments().getInt(idRoomIntent);

        // The adapter is created here, not in onCreateView, so the socket reply can fill it before
        // the view exists.
        userAdapter = new UsersAdapter(getActivity(), this);

        emitter = new RegisterEmitter(accessManager.getWebSocket());
        emitter.registerEmiterForShowUserFragment(this);
        fireGetUser(idRoom);
        // Read after the request is sent, so the stored filter is in place before filterUser runs.
        filter = getArguments().getParcelable(userFilterIntent);
    }

    public void fireGetUser(final int idRoom) {
        // Each emit takes a new id from the same EventsWatcher. The user request follows the room
        // entry after a 300 ms delay on this thread's Looper.
        emitter.emitEnterRoom(eventsWatcher.getNextId(), idRoom);
        new Handler().postDelayed(() -> emitter.emitGetUser(eventsWatcher.getNextId(), idRoom), 300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_show_users, container, false);
        userRecyclerView = fragmentView.findViewById(R.id.users_recycler_view);
        fastsScroller = fragmentView.findViewById(R.id.fast_scroller);
        userRecyclerView.setHasFixedSize(true);
        userRecyclerView.setAdapter(userAdapter);
        loadingLayer = fragmentView.findViewById(R.id.users_loading_layer);
        loaderWrapper = fragmentView.findViewById(R.id.loaderWrapper);
        loaderWrapper.setBackgroundResource(R.drawable.loaderanim);
        animationLoader = (AnimationDrawable) loaderWrapper.getBackground();
        // The loader animation starts with the view. getAnimationLoader and getLoadingLayer expose
        // it so others can stop or hide it.
        animationLoader.start();
        layoutManager = new LinearLayoutManager(container.getContext());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        userRecyclerView.setLayoutManager(layoutManager);
        // The linear manager has just been set, so this call reads its scroll position and
        // replaces it with another linear manager.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);

        userAdapter.setFilter(getActivity(), fastsScroller, userRecyclerView);
        userAdapter.setLinearLayoutManager(layoutManager);
        baseView = fragmentView;
        // Cleared for each new view, so onResume builds a handler bound to this baseView.
        dogFilterHandler = null;
        return fragmentView;
    }

    private void setDogFilter() {
        // dogFilterHandler is only built in onResume, so this must not run between onCreateView
        // and the first resume.
        if (userAdapter.getUsersFiltred().size() == 0) {
            dogFilterHandler.setVisibilty(true);
        } else {
            dogFilterHandler.setVisibilty(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (leftRoomOnPause) {
            leftRoomOnPause = false;
            emitter.registerEmiterForShowUserFragment(this);
            // The old rows are cleared before asking again, so the reply does not add to users
            // from before the pause.
            userAdapter.clear();
            fireGetUser(getArguments().getInt(idRoomIntent));
        }
        // The handler is created once per view and kept across later resumes.
        if (dogFilterHandler == null) {
            // The host activity must implement MenuActions, or this cast fails.
            dogFilterHandler = new DogFilterHandler(getContext(), baseView, (MenuActions) getActivity(), label, null);
        }
        userAdapter.setLetterColor();
    }

    @Override
    public void setStartFiltering(){

    }


    /**
     * Set RecyclerView's LayoutManager to the one given.
     *
     * @param layoutManagerType Type of layout manager to switch to.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (userRecyclerView.getLayoutManager() != null) {
            // The cast covers both the grid and the linear manager, because GridLayoutManager
            // extends LinearLayoutManager.
            scrollPosition = ((LinearLayoutManager) userRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                layoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                layoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        userRecyclerView.setLayoutManager(layoutManager);
        userRecyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public UsersAdapter getUserAdapter() {
        return userAdapter;
    }


    public void filterUser() {
        userAdapter.getFilter();
        // Applies the stored filter again, for example after new users have loaded.
        userAdapter.getFilter().filter(gson.toJson(this.filter));
    }

    public AnimationDrawable getAnimationLoader() {
        return animationLoader;
    }

    public RecyclerView getUserRecyclerView() {
        return userRecyclerView;
    }

    public FrameLayout getLoadingLayer() {
        return loadingLayer;
    }

    @Override
    public void onPause() {
        // The room is left and the listeners are dropped on every pause. Requests are sent from
        // onCreate and again from onResume after a pause.
        emitter.emitLeaveRoom();
        emitter.unRegisterEmiterForShowUserFragment(this);
        leftRoomOnPause = true;
        super.onPause();
    }

    public Emitter.Listener getGetUserListListener() {
        return getUsers;
    }
}
