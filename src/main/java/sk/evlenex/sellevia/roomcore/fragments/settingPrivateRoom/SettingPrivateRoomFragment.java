/*
 * Shows and edits the privacy setting of one room, whose id comes from the fragment arguments.
 * Requests to the server go through a RegisterEmitter built on the AccessManager web socket. The
 * emitter is asked for the room's visibility once the view exists, and the new visibility is sent
 * when the first options-menu item is tapped. Switch changes and lifecycle events drive the save
 * action through the host activity, which must implement AdminInformable and PrivateRoomToolbar or
 * the casts throw. Tapping a row swaps the contentSettings container for the admins, allow or deny
 * fragment.
 */
package sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.adapter.IconAdapter;
import sk.evlenex.sellevia.roomcore.adapter.IconModel;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.LoadableIcon;
import sk.evlenex.sellevia.roomcore.model.AdminState;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetPrivateRoomsIconsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetRoomVisibilityListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.SetRoomVisibilityListener;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

public class SettingPrivateRoomFragment extends Fragment implements BaseViewable, LoadableIcon {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String keyIdRoom = "idRoom";
    private Unbinder unbind;
    private View baseView;
    private int idRoom;
    private AccessManager accessManager;
    private RegisterEmitter emitter;
    private EventsWatcher eventsWatcher;
    private GetRoomVisibilityListener getRoomVisibilityListener;
    private SetRoomVisibilityListener setRoomVisibilityListener;
    private GetPrivateRoomsIconsListener getPrivateRoomsIconsListener;
    private IconAdapter iconAdapter;
    private ArrayList<IconModel> listIcons = new ArrayList<>();
    /**
     * Baseline privacy state; the switch listener offers saving only when the switch differs from
     * this value.
     */
    private boolean isPrivate = false;
    private AdminState adminState = AdminState.NoAdmin;
    private ImageView iconHolder;
    /**
     * True while this fragment is registered with the emitter, so onResume does not register it a
     * second time after onCreateView already did.
     */
    private boolean emitterRegistered = false;

    @BindView(R.id.adminsWrapper)
    RelativeLayout adminsWrapper;
    @BindView(R.id.disableWrapper)
    RelativeLayout disableWrapper;
    @BindView(R.id.allowWrapper)
    RelativeLayout allowWrapper;
    @BindView(R.id.switchPrivate)
    SwitchCompat switchPrivate;
    @BindView(R.id.privateWrapper)
    RelativeLayout privateWrapper;

    /**
     * Fragment arguments survive recreation, so the room id stored here is still there when
     * onCreate runs again.
     */
    public static SettingPrivateRoomFragment newInstance(int idRoom) {

        SettingPrivateRoomFragment settingPrivateRoomFragment = new SettingPrivateRoomFragment();
        Bundle args = new Bundle();
        args.putInt(keyIdRoom, idRoom);
        settingPrivateRoomFragment.setArguments(args);
        return settingPrivateRoomFragment;


    }

