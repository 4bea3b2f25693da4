/*
 * Runs the screen for one chat room: it reads the room id, name and Room from its arguments, loads
 * per-user preferences (message filter, message load state, stored entry-popup approval), and owns
 * the toolbar and options menu. When the socket connects, loadData registers this fragment's
 * emitters and then emits get-favourites, enter-room and room-admin-info requests, each tagged
 * with an id from eventsWatcher. The enter-room reply comes back through enterRoom, which either
 * adds a child CurrentChatRoomFragment with a restriction code and load mode or asks an existing
 * visible child to reload. Favourite data flows through loadFavoriteRooms into isFavorite and
 * isLoaded, and from there into the menu icons. onPause unregisters the emitters, stops connection
 * guarding and clears pending events.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.emitter.Emitter;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.inputmodule.core.FocusListener;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.roomcore.accounts.ErrorEvent;
import sk.evlenex.sellevia.roomcore.adapter.Tagable;
import sk.evlenex.sellevia.roomcore.api.Reconnecting;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.common.StatusInterface;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.fragments.FilterDialog;
import sk.evlenex.sellevia.roomcore.fragments.SocketFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.listener.ReloginListener;
import sk.evlenex.sellevia.roomcore.model.AdminState;
import sk.evlenex.sellevia.roomcore.model.EnterRoomEmit;
import sk.evlenex.sellevia.roomcore.model.EntryPopUpAlertRoom;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.UserFilter;
import sk.evlenex.sellevia.roomcore.model.UserFull;
import sk.evlenex.sellevia.roomcore.network.emitter.provider.CurrentChatRoomListeners;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.EnterRoomListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetRoomAdminInfoListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.SetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.network.events.Event;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.network.events.IReplyEvent;
import sk.evlenex.sellevia.roomcore.predicates.IDRoomPredicate;
import sk.evlenex.sellevia.roomcore.util.ConnectionDetector;
import sk.evlenex.sellevia.roomcore.util.DateDeserializer;
import sk.evlenex.sellevia.roomcore.util.PrefsHandler;

import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_LOCAL_HISTORY;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_REMOTE_NEW;

/**
 * Implements many callback interfaces so that the socket listeners created here, the child message
 * fragment and the filter dialog can all call back into this single fragment.
 */
