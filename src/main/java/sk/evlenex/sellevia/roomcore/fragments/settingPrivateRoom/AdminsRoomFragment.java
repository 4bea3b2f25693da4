/*
 * Shows the admins of one room, identified by the id in the fragment arguments, and lets the user
 * remove them by swipe or add more through a search screen. RegisterEmitter, bound to the
 * AccessManager's web socket, sends get-admins and remove-admin requests, each tagged with an id
 * from EventsWatcher. The two listeners built in onCreateView are exposed through getters, and the
 * admins listener is given the adapter. The fragment is registered with the emitter from
 * onCreateView until onPause and again from onResume, with emitterRegistered preventing a double
 * registration. The host activity must implement AdminInformable.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.AdminsAdapter;
import sk.evlenex.sellevia.roomcore.adapter.IconAdapter;
import sk.evlenex.sellevia.roomcore.adapter.IconModel;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.AdminState;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetPrivateRoomsIconsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetRoomAdminsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.RemoveRoomAdminListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.RemoverUser;
import sk.evlenex.sellevia.roomcore.util.UserItemTouchHelper;

public class AdminsRoomFragment extends Fragment implements BaseViewable, RemoverUser {

    /**
     * Argument key for the room id written by newInstance and read in onCreate.
     */
    private static final String keyIdRoom = "idRoom";
    private int idRoom = 0;
    ImageView loaderWrapper;
    RecyclerView adminsRecyclerView;
    FrameLayout usersLoadingLayer;
    ImageView addAdminButton;

    private IconAdapter iconAdapter;
    private AdminsAdapter adminsAdapter;

    private AccessManager accessManager;
    private RegisterEmitter emitter;
    private EventsWatcher eventsWatcher;

    private GetRoomAdminsListener getRoomAdminsListener;
    private RemoveRoomAdminListener removeRoomAdminListener;


    private GetPrivateRoomsIconsListener getPrivateRoomsIconsListener;
    private ArrayList<IconModel> listIcons = new ArrayList<>();
    private Unbinder unbinder;
    private View baseView;
    private AdminState adminState = AdminState.NoAdmin;
    /**
     * True while this fragment is registered with the emitter; onResume checks it so the
     * registration made in onCreateView isn't repeated.
     */
    private boolean emitterRegistered = false;

    /**
     * The room id must come through here: onCreate reads it from the arguments and would fail on a
     * fragment created without them.
     */
    public static AdminsRoomFragment newInstance(int idRoom) {
        AdminsRoomFragment adminsRoomFragment = new AdminsRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(keyIdRoom, idRoom);
        adminsRoomFragment.setArguments(bundle);
        return adminsRoomFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The emitter is bound to the web socket of the AccessManager obtained for the application
        // context.
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        eventsWatcher = new EventsWatcher();
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        adminsAdapter = new AdminsAdapter(getActivity());
        idRoom = getArguments().getInt(keyIdRoom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_admins_room, container, false);
        ButterKnife.bind(this, rooView);
        baseView = rooView;
        adminsRecyclerView = (RecyclerView) rooView.findViewById(R.id.admins_recycler_view);
        loaderWrapper = (ImageView) rooView.findViewById(R.id.loaderWrapper);
        usersLoadingLayer = (FrameLayout) rooView.findViewById(R.id.users_loading_layer);
        addAdminButton = (ImageView) rooView.findViewById(R.id.add_admin_button);
        // The listeners are created with each view and need the adapter and activity. They exist
        // only from here on, and their getters return null before this.
        getRoomAdminsListener = new GetRoomAdminsListener(adminsAdapter, getActivity(), this);
        removeRoomAdminListener = new RemoveRoomAdminListener(getActivity(), this);
        adminsRecyclerView.setAdapter(adminsAdapter);
        adminsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager =new LinearLayoutManager(container.getContext());
        adminsRecyclerView.setLayoutManager(layoutManager);
        // The emitter is registered before the first request, so the admins reply can reach this
        // fragment. onPause unregisters it and onResume registers it again.
        emitter.registerEmiterForAdminsRoomFragment(this);
        emitterRegistered = true;
        fireGetAdminsEvent();
        addAdminButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSearchFragment();
            }
        });
        // The host activity supplies the admin state; a sub-admin gets no add button, and every
        // other state keeps it.
        adminState = ((AdminInformable) getActivity()).getAdminsState();
        if (adminState == AdminState.SubAdmin) {
            addAdminButton.setVisibility(View.GONE);
        }
        // Swipes on admin rows go through UserItemTouchHelper, which is given this fragment as its
        // RemoverUser.
        UserItemTouchHelper userItemTouchHelper = new UserItemTouchHelper(this);
        new ItemTouchHelper(userItemTouchHelper).attachToRecyclerView(adminsRecyclerView);
        // The Unbinder from this second bind is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, baseView);
        return rooView;
    }

    /**
     * Records the click, then replaces the settings container with a SearchFragment for admin
     * users of this room. Adding it to the back stack lets back return to this list.
     */
    private void runSearchFragment() {
        ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_about),null);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchFragment fragment = SearchFragment.newInstance(idRoom, SearchType.AdminUsers.getCode());
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.contentSettings, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        AdminState state = AdminState.SubAdmin;
        // Registers again only after onPause; right after onCreateView the flag is already true.
        if (!emitterRegistered) {
            emitter.registerEmiterForAdminsRoomFragment(this);
            emitterRegistered = true;
        }
        // Asks the activity to rebuild its options menu for this screen.
        getActivity().invalidateOptionsMenu();
    }

    public GetRoomAdminsListener getRoomAdminsListener(){
        return getRoomAdminsListener;
    }

    public RemoveRoomAdminListener removeRoomAdminListener(){
        return  removeRoomAdminListener;
    }


    /**
     * Each request takes a fresh id from eventsWatcher; onPause clears the watcher's events.
     */
    public void fireGetAdminsEvent() {
        int evenID = eventsWatcher.getNextId();
        emitter.emitGetRoomAdmins(evenID,idRoom);
    }

    private void fireRemoveAdminsEvent(long idUser) {
        int evenID = eventsWatcher.getNextId();
        emitter.emitRemoveRoomAdmin(evenID,idUser,idRoom);
    }
    @Override
    public void onPause() {
        // Unregisters before super.onPause and resets the flag so the next onResume registers
        // again.
        emitter.unRegisterEmiterForAdminsRoomFragment(this);
        emitterRegistered = false;
        eventsWatcher.clearAllEvent();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public void setBaseView(View baseView) {
    }

    /**
     * Reads the user before removing the row, since afterwards the position holds another admin or
     * none. The row disappears locally before the server is asked to remove that user from the
     * room.
     */
    @Override
    public void remove(int position) {
        User user = adminsAdapter.getUserOnPosition(position);
        adminsAdapter.remove(position);
        fireRemoveAdminsEvent(user.getIdUser());
    }

    @Override
    public boolean protectFirstPosition() {
        return false;
    }
}