    @Override
    public void hideItemPicker(int position, int count) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessManager = AccessManager.getInstance(getActivity().getApplicationContext());
        eventsWatcher = new EventsWatcher();
        emitter = new RegisterEmitter(accessManager.getWebSocket());
        // The activity is cast to BaseViewable, so the host must implement that interface too.
        getPrivateRoomsIconsListener = new GetPrivateRoomsIconsListener(listIcons, iconAdapter, (BaseViewable) getActivity(), getActivity());
        setHasOptionsMenu(true);
        // Needs arguments from newInstance; a fragment built any other way gets null from
        // getArguments() and fails here.
        idRoom = getArguments().getInt(keyIdRoom);
    }

    public SetRoomVisibilityListener getSetRoomVisibilityListener() {
        return setRoomVisibilityListener;
    }

    public GetRoomVisibilityListener getRoomVisibilityListener() {
        return getRoomVisibilityListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_private_room, container, false);
        ButterKnife.bind(this, view);
        baseView = view;
        // The fields ButterKnife just bound are assigned again by explicit lookups in the same
        // view.
        adminsWrapper = (RelativeLayout) view.findViewById(R.id.adminsWrapper);
        disableWrapper = (RelativeLayout) baseView.findViewById(R.id.disableWrapper);
        allowWrapper = (RelativeLayout) baseView.findViewById(R.id.allowWrapper);
        switchPrivate = (SwitchCompat) baseView.findViewById(R.id.switchPrivate);
        privateWrapper = (RelativeLayout) baseView.findViewById(R.id.privateWrapper);

        // Admin state decides below whether the privacy switch row is shown.
        adminState = ((AdminInformable) getActivity()).getAdminsState();

        switchPrivate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Example: with isPrivate false, turning the switch on shows save with true and
            // rebuilds the menu. Turning it back off only sends false to setOnSave and does not
            // hide save, since there is no branch for a match.
            if (isPrivate != switchPrivate.isChecked()) {
                ((PrivateRoomToolbar) getActivity()).setShowSave(true);
                ((PrivateRoomToolbar) getActivity()).setOnSave(switchPrivate.isChecked());
                getActivity().invalidateOptionsMenu();
            }
        });
        setRoomVisibilityListener = new SetRoomVisibilityListener(getActivity(), this);
        // Both listeners get the activity and this fragment and are exposed through the two
        // getters above.
        getRoomVisibilityListener = new GetRoomVisibilityListener(getActivity(), this, this);

        adminsWrapper.setOnClickListener(onClickListener);
        // The allow row stays hidden until showAllowAcces makes it visible.
        allowWrapper.setVisibility(View.GONE);
        disableWrapper.setOnClickListener(onClickListener);
        // Only AdminState.Admin shows the privacy row; every other state hides it.
        if (adminState == AdminState.Admin) {
            showPrivateSettings();
        } else {
            privateWrapper.setVisibility(View.GONE);
        }
        emitter.registerEmiterForSettingPrivateRoomFragment(this);
        // Setting the flag here makes the first onResume skip registration.
        emitterRegistered = true;
        fireGetRoomVisibility();
        // Binding a second time keeps an Unbinder for onDestroyView; the first bind's result is
        // discarded.
        unbind = ButterKnife.bind(this, baseView);

        return view;
    }

    public void showPrivateSettings() {
        privateWrapper.setVisibility(View.VISIBLE);
        // Tapping anywhere on the row toggles the switch, which fires the checked-change listener.
        privateWrapper.setOnClickListener(view -> switchPrivate.toggle());
    }

    public void fireGetRoomVisibility() {
        // Each request carries a fresh id from eventsWatcher.
        int id = eventsWatcher.getNextId();
        emitter.emitGetRoomVisibility(id, idRoom);
    }

    public void fireSetRoomVisibility() {
        int id = eventsWatcher.getNextId();
        int visibility;
        // Checked sends 2 and unchecked sends 0; this method never sends any other value.
        if (switchPrivate.isChecked()) {
            visibility = 2;
        } else {
            visibility = 0;
        }
        emitter.emitSetRoomVisibility(id, idRoom, visibility);
    }

    // Resource ids are not constant in a library module, so no switch here.
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the clicked view's id against each row in turn. The first match records the
            // same analytics category and label, opens its fragment and returns.
            int id = v.getId();
            if (id == R.id.adminsWrapper) {
                ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_about), null);
                // runOnUiThread runs the block at once when already on the UI thread, otherwise it
                // posts it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AdminsRoomFragment adminsRoomFragment=AdminsRoomFragment.newInstance(idRoom);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Replaces whatever is in contentSettings with the chosen fragment for the
                        // same room.
                        fragmentTransaction.replace(R.id.contentSettings, adminsRoomFragment);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        // Pushing onto the back stack lets Back return to this settings screen.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                });
                return;
            }
            if (id == R.id.allowWrapper) {
                ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_about), null);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AllowAccessFragment allowAccessFragment = AllowAccessFragment.newInstance(idRoom);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.contentSettings, allowAccessFragment);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                });
                return;
            }
            // The last branch needs no return because nothing follows it.
            if (id == R.id.disableWrapper) {
                ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_about), null);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final DenyAccessFragment denyAccessFragment = DenyAccessFragment.newInstance(idRoom);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.contentSettings, denyAccessFragment);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                });
            }
        }
    };

    public void showAllowAcces() {
        // Switches to the UI thread, so callers on other threads can reveal the row.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                allowWrapper.setVisibility(View.VISIBLE);
                allowWrapper.setOnClickListener(onClickListener);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again only after onPause has cleared the flag.
        if (!emitterRegistered) {
            emitter.registerEmiterForSettingPrivateRoomFragment(this);
            emitterRegistered = true;
        }
        ((PrivateRoomToolbar) getActivity()).setShowSearchText(false);
        ((PrivateRoomToolbar) getActivity()).setShowSave(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters on every pause and hides save, so a paused fragment neither handles emitter
        // traffic nor offers saving.
        emitter.unRegisterEmiterForSettingPrivateRoomFragment(this);
        emitterRegistered = false;
        ((PrivateRoomToolbar) getActivity()).setShowSave(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings from the Unbinder kept in onCreateView.
        unbind.unbind();
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    /**
     * The argument is ignored; baseView is set only in onCreateView.
     */
    @Override
    public void setBaseView(View baseView) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The first menu item acts as save, so the menu must hold at least one item or getItem(0)
        // throws.
        menu.getItem(0).setOnMenuItemClickListener(item -> {
            fireSetRoomVisibility();
            // Returning false lets the normal menu-item handling run after the request is sent.
            return false;
        });

    }


    @Override
    public void loadIcon() {
        // Loads the first icon's URL into iconHolder on the UI thread; listIcons must not be empty
        // when this is called.
        getActivity().runOnUiThread(() -> IconHelper.setIconRoom(listIcons.get(0).getUrl(), iconHolder, getContext()));
    }
}