public class CurrentChatRootFragment extends SocketFragment implements Reconnecting,
        IReplyEvent, Tagable, BaseViewable, FocusListener, FavoriteRoomProvider, SettableUserCardFragment, CurrentChatRoomListeners, MenuActions {
    private String debugTag = CurrentChatRootFragment.class.getName();
    /**
     * Stays false until loadFavoriteRooms runs. While false, the favourite menu item shows a
     * progress action view instead of a heart, and taps on it change nothing.
     */
    private boolean isLoaded = false;

    /**
     * Read from preferences under keyFilter + nick and handed both to the child fragment and to
     * the filter dialog; its isOnFilter() decides which filter icon the menu shows.
     */
    private UserFilter userCurrentRoomFilter;
    public static final String PrefRoomEntryPopUpApprove = "prefEntryPopUpRoomApprove";
    public static final String PrefSexRoomApprove = "prefSexRoomApprove";
    /**
     * Used as a prefix joined with the nick to form the filter preference key, and also passed to
     * FilterDialog.
     */
    public static String keyFilter = "FilterRoom";
    /**
     * Prefix of the per-user, per-room key. For example, nick "ana" and room 12 give
     * "MessageLoadStateana12".
     */
    private String keyMessagesState = "MessageLoadState";

    private HandlerFavoriteRoom handlerFavoriteRoom;
    /**
     * Request code passed when navigating to the users screen, the private-room settings screen
     * and the favourites settings screen.
     */
    public static final int tagUser = 102;
    public static final String keyTagUser = "tagUser";
    /**
     * Holds the card currently shown so that setUserCard can dismiss it before it adds another;
     * this keeps at most one card open.
     */
    private UserCardFragment currentUserCardFragment;

    private PrefsHandler prefsHandler;

    /**
     * Set to true when the child fragment transaction is prepared. Until then,
     * onOptionsItemSelected skips every room action and only defers to super.
     */
    private boolean enterRoom = false;
    private View baseView;
    private TextView title;
    private Toolbar toolbar;
    private int idRoom;
    private String nameRoom;
    private boolean isFavorite;
    /**
     * Set in onPause and cleared in onCreateView. While it is true, child fragment transactions
     * are built but not committed.
     */
    private boolean onPause = false;
    /**
     * Default returned by the preference loads when nothing is stored. Comparing against it
     * decides between building a fresh object and parsing stored JSON.
     */
    private String emptyString = "";
    /**
     * Starts as NoAdmin and is changed only by prepareMenuForPrivateRoom. isAdmin and the settings
     * bundle's "AdminInfo" value read it.
     */
    private AdminState adminState = AdminState.NoAdmin;
    /**
     * Toggled by enableMenu and disableMenu. onPrepareOptionsMenu reads it to enable or dim the
     * room actions.
     */
    public boolean menuEnable = true;

    /**
     * Guard so that the PrefSexRoomApprove preference is read from storage at most once per
     * fragment instance, whichever load path gets there first.
     */
    private boolean loadPrefs = false;
    private boolean sexRoomApprove = false;

    private GetRoomAdminInfoListener getRoomAdminInfoListener;

    /**
     * Set to true by convertRoomToEntryPopupAlert when the room carries an entry popup. Either
     * load path then gives the child restriction code 2 and disables the menu.
     */
    private boolean entryPopUpApprove = false;
    /**
     * Rebuilt from currentRoom on each resume. checkApproveEntryPopUp may then switch off its show
     * flag using the stored approval in oldEntryPopUpAlertRoom.
     */
    private EntryPopUpAlertRoom currentPopUpAlertRoom;
    private EntryPopUpAlertRoom oldEntryPopUpAlertRoom;

    public Emitter.Listener getFavouriteRooms;
    public Emitter.Listener setFavouriteRooms;

    /**
     * Created in onCreateView and cleared in onPause. Every fire* method takes its event id from
     * it, so those methods need the view to have been created first.
     */
    private EventsWatcher eventsWatcher;
    private ConnectionDetector connectionDetector;
    private CrashEventTracker crashEventTracker;

    // 5 = load messages online, 6 = load messages locally
    private int messageLoadState = LOAD_REMOTE_NEW;

    private CurrentChatRoomFragment currentChatRoomFragment;
    private String nick = "";
    private Gson gson;
    private Emitter.Listener enterRoomListener;

    private Room currentRoom;

    /**
     * Packs the room id, name and Room under the same keys that onCreate reads back.
     */
    public static CurrentChatRootFragment newInstance(int idRoom, String name, Room room) {
        CurrentChatRootFragment f = new CurrentChatRootFragment();
        Bundle args = new Bundle();
        args.putInt("MiestnostiID", idRoom);
        args.putString("MiestnostiName", name);
        args.putParcelable("ROOM", room);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a Gson with DateDeserializer so that Date fields in JSON stored in preferences
        // can be parsed. This must happen before loadPrefs, which uses gson.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        gson = builder.create();

        // The cast requires the Application object to implement CrashEventTracker; otherwise it
        // throws ClassCastException.
        crashEventTracker = (CrashEventTracker) getActivity().getApplication();

        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "CREATE");

        setHasOptionsMenu(true);

        // Without arguments, idRoom, nameRoom and currentRoom keep their field defaults.
        if (getArguments() != null) {
            idRoom = getArguments().getInt("MiestnostiID");
            nameRoom = getArguments().getString("MiestnostiName");
            currentRoom = (Room) getArguments().get("ROOM");
        }

        // If the login lookup throws, the error is only logged and nick keeps its initial value,
        // so the preference keys are built with it.
        try {
            nick = SignedUser.getInstanceSignedUser(getContext()).getLoginData().getLogin();
        } catch (Exception e) {
            Log.e(debugTag, e.toString());
        }
        loadPrefs(nick, idRoom);

        // Both favourite listeners are created once per fragment creation and handed out through
        // getters so the emitter can register them.
        getFavouriteRooms = new GetFavouriteRoomsListener(
                getContext(), this);
        setFavouriteRooms = new SetFavouriteRoomsListener(
                getActivity(), this, this);

        GATracker gtracker = (GATracker) getActivity().getApplication();
        gtracker.trackScreenView(
                "Chat - " +
                        nameRoom
        );
    }

    @Override
    public GetRoomAdminInfoListener getGetRoomAdminInfoListener() {
        return getRoomAdminInfoListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != currentChatRoomFragment) {
            currentChatRoomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Emitter.Listener getGetFavouriteRoomsListener() {
        return getFavouriteRooms;
    }

    /**
     * Requests the favourite list; the reply reaches loadFavoriteRooms through
     * GetFavouriteRoomsListener.
     */
    public void fireGetFavouriteRooms() {
        Log.d(debugTag, "fireGetFavouriteRooms");
        int eventId = eventsWatcher.getNextId();
        socketController.
                provideEmitter().
                emitGetFavoriteRooms(eventId);
    }

    /**
     * Sends the handler's current favourite set. Only addRoomToFavorite and removeRoomFromFavorite
     * call this, and only after the handler has accepted the change.
     */
    public void fireSetFavouriteRooms() {
        int eventId = eventsWatcher.getNextId();
        socketController.
                provideEmitter().
                emitSetFavouriteRooms(eventId, handlerFavoriteRoom.getFavoriteRoomsForEmitt());
    }

    /**
     * initEmiter runs first so that the listeners are registered before the three requests go out;
     * otherwise their replies would have no receiver.
     */
    @Override
    public void loadData() {
        Log.d(debugTag, "loadData");
        initEmiter();
        fireGetFavouriteRooms();
        fireEnterRoomEvent();
        fireGetRoomAdminInfoEvent();
    }

    /**
     * Called from onResume after super. It makes the fragment's toolbar the activity's action bar
     * so this menu appears there, hides the default title, shows nameRoom and routes the back
     * arrow to the activity's back press.
     */
    private void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(nameRoom);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu before inflating leaves it holding only this fragment's items.
        if (menu != null) {
            menu.clear();
        }
        inflater.inflate(sk.evlenex.sellevia.roomcore.R.menu.menu_current_chat_room, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(debugTag, "onPrepareOptionsMenu");
        // Nothing is prepared until onCreateOptionsMenu has inflated items.
        if (menu.size() > 0) {
            AdminState state = AdminState.NoAdmin;
            int favoriteRoomIconId = isFavorite ? R.drawable.ic_heart_filled_red : R.drawable.ic_heart;
            int filterIconId = userCurrentRoomFilter.isOnFilter() ? R.drawable.ic_room_filter_fill : R.drawable.ic_room_filter;
            // Before favourites load, progressMenu holds the progress layout and favoriteRoomIcon
            // is null, so only the spinner shows. Once loaded, the spinner argument is null and
            // the heart is filled when isFavorite is true.
            Integer progressMenu = isLoaded ? null : Integer.valueOf(sk.evlenex.sellevia.roomcore.R.layout.progress_bar);
            Integer favoriteRoomIcon = isLoaded ? Integer.valueOf(favoriteRoomIconId) : null;
            prepareMenuItem(menu, sk.evlenex.sellevia.roomcore.R.id.action_favoriteRooms, favoriteRoomIcon, menuEnable, progressMenu);
            // The filter and user-list actions are shown only when currentRoom allows them;
            // otherwise they are hidden.
            if (currentRoom.isAllowFilters()){
                prepareMenuItem(menu, sk.evlenex.sellevia.roomcore.R.id.action_filterMessage, filterIconId, menuEnable, null);
            }else {
                prepareMenuItemHide(menu, sk.evlenex.sellevia.roomcore.R.id.action_filterMessage);
            }
            if (currentRoom.isAllowUserList()){
                prepareMenuItem(menu, sk.evlenex.sellevia.roomcore.R.id.action_showPeople, null, menuEnable, null);
            }else {
                prepareMenuItemHide(menu, sk.evlenex.sellevia.roomcore.R.id.action_showPeople);
            }
        }
    }

    /**
     * An id that is not in the menu is ignored.
     */
    private void prepareMenuItemHide(Menu menu, int idAction) {
        MenuItem itemMenu = menu.findItem(idAction);
        if (itemMenu == null) {
            return;
        }
        itemMenu.setVisible(false);
    }

    /**
     * Each null argument leaves that aspect of the item unchanged. A non-null enable sets the
     * enabled state and the icon alpha to 255 when enabled or 80 when disabled.
     */
    private void prepareMenuItem(Menu menu, int idAction, Integer idIcon, Boolean enable,
                                 Integer idActionView) {
        MenuItem itemMenu;
        itemMenu = menu.findItem(idAction);
        if (itemMenu == null) {
            return;
        }

        if (idActionView != null) {
            itemMenu.setActionView(idActionView);
        }

        if (idIcon != null) {
            itemMenu.setIcon(idIcon);
        }

        if (enable != null) {
            itemMenu.setEnabled(enable);
            itemMenu.getIcon().setAlpha(enable ? 255 : 80);
        }
    }


    /**
     * Stores the admin state. The child's moderator group is refreshed only when the child already
     * has a view; otherwise only the field changes.
     */
    public void prepareMenuForPrivateRoom(AdminState state) {
        adminState = state;
        if (currentChatRoomFragment != null && currentChatRoomFragment.getView() != null) {
            currentChatRoomFragment.setModeratorGroup();
        }
    }

    public boolean isAdmin() {
        return adminState != AdminState.NoAdmin;
    }

    /**
     * Preferences are reloaded on every resume, so filter and popup approvals stored elsewhere
     * take effect. The popup is rebuilt from the room before checkApproveEntryPopUp compares it
     * with the stored approval, so that order matters.
     */
    @Override
    public void onResume() {
        Log.d(debugTag, "onResume hunt" + this.toString());
        loadPrefs(nick, idRoom);
        currentPopUpAlertRoom = convertRoomToEntryPopupAlert(currentRoom);
        checkApproveEntryPopUp();
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "RESUME " + messageLoadState);
        super.onResume();
        initToolbar();
    }


    /**
     * A new enter-room listener, events watcher and admin-info listener are created with each
     * view. The onPause flag is reset here so that later child transactions commit.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(debugTag, "onCreateView");
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "onCreateView");
        baseView = inflater.inflate(sk.evlenex.sellevia.roomcore.R.layout.fragment_current_chat_root, container, false);
        onPause = false;
        enterRoomListener = new EnterRoomListener(this);
        toolbar = (Toolbar) baseView.findViewById(sk.evlenex.sellevia.roomcore.R.id.toolbar);
        title = (TextView) baseView.findViewById(R.id.custom_toolbar_title);
        eventsWatcher = new EventsWatcher();
        getRoomAdminInfoListener = new GetRoomAdminInfoListener(this, this);
        return baseView;
    }


    /**
     * Only the favourite action can be consumed here, and only when clickToActionFavoriteRoom
     * returns true. The filter and settings actions run and then still fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (enterRoom) {

            if (id == sk.evlenex.sellevia.roomcore.R.id.action_favoriteRooms) {
                if (clickToActionFavoriteRoom(item)) {
                    return true;
                }
            }


            if (id == sk.evlenex.sellevia.roomcore.R.id.action_showPeople) {
                Bundle b = BundleArgs.RoomUsersArgs(idRoom, nameRoom);
                NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS_USERS, CurrentChatRootFragment.tagUser, R.animator.anim_activity_left, R.animator.anim_activity_right);
                ((NavigatorActivity) getActivity()).navigator().navigateTo(b, args);
                return true;
            }

            if (id == sk.evlenex.sellevia.roomcore.R.id.action_filterMessage) {
                openFilterDialog();
            }

            if (id == sk.evlenex.sellevia.roomcore.R.id.action_settings) {
                Bundle bundle = BundleArgs.RoomUsersArgs(idRoom, nameRoom);
                bundle.putInt("AdminInfo", adminState.getId());
                NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS_SETTING_PRIVATE, CurrentChatRootFragment.tagUser, R.animator.anim_activity_left, R.animator.anim_activity_right);
                ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, args);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Trace: for a loaded favourite, a successful removal swaps the icon and clears isFavorite,
     * and the second block is skipped because actionRemoveFavorite is true, so the method returns
     * false. For a loaded non-favourite, if the handler already holds 6 rooms, it opens the
     * favourites settings screen with this room; otherwise it adds the room and fills the heart. A
     * refused removal keeps isFavorite true and returns false.
     */
    private boolean clickToActionFavoriteRoom(MenuItem item) {
        boolean actionRemoveFavorite = false;
        if (isFavorite && isLoaded) {
            actionRemoveFavorite = removeRoomFromFavorite(currentRoom);
            if (actionRemoveFavorite) {
                //remove item "favorite"
                item.setIcon(R.drawable.ic_heart);
                isFavorite = false;
            }
        }
        if (!isFavorite && isLoaded) {
            if (!actionRemoveFavorite) {
                if (handlerFavoriteRoom.getRooms().size() == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("idRoom", this.idRoom);
                    bundle.putParcelable("ROOM", currentRoom);
                    NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS_SETTING_FAVORITE, 1, R.animator.anim_activity_left, R.animator.anim_activity_right);
                    ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, args);
                    return true;
                } else {
                    addRoomToFavorite(currentRoom);
                    //add item "favorite"
                    item.setIcon(R.drawable.ic_heart_filled_red);
                    isFavorite = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The "filter" tag lookup stops a second dialog from opening while one is showing. The child
     * fragment is set as the dialog's filter target after show.
     */
    private void openFilterDialog() {
        FilterDialog f = (FilterDialog) getActivity().getSupportFragmentManager()
                .findFragmentByTag("filter");
        if (f == null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FilterDialog
                    alert = FilterDialog.newInstance(userCurrentRoomFilter, keyFilter,
                    getString(sk.evlenex.sellevia.roomcore.R.string.title_rooms_message_filter));
            alert.show(manager, "filter");
            alert.setFilterable(currentChatRoomFragment);
        }
    }

    /**
     * The reply is handled by EnterRoomListener, which calls enterRoom.
     */
    public void fireEnterRoomEvent() {
        int eventId = eventsWatcher.getNextId();
        socketController.provideEmitter().emitEnterRoom(eventId, this.idRoom);
    }

    /**
     * The reply goes to getRoomAdminInfoListener, which is created in onCreateView.
     */
    public void fireGetRoomAdminInfoEvent() {
        int eventId = eventsWatcher.getNextId();
        socketController.provideEmitter().emitGetRoomAdminInfo(eventId, this.idRoom);
    }

    /**
     * The unregister calls are wrapped in try so that a failure there still lets the connection
     * guard stop, the events be cleared and super.onPause run. Clearing eventsWatcher drops the
     * ids of requests still waiting for replies.
     */
    @Override
    public void onPause() {
        onPause = true;
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "PAUSE " + messageLoadState);
        try {
            socketController.setConnecter(null);
            socketController.provideEmitter().unRegisterEmiterForCurrentChatRootRoom(this);
            socketController.provideEmitter().basicUnRegister();
        } catch (Exception e) {
            Log.e("ottoException", e.toString());
        }
        if (connectionDetector != null) {
            connectionDetector.stopGuardConnection();
        }
        eventsWatcher.clearAllEvent();

        super.onPause();
    }


    /**
     * Looks up any child already in the message container and then picks the load path from
     * messageLoadState, which comes from preferences.
     */
    public void enterRoom(EnterRoomEmit item) {
        crashEventTracker.sendCrashLog(Log.INFO, debugTag, "EnterRoomEmit " + messageLoadState);
        FragmentManager fm = getChildFragmentManager();
        CurrentChatRoomFragment fragment = (CurrentChatRoomFragment) fm
                .findFragmentById(sk.evlenex.sellevia.roomcore.R.id.contentMessageFragment);
        if (messageLoadState == LOAD_LOCAL_HISTORY) {
            handleLocalMessages(fm, fragment, item, currentPopUpAlertRoom);
        } else {
            handleLoadRemoteMessages(fm, fragment, item, currentPopUpAlertRoom);
        }
    }


    private void handleLocalMessages(FragmentManager fm, CurrentChatRoomFragment fragment,
                                     EnterRoomEmit item, EntryPopUpAlertRoom currentPopUpAlertRoom) {
        // A new child is created only when none exists or the existing one is not visible.
        if (fragment == null || !fragment.isVisible()) {
            Log.d(debugTag, "handleLocalMessages dontexist");
            // The restriction code stays 0 by default. It becomes 1 for category 3 rooms whose
            // approval preference is false, and 2 when an entry popup is pending, which overrides
            // 1. For example, an unapproved category 3 room with a popup gives 2, with the menu
            // disabled.
            int restrictionType = 0;
            if (currentRoom.getIdCategory() == 3) {
                if (!loadPrefs) {
                    loadPrefs = true;
                    Log.d(debugTag, "Signed sex " + SignedUser.getInstanceSignedUser().getLoginData().getLogin64());
                    sexRoomApprove = prefsHandler.loadBoolean(PrefSexRoomApprove + SignedUser.getInstanceSignedUser().getLoginData().getLogin64(), false);
                }
                if (!sexRoomApprove) {
                    restrictionType = 1;
                    disableMenu();
                }
            }
            if (entryPopUpApprove) {
                restrictionType = 2;
                disableMenu();
            }
            currentChatRoomFragment = CurrentChatRoomFragment.newInstance(item.getIdRoom(), userCurrentRoomFilter,
                    restrictionType, currentPopUpAlertRoom, 6, currentRoom.getReadOnly());

            // Pops the child back stack before the new child is added.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(sk.evlenex.sellevia.roomcore.R.id.contentMessageFragment, currentChatRoomFragment, CurrentChatRoomFragment.class.getName());
            enterRoom = true;
            // While paused, the transaction is built but never committed, although enterRoom has
            // already been set to true.
            if (!onPause) {
                crashEventTracker.sendCrashLog(Log.INFO, debugTag, "ENTER ROOM");
                ft.commit();
            }

        } else {
            Log.d(debugTag, "handleLocalMessages exist");
            // An existing visible child is adopted into the field only if the field is empty; it
            // is not reloaded on this path.
            if (currentChatRoomFragment == null) {
                currentChatRoomFragment = fragment;
            }
        }
        Log.d(debugTag, "handleLocalMessages " + (fragment == null));
    }


    /**
     * Applies only when the popup is flagged to show and has popup data. Intervals 2 and 3 hide it
     * while the stored next approval date is in the future: a date tomorrow hides it, a date
     * yesterday keeps it. Interval 4 hides it as soon as any date is stored.
     */
    private void checkApproveEntryPopUp() {

        if (currentPopUpAlertRoom.isShowPopAlert() && currentPopUpAlertRoom.getEntryPopup() != null) {
            int interval = currentPopUpAlertRoom.getEntryPopup().getInterval();
            if (interval == 2 || interval == 3) {
                if (oldEntryPopUpAlertRoom.getNextApproveDate() != null && oldEntryPopUpAlertRoom.getNextApproveDate().after(Calendar.getInstance().getTime())) {
                    currentPopUpAlertRoom.setShowPopAlert(false);
                }
            }
            if (interval == 4) {
                if (oldEntryPopUpAlertRoom.getNextApproveDate() != null) {
                    currentPopUpAlertRoom.setShowPopAlert(false);
                }
            }
        }
    }


    /**
     * Unlike the local path, an existing visible child is asked to fireFirstLoadMessages instead
     * of only being adopted.
     */
    private void handleLoadRemoteMessages(FragmentManager fm, CurrentChatRoomFragment fragment, EnterRoomEmit item, EntryPopUpAlertRoom currentPopUpAlertRoom) {
        if (fragment == null || !fragment.isVisible()) {
            Log.d(debugTag, "handleLoadRemoteMessages dontexist");
            int restrictionType = handleLoadRemoteSexMessages();
            if (entryPopUpApprove) {
                restrictionType = 2;
                disableMenu();
            }
            showCurrentRoomFragment(fm, item.getIdRoom(), restrictionType, currentPopUpAlertRoom);
        } else {
            Log.d(debugTag, "handleLoadRemoteMessages exist");
            fragment.fireFirstLoadMessages();
        }
        Log.d(debugTag, "handleLoadRemoteMessages " + (fragment == null));
    }

    /**
     * Builds the child in mode 5 and adds it without a tag, unlike the local path. It commits only
     * when not paused.
     */
    private void showCurrentRoomFragment(FragmentManager fm, int idRoom, int restrictionType, EntryPopUpAlertRoom currentPopUpAlertRoom) {
        currentChatRoomFragment = CurrentChatRoomFragment.newInstance(idRoom, userCurrentRoomFilter,
                restrictionType, currentPopUpAlertRoom, 5, currentRoom.getReadOnly());
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(sk.evlenex.sellevia.roomcore.R.id.contentMessageFragment, currentChatRoomFragment);
        enterRoom = true;
        if (!onPause) {
            ft.commit();
        }
    }

    /**
     * Returns restriction code 1 when a category 3 room has not been approved, and also disables
     * the menu; in every other case it returns 0.
     */
    private int handleLoadRemoteSexMessages() {
        int restrictionType = 0;
        if (currentRoom.getIdCategory() == 3) {
            if (!loadPrefs) {
                loadPrefs = true;
                Log.d(debugTag, "Signed sex " + SignedUser.getInstanceSignedUser().getLoginData().getLogin64());
                sexRoomApprove = prefsHandler.loadBoolean(PrefSexRoomApprove + SignedUser.getInstanceSignedUser().getLoginData().getLogin64(), false);
            }
            if (!sexRoomApprove) {
                restrictionType = 1;
                disableMenu();
            }
        }
        return restrictionType;
    }

    @Override
    public void onLostInputFocus() {
        if (currentChatRoomFragment != null) {
            currentChatRoomFragment.inputTypeLostFocus();
        }
    }

    /**
     * EventBus handler. It shows an alert snackbar with fixed text whose action relogs through the
     * activity, which must implement Reconnecting.
     */
    @Subscribe
    public void onErrorEvent(ErrorEvent event) {
        StatusInterface statusI = event.getStatusInterface();
        SnackBarReply
                .newSnackBarReply()
                .activity(getActivity())
                .color(SnackBarReply.ColorSnackBarReply.ALERT)
                .clickListener(new ReloginListener((Reconnecting) getActivity()))
                .text("Vyskytla sa chyba")
                .build()
                .showSnackBar(baseView);
    }

    /**
     * Shows the status text from the reply in a success-coloured snackbar on the base view.
     */
    public void onOKEvent(StatusInterface statusI) {
        SnackBarReply
                .newSnackBarReply()
                .activity(getActivity())
                .color(SnackBarReply.ColorSnackBarReply.OK)
                .text(statusI.getStatus())
                .build()
                .showSnackBar(baseView);

    }


    @Override
    public Emitter.Listener getEnterRoomListener() {
        return enterRoomListener;

    }


    /**
     * Re-enables loading in the child and then runs the full loadData sequence, so each connect
     * re-registers the emitters and re-enters the room.
     */
    @Override
    public void connect() {
        if (currentChatRoomFragment != null) {
            currentChatRoomFragment.enableLoadMessages();
        }
        loadData();
    }

    /**
     * Only re-enables loading in the child; no requests are emitted here.
     */
    @Override
    public void reconnect() {
        if (currentChatRoomFragment != null) {
            currentChatRoomFragment.enableLoadMessages();
        }

    }

    /**
     * Unregisters this fragment's emitters, then revokes access and has the controller recheck it.
     */
    @Override
    public void disconnect() {
        Log.d(debugTag, "disconnect hunt");
        socketController.provideEmitter().unRegisterEmiterForCurrentChatRootRoom(this);
        socketController.setAccess(false);
        socketController.checkAccess();
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public void setBaseView(View rootView) {
        baseView = rootView;
    }

    @Override
    public void setLoadUser(boolean b) {
    }

    @Override
    public void errorConnection() {

    }

    @Override
    public void handleLogin() {

    }

    @Override
    public void replyEvent(Event event) {
        RuntimeException r = new RuntimeException(new Exception());
        throw r;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Dismisses any previous card before adding the new one to the activity's manager.
     * commitAllowingStateLoss lets the add go through even after the activity state has been
     * saved.
     */
    @Override
    public void setUserCard(UserFull userCardInfo) {
        if (currentUserCardFragment != null) {
            currentUserCardFragment.dismiss();
            currentUserCardFragment = null;
        }

        UserCardFragment userCardFragment = UserCardFragment.newInstance(userCardInfo, getResources().getConfiguration().orientation);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(userCardFragment, "userCard");
        ft.commitAllowingStateLoss();
        currentUserCardFragment = userCardFragment;
    }

    /**
     * Controller emitters are initialised and registered for this fragment. The child's emitters
     * are initialised only when the child is added.
     */
    public void initEmiter() {
        socketController.initEmiter();
        socketController.provideEmitter().registerEmiterForCurrentChatRootRoom(this);
        if (currentChatRoomFragment != null && currentChatRoomFragment.isAdded()) {
            currentChatRoomFragment.initEmmiter();
        }
    }


    /**
     * Forwards the tag to the child's text box; this needs currentChatRoomFragment to be set.
     */
    @Override
    public void addTagToTextMessage(String tag) {
        currentChatRoomFragment.addTagToTextBox(tag);
    }

    public void setFavoriteRoom(boolean favoriteRoom) {
        isFavorite = favoriteRoom;
    }

    public void setLoadedRoom(boolean loadedRoom) {
        isLoaded = loadedRoom;
    }

    public int getIdRoom() {
        return idRoom;
    }

    /**
     * Creates a new PrefsHandler on each call, then loads the filter, the message state and the
     * stored popup approval. The popup key is PrefRoomEntryPopUpApprove + login64 + room id.
     */
    public void loadPrefs(String nick, int roomId) {
        prefsHandler = new PrefsHandler(getContext());
        loadUserFilter(nick);
        loadMessageState(nick, roomId);
        String keyEntryPopUpRoom = PrefRoomEntryPopUpApprove + SignedUser.getInstanceSignedUser().getLoginData().getLogin64() + idRoom;
        loadEntryPopUp(keyEntryPopUpRoom);
    }

    /**
     * A missing value or JSON that fails to parse both fall back to an empty EntryPopUpAlertRoom,
     * so oldEntryPopUpAlertRoom is never left null after this method runs.
     */
    private void loadEntryPopUp(String keyEntryPopUpRoom) {
        String g = prefsHandler.loadString(keyEntryPopUpRoom, emptyString);
        if (emptyString.equals(g)) {
            oldEntryPopUpAlertRoom = new EntryPopUpAlertRoom();
        } else {
            try {
                oldEntryPopUpAlertRoom = gson.fromJson(g, EntryPopUpAlertRoom.class);
            } catch (Exception e) {
                oldEntryPopUpAlertRoom = new EntryPopUpAlertRoom();
            }
        }

    }


    /**
     * Unlike loadEntryPopUp, parsing here is not wrapped in try, so a parse exception propagates
     * to the caller.
     */
    public void loadUserFilter(String nick) {
        String g = prefsHandler.loadString(keyFilter + nick, emptyString);
        if (emptyString.equals(g)) {
            userCurrentRoomFilter = new UserFilter();
        } else {
            userCurrentRoomFilter = gson.fromJson(g, UserFilter.class);
        }
    }

    /**
     * Falls back to LOAD_REMOTE_NEW when no value is stored for this nick and room.
     */
    public void loadMessageState(String nick, int idRoom) {
        messageLoadState = prefsHandler.loadInt(keyMessagesState + nick + idRoom, LOAD_REMOTE_NEW);
    }

    @Override
    public void openFilter() {
        openFilterDialog();
    }

    /**
     * Emits only when the handler reports that the room was added.
     */
    public void addRoomToFavorite(Room room) {
        if (handlerFavoriteRoom.addRoomToFavorites(room)) {
            fireSetFavouriteRooms();
        }
    }

    /**
     * When the handler refuses the removal and exactly one favourite remains, the error message is
     * shown; in every other refusal it returns false silently.
     */
    public boolean removeRoomFromFavorite(Room room) {
        boolean wasRemoved = handlerFavoriteRoom.removeRoomFromFavorites(room);
        if (wasRemoved) {
            fireSetFavouriteRooms();
            return true;
        } else {
            if (handlerFavoriteRoom.getRooms().size() == 1) {
                showErrorMessage(getString(sk.evlenex.sellevia.roomcore.R.string.error_one_favorite_room));
            }
            return false;
        }
    }

    @Override
    public void setHandlerFavoriteRoom(HandlerFavoriteRoom handlerFavoriteRoom) {
        this.handlerFavoriteRoom = handlerFavoriteRoom;
    }

    @Override
    public HandlerFavoriteRoom getHandlerFavoriteRoom() {
        return handlerFavoriteRoom;
    }

    /**
     * Called when the favourite list arrives. It searches the handler's rooms for this room id,
     * marks the favourites as loaded and invalidates the menu so the spinner is replaced by the
     * heart icon.
     */
    @Override
    public void loadFavoriteRooms() {
        isFavorite = Iterables.tryFind(handlerFavoriteRoom.getRooms(),
                new IDRoomPredicate(idRoom)).isPresent();
        setFavoriteRoom(isFavorite);
        setLoadedRoom(true);
        ((AppCompatActivity) getActivity()).supportInvalidateOptionsMenu();
    }

    /**
     * Emits the given ids with event id 0 rather than an id from eventsWatcher.
     */
    @Override
    public void saveFavoriteRoom(int[] favoriteArr) {
        socketController.provideEmitter().emitSetFavouriteRooms(0, favoriteArr);
    }

    @Override
    public void showErrorMessage(String message) {
        SnackBarReply
                .newSnackBarReply()
                .activity(getActivity())
                .color(SnackBarReply.ColorSnackBarReply.ALERT)
                .text(message)
                .build()
                .showSnackBar(baseView);
    }

    /**
     * Invalidating the menu re-runs onPrepareOptionsMenu, which reads menuEnable.
     */
    @Override
    public void enableMenu() {
        menuEnable = true;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void disableMenu() {
        menuEnable = false;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Copies the icon, name, moderation, slow mode (true for any nonzero value), read-only state
     * when present, and entry popup. An empty name falls back to currentRoom's name. A present
     * popup sets the show flag and also sets entryPopUpApprove on this fragment.
     */
    private EntryPopUpAlertRoom convertRoomToEntryPopupAlert(Room object) {
        EntryPopUpAlertRoom ep = new EntryPopUpAlertRoom();

        ep.setOriginalRoomIcon(object.getIconUrl());

        ep.setOriginalRoomTitle(object.getName());
        if (ep.getOriginalRoomTitle() != null) {
            if (ep.getOriginalRoomTitle().isEmpty()) {
                ep.setOriginalRoomTitle(currentRoom.getName());
            }
        }
        ep.setModerate(object.isModerated());
        boolean slowMode = object.getSlowmode() != 0;

        ep.setSlowMode(slowMode);

        if (object.getReadOnly() != null) {
            ep.setReadOnly(object.getReadOnly().isActive());
        }
        if (object.getEntryPopup() != null) {
            ep.setShowPopAlert(true);
            entryPopUpApprove = true;
        }
        ep.setEntryPopup(object.getEntryPopup());
        return ep;
    }
}
