/*
 * Shows the chat room categories of one tab, loaded over a socket, and hosts its child screens (a
 * category's rooms, room search, a single chat room) inside its own container. onCreate builds the
 * favourite-room listeners. onCreateView wires up the toolbar, the recycler view and the welcome
 * hint. onResume reads the login-based flag and the hint flag, observes the activity's pinger, and
 * replays any navigation that arrived early. prepareList turns the Rooms passed to setRooms into a
 * sorted category list for the adapter and adds ads for users without Plus. loadData and connect
 * register the socket listeners and request rooms, and onPause and onStop unregister them.
 */
package sk.evlenex.sellevia.roomcore.fragments.rooms;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.mvp.BackPressConsumer;
import sk.evlenex.sellevia.android.core.mvp.view.MainTabView;
import sk.evlenex.sellevia.android.core.navigation.BundleNavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.ForceUpdateEvent;
import sk.evlenex.sellevia.roomcore.accounts.ServiceUpdateEvent;
import sk.evlenex.sellevia.roomcore.accounts.SoftUpdateEvent;
import sk.evlenex.sellevia.roomcore.adapter.rooms.RoomsAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.comparators.CategoryByOrder;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.fragments.SocketFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.model.AppInformation;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.model.Rooms;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.network.NetworkStateChanged;
import sk.evlenex.sellevia.roomcore.network.emitter.provider.ChatRoomsListeners;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.GetRoomsListener;
import sk.evlenex.sellevia.roomcore.network.emitterListeners.SetFavouriteRoomsListener;
import sk.evlenex.sellevia.roomcore.util.Ids;
import sk.evlenex.sellevia.roomcore.util.PrefsHandler;

public class ChatRoomsRootFragment extends SocketFragment implements BaseViewable, BackPressConsumer, ChatRoomsListeners, FavoriteRoomProvider, MainTabView {

    /**
     * Wait in milliseconds before onResume replays deferred navigation args, giving the resumed
     * screen 500 ms before a chat room replaces it.
     */
    private static final long PENDING_NAV_ARGS_DELAY = 500L;

    /**
     * Preference key for the create-room welcome hint. onResume reads it with a default of true,
     * and every dismissal path stores false, so the hint appears until the user first dismisses
     * it.
     */
    private final String createRoomWelcome = "createRoomWelcome";
    private View baseView;
    private boolean showWelcome;
    private RelativeLayout hintWelcome;
    private TextView title;
    private Toolbar toolbar;
    private PrefsHandler prefsHandler;
    /**
     * Read in initChatRooms from the "sendUpdateInfo" key plus the login. When true,
     * fireUpdateAppInfo sends app info and stores false, so it is sent once per login.
     */
    private boolean loadUpdateInfo;
    private Rooms rooms;
    /**
     * Holds the favourites first, then every category, sorted by CategoryByOrder. It stays null
     * until prepareList runs, and the search button only opens search when it is non-empty.
     */
    private ArrayList<Category> listCategory;
    private RoomsAdapter roomsAdapter;
    /**
     * Touch tracker whose listener removes itself on the first touch, so only that touch is
     * checked.
     */
    private View clickCachter;
    /**
     * prepareList assigns this id to the favourites category.
     */
    public static final int FavoriteRoomsCategoryID = 0;
    public static final int RoomsPlaceholderID = -1;
    /**
     * Read in onPrepareOptionsMenu: true shows the edit-favourites item, false shows the
     * create-room item instead.
     */
    private boolean favoriteRoomsPage = false;
    private View containerRoom;
    private RecyclerView roomsRecyclerView;
    private CrashEventTracker crashEventTracker;
    private String debugTag=ChatRoomsRootFragment.class.getName();
    /**
     * Whether the adapter currently holds ads. It is reset on each resume and in prepareList, and
     * onPingData reads it to skip unchanged states.
     */
    private boolean adsInserted=false;
    /**
     * Navigation args that arrived with no activity attached. onResume replays them, and
     * onResolvePendingNavArgs clears them once they are handled.
     */
    private BundleNavArgs pendingNavArgs = null;
    /**
     * Cached Plus status, set in onCreate and overwritten by every ping. When it is false, ads are
     * inserted into the room list.
     */
    private boolean isPlusUser;

    private Animation animFadeOut;

    /**
     * Bound to the looper of the thread that builds the fragment. It is used only to delay
     * replaying pending navigation.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the host calls onCreateOptionsMenu and onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // Loaded once and reused by the tracker's dismissal of the welcome hint.
        animFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        // These two listeners need a context, so they are created here rather than at field
        // initialisation like getRooms; the listener getters hand them out.
        getFavouriteRooms = new GetFavouriteRoomsListener(getContext(), this);
        setFavouriteRooms = new SetFavouriteRoomsListener(getActivity(), this, this);

        isPlusUser = getPlus();
        // The cast requires the application to implement CrashEventTracker, otherwise it throws
        // ClassCastException.
        crashEventTracker = (CrashEventTracker) getActivity().getApplication();
        crashEventTracker.sendCrashLog(4, debugTag, "CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        prefsHandler = new PrefsHandler(getContext());
        // Inflated without attaching to the container, as fragments must; the loader starts out
        // visible.
        baseView = inflater.inflate(R.layout.fragment_chat_rooms_root, container, false);
        baseView.findViewById(R.id.loaderChatRoomActivityLayout).setVisibility(View.VISIBLE);
        title = (TextView) baseView.findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        hintWelcome = (RelativeLayout) baseView.findViewById(R.id.hintWelcome);
        containerRoom = baseView.findViewById(R.id.container_rooms_root);
        // While the welcome hint is shown, touches on the container are consumed (the method
        // returns true), so they do not reach the list underneath.
        containerRoom.setOnTouchListener((v, event) -> {
            if (showWelcome) {
                hideWelcomeHint(true);
                return true;
            }
            return false;
        });
        roomsRecyclerView = (RecyclerView) baseView.findViewById(R.id.rooms_recycler_view);
        // Tells the recycler that adapter changes do not resize it, so it can skip re-measuring.
        roomsRecyclerView.setHasFixedSize(true);
        roomsAdapter = new RoomsAdapter(getContext(), this);
        roomsRecyclerView.setAdapter(roomsAdapter);
        roomsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must run after the toolbar lookup. Search stays inert until enableSearchBtn is called.
        disableSearchBtn();
        clickCachter = baseView.findViewById(R.id.tracker);
        // On the first touch only: if the hint is showing, the dismissal is stored, the hint fades
        // out, and it is set to GONE when the animation ends. Returning true consumes that touch.
        clickCachter.setOnTouchListener((v, ev) -> {
            clickCachter.setOnTouchListener(null);
            Log.d(debugTag, "tracker");
            if (showWelcome) {
                showWelcome = false;
                Log.d(debugTag, "showWelcome tracker");
                prefsHandler.savePersistanceBoolean(createRoomWelcome, false);
                // Keeps the hint transparent after the fade instead of snapping back to full alpha
                // before GONE applies.
                animFadeOut.setFillAfter(true);
                animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hintWelcome.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                startHideWelcomeAnimation();
                return true;
            }
            return false;
        });

        // Needs the toolbar field assigned above, because initTheme installs it as the activity's
        // action bar.
        initTheme();
        return baseView;
    }


    @Override
    public void onResume() {
        Log.d(debugTag, "onResume hunt" + this.toString());
        super.onResume();
        // Re-applied on each resume, since another screen may have installed its own action bar;
        // it also resets the search icon to its disabled look.
        initTheme();
        setHasOptionsMenu(true);
        // Runs before any connect so that loadUpdateInfo is read for the current login.
        initChatRooms();
        adsInserted=false;
        // The default of true means a user with no stored value sees the hint.
        showWelcome = prefsHandler.loadBoolean(createRoomWelcome, true);
        if(showWelcome) {
            Log.d(debugTag, "show");
            hintWelcome.setVisibility(View.VISIBLE);
            hintWelcome.setAlpha(0);
            // The hint starts at alpha 0 and, after 1500 ms, fades in over 1000 ms, so it is fully
            // visible 2.5 s after resume.
            hintWelcome.postDelayed(() -> hintWelcome.animate().alpha(1).setDuration(1000), 1500);
            // Tapping the hint dismisses it permanently and opens the create-room screen.
            hintWelcome.setOnClickListener(view -> {
                        hintWelcome.setVisibility(View.GONE);
                        showWelcome = false;
                        prefsHandler.savePersistanceBoolean(createRoomWelcome, false);
                        createRoomActivity();
                    }
            );
        }

        ((PingerOwner) getActivity()).getPinger().getContent().removeObservers(this);
        ((PingerOwner) getActivity()).getPinger().getContent().observe(this, this::onPingData);

        // rezolvuj pripadne
        if(pendingNavArgs != null) {
            // The lambda reads the field when it runs 500 ms later, and onResolvePendingNavArgs
            // clears it once handled.
            handler.postDelayed(() -> onResolvePendingNavArgs(pendingNavArgs), PENDING_NAV_ARGS_DELAY);
        }
    }

    @Override
    public void loadData() {
        // With a live connection, this fragment becomes the connecter, the emitter is set up, the
        // room listeners are registered and rooms are requested. Otherwise only access is started
        // and no request is sent here.
        if (socketController.provideAccessManager().isSocketConnected()) {
            socketController.setConnecter(this);
            socketController.initEmiter();
            socketController.provideEmitter().registerEmiterForChatRootRooms(this);
            fireGetRoomsEvent();
        } else {
            socketController.initAccess();
        }
    }

    /**
     * Installs this fragment's toolbar as the support action bar and hides the default title,
     * since the layout's own TextView shows it.
     */
    private void initTheme() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_find_off);
    }

    /**
     * Makes search active. Taps do nothing until prepareList has filled listCategory.
     */
    public void enableSearchBtn() {
        toolbar.setNavigationIcon(R.drawable.ic_find);
        toolbar.setNavigationOnClickListener(view -> {
            if (listCategory != null && !listCategory.isEmpty()) {
                openSearchRooms(listCategory);
            }
        });
    }

    /**
     * An empty listener replaces any earlier search listener, so taps are ignored.
     */
    private void disableSearchBtn() {
        toolbar.setNavigationIcon(R.drawable.ic_find_off);
        toolbar.setNavigationOnClickListener(view -> {
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(debugTag, "onPrepareOptionsMenu");
        // Both items are looked up with null checks because the menu may not contain them. They
        // are mutually exclusive: the favourites page shows edit, any other page shows create.
        MenuItem editItem = menu.findItem(R.id.action_editFavoriteRoom);
        if(editItem != null) {
            if (favoriteRoomsPage) {
                editItem.setVisible(true);
            } else {
                editItem.setVisible(false);
            }
        }

        MenuItem createItem = menu.findItem(R.id.action_createRoom);
        if(createItem != null) {
            if (favoriteRoomsPage) {
                createItem.setVisible(false);
            } else {
                createItem.setVisible(true);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d(debugTag, "onCreateOptionsMenu");
        // Clearing first keeps items from the activity or an earlier inflation from being
        // duplicated.
        if (menu != null) {
            menu.clear();
        }
        inflater.inflate(R.menu.menu_chat_rooms_activity, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both items consume the click even when no socket exists; they simply do not navigate
        // then.
        if (item != null && item.getItemId() == R.id.action_editFavoriteRoom) {
            if (socketController.existSocket()) {
                editFavoriteRoomActivity();
            }
            return true;
        }
        if (item != null && item.getItemId() == R.id.action_createRoom) {
            if (socketController.existSocket()) {
                createRoomActivity();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createRoomActivity() {
        Log.d(debugTag, "createRoomActivity");

        Bundle navArgsBundle = new Bundle();
        // Opens the create-room screen with an empty bundle, request code 100 and the two
        // transition animators.
        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS_CREATE_NEW, 100, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right);

        ((NavigatorActivity) getActivity()).navigator().navigateTo(navArgsBundle, navArgs);
    }

    private void editFavoriteRoomActivity() {
        Log.d(debugTag, "editFavoriteRoomActivity");

        Bundle bundle = new Bundle();
        // Opens the favourite-settings screen with SETTINGS_SWAP set to false and request code 1.
        bundle.putBoolean("SETTINGS_SWAP", false);

        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.ROOMS_SETTING_FAVORITE, 1, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left, sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right);
        ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgs);
    }

    /**
     * Connection callback: registers the room listeners, requests rooms, then sends app info if
     * this login has not sent it yet.
     */
    @Override
    public void connect() {
        Log.d("rooms_connect", "connect");
        socketController.provideEmitter().registerEmiterForChatRootRooms(this);
        fireGetRoomsEvent();
        fireUpdateAppInfo(Ids.getInstance(getContext()));
    }

    /**
     * Emits app info with id 0, then stores false under the "sendUpdateInfo" key plus the trimmed
     * login, the same key initChatRooms reads, so the next connect skips it.
     */
    private void fireUpdateAppInfo(Ids ids) {
        Log.d(debugTag, "sendLoadInfo "+loadUpdateInfo);
        if(loadUpdateInfo) {
            socketController.provideEmitter().emitUpdateAppInfo(0, new AppInformation(ids));
            Log.d(debugTag, "sendUpdateInfo" + SignedUser.getInstanceSignedUser().getLoginData().getLogin64() + "prefs");
            Log.d(debugTag, "send");
            prefsHandler.savePersistanceBoolean("sendUpdateInfo" + SignedUser.getInstanceSignedUser().getLoginData().getLogin64().trim(), false);
        }
    }

    @Override
    public void reconnect() {
        Log.d("rooms_connect", "reconnect");
    }

    /**
     * Unregisters the room listeners, marks access as lost and asks the controller to re-check it.
     */
    @Override
    public void disconnect() {
        Log.d(debugTag, "disconnect hunt");
        socketController.provideEmitter().unRegisterEmiterForChatRootRooms(this);
        socketController.setAccess(false);
        socketController.checkAccess();
    }

    @Override
    public void errorConnection() {
        getActivity().runOnUiThread(() -> {
            Log.d(debugTag, "onConnectError");
        });
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    /**
     * Ignores its argument, so baseView is only ever set by onCreateView.
     */
    @Override
    public void setBaseView(View view) {
    }

    /**
     * setRooms must have been called first. This clears any ads, names the favourites category and
     * gives it id 0, filters the categories by age, and sorts everything together with
     * CategoryByOrder.
     */
    public void prepareList() {
        adsInserted=false;
        roomsAdapter.removeAds();
        listCategory = new ArrayList<>();
        rooms.getFavoriteRooms().setName(getString(R.string.title_favorits_rooms_tabs));
        rooms.getFavoriteRooms().setId(0);

        int age = SignedUser.getInstanceSignedUser(getContext()).getUserAge();

        // category 3 is hidden for users younger than 15
        if(age < 15 && age > 0) {
            // The categories are a map, so this removes key 3 through remove(Object). For example,
            // age 12 removes it, while age 0 (treated as unknown) and age 15 keep it. The change
            // stays in the Rooms object.
            rooms.getCategories().remove(Integer.valueOf(3));
        }

        listCategory.add(rooms.getFavoriteRooms());

        for (Category category : rooms.getCategories().values()) {
            listCategory.add(category);
        }
        Collections.sort(listCategory, new CategoryByOrder());
        // When no adapter exists, one is created but not filled. With an existing adapter, its
        // contents are replaced and ads are added for users without Plus once a user is set.
        if(roomsAdapter == null && !listCategory.isEmpty()){
            getPlus();
            roomsAdapter = new RoomsAdapter(getContext(), this);
        } else if(!listCategory.isEmpty() && roomsAdapter != null) {
            roomsAdapter.clear();
            roomsAdapter.setPlus(getPlus());
            roomsAdapter.setCategoryList(listCategory);

            if(!isPlusUser && socketController.isUserSet()){
                adsInserted = true;
                roomsAdapter.insertAds("/AD_UNIT_ID_PLACEHOLDER/rooms-adaptive", 5);
            }

            roomsAdapter.notifyDataSetChanged();
        }
    }

    // region ping
    private void onPingData(PingContent pingData) {
        // Example: ads already inserted and Plus unchanged means nothing happens. A switch from no
        // Plus to Plus removes the ads. An empty adapter is always skipped.
        boolean oldHasPlus = isPlusUser;
        boolean newHasPlus = pingData.isHasPlus();
        isPlusUser = newHasPlus;

        if ((adsInserted && oldHasPlus == newHasPlus) || roomsAdapter.getItemCount() <= 0) {
            return;
        }

        refreshAds();
    }
    // endregion

    private void refreshAds() {
        // removeAds does not reset adsInserted, so a later switch back to no Plus is still caught
        // by the status-change check in onPingData.
        if (isPlusUser) {
            roomsAdapter.removeAds();
        } else {
            roomsAdapter.insertAds("/AD_UNIT_ID_PLACEHOLDER/rooms-adaptive", 5);
            adsInserted = true;
        }
    }

    /**
     * With no signed user set, this returns true, which counts as Plus, so no ads are inserted for
     * an unknown user.
     */
    private boolean getPlus(){
        if (((ComponentProvider) getActivity().getApplication()).getSignedUserApi().getSignedUser().ismUserSet()) {
            return ((ComponentProvider) getActivity().getApplication()).getSignedUserApi().getSignedUser().hasPlus();
        }
        return true;
    }

    /**
     * Disables clicks while fading, so a tap on the fading hint cannot open the create-room
     * screen.
     */
    private void startHideWelcomeAnimation() {
        hintWelcome.startAnimation(animFadeOut);
        hintWelcome.setClickable(false);
        hintWelcome.setOnClickListener(null);
    }

    private void hideWelcomeHint(boolean byUserEvent) {}

    public void setRooms(Rooms rooms) {
        this.rooms = rooms;
    }

    // region listener
    private Emitter.Listener getRooms = new GetRoomsListener(this);

    @Override
    public Emitter.Listener getRoomListListener() {
        return getRooms;
    }

    private Emitter.Listener getFavouriteRooms;

    @Override
    public Emitter.Listener getGetFavouriteRoomsListener() {
        return getFavouriteRooms;
    }

    private Emitter.Listener setFavouriteRooms;

    @Override
    public Emitter.Listener getSetFavouriteRoomsListener() {
        return setFavouriteRooms;
    }

    /**
     * Returns null because this screen provides no profile listener.
     */
    @Override
    public Emitter.Listener getGetMyProfileListener() {
        return null;
    }
    // endregion

    // region bus

    @Subscribe
    public void onNetworkStateChanged(NetworkStateChanged ev) {

    }

    @Subscribe
    public void softUpdateEvent(SoftUpdateEvent ev) {

    }

    @Subscribe
    public void serviceEvent(ServiceUpdateEvent ev) {

    }

    @Subscribe
    public void forceUpdateEvent(ForceUpdateEvent ev) {

    }
    // endregion

    @Override
    public void onPause() {
        // The emitter may not exist yet, so it is null-checked before unregistering. onStop
        // repeats the same unregistration.
        Log.d(debugTag, "onPause hunt");
        if (socketController.provideEmitter() != null) {
            socketController.provideEmitter().unRegisterEmiterForChatRootRooms(this);
        }
        hideWelcomeHint(false);
        super.onPause();
    }

    @Override
    public void onStop() {
        if (socketController.provideEmitter() != null) {
            socketController.provideEmitter().unRegisterEmiterForChatRootRooms(this);
        }
        super.onStop();
    }

    /**
     * If the login is missing, it is reloaded from storage first, so the preference key below is
     * built from a non-null login.
     */
    private void initChatRooms() {
        String loginData = SignedUser.getInstanceSignedUser(getContext()).getLoginData().getLogin64();
        if(loginData == null) {
            SignedUser.getInstanceSignedUser(getContext()).loadDataLogin();
            loginData = SignedUser.getInstanceSignedUser(getContext()).getLoginData().getLogin64();
        }
        // The default of true means a login with no stored flag sends app info on its next
        // connect.
        loadUpdateInfo = prefsHandler.loadBoolean("sendUpdateInfo"+loginData.trim(), true);
        title.setText(getString(R.string.title_chatRooms_activity));
    }

    public void fireGetRoomsEvent() {
        // The request id is taken even when no emitter exists, in which case no request is sent.
        int nextId = socketController.getNextId();
        if(socketController.provideEmitter() != null) {
            socketController.provideEmitter().emitGetRooms(nextId);
        }
    }

    @Override
    public void loadFavoriteRooms() {
        Log.d(debugTag, "loadFavoriteRooms");
    }

    @Override
    public void saveFavoriteRoom(int[] newFavoriteRoomsArray) {
        // Sends the new favourite room ids with request id 0.
        socketController.provideEmitter().emitSetFavouriteRooms(0, newFavoriteRoomsArray);
    }

    @Override
    public HandlerFavoriteRoom getHandlerFavoriteRoom() {
        return null;
    }

    @Override
    public void setHandlerFavoriteRoom(HandlerFavoriteRoom htFav) {
    }

    /**
     * Replaces the container with the chat screen under its class-name tag. No back-stack entry is
     * added, and onBackPressed finds it by that tag.
     */
    public void openChatRoom(Room room) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        CurrentChatRootFragment currentChatFragment =
                CurrentChatRootFragment.newInstance(room.getId(), room.getName(), room);
        fragmentTransaction.replace(R.id.container_rooms_root, currentChatFragment, CurrentChatRootFragment.class.getName()).commit();
    }

    /**
     * Removes any existing rooms screen by tag, then replaces the container with a fresh one for
     * the category and records a back-stack entry.
     */
    public void openRooms(Category category) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        Fragment roomsFragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag(ChatRoomsFragment.class.getName());
        if (roomsFragment != null)
            fragmentTransaction.remove(roomsFragment);
        fragmentTransaction.addToBackStack((ChatRoomsFragment.class.getName()));
        roomsFragment = ChatRoomsFragment.newInstance(category.getId(), category, getPlus());
        fragmentTransaction.replace(R.id.container_rooms_root, roomsFragment,
                (ChatRoomsFragment.class.getName())).commit();
    }

    /**
     * Same pattern as openRooms, with the full category list passed to the search screen.
     */
    public void openSearchRooms(ArrayList<Category> listRoom) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        Fragment roomsFragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag(SearchChatRoomsFragment.class.getName());
        if (roomsFragment != null)
            fragmentTransaction.remove(roomsFragment);
        fragmentTransaction.addToBackStack((SearchChatRoomsFragment.class.getName()));
        roomsFragment = SearchChatRoomsFragment.newInstance(listRoom, getPlus());
        fragmentTransaction.replace(R.id.container_rooms_root, roomsFragment,
                (SearchChatRoomsFragment.class.getName())).commit();
    }

    @Override
    public boolean onBackPressed() {
        // Looks for a child screen in priority order: chat room first, then category rooms, then
        // search.
        Fragment currentMessagesFragment = getFragmentManager().findFragmentByTag(CurrentChatRootFragment.class.getName());
        if (currentMessagesFragment == null) {
            currentMessagesFragment = getFragmentManager().findFragmentByTag(ChatRoomsFragment.class.getName());
        }
        if (currentMessagesFragment == null) {
            currentMessagesFragment = getFragmentManager().findFragmentByTag(SearchChatRoomsFragment.class.getName());
        }
        // The found screen is removed, the back stack is popped, and the toolbar and data are
        // restored. Returning false lets the caller handle back when no child screen is showing.
        if (currentMessagesFragment != null) {
            hideKeyboard();
            getFragmentManager().beginTransaction().remove(currentMessagesFragment).commit();
            getFragmentManager().popBackStack();
            initTheme();
            loadData();
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses baseView's window token, so it only works while the view is attached.
        inputMethodManager.hideSoftInputFromWindow(baseView.getWindowToken(), 0);
    }

    @Override
    public void showErrorMessage(String error) {
        // Shows the error as an alert-coloured snackbar anchored to this fragment's root view.
        SnackBarReply.newSnackBarReply()
                .activity(getActivity())
                .color(SnackBarReply.ColorSnackBarReply.ALERT)
                .text(error)
                .build()
                .showSnackBar(baseView);
    }

    @Override
    public void onSelected() {
        // Refreshes rooms when the tab is selected, but only once a controller and an emitter
        // exist.
        if (socketController != null && socketController.provideEmitter() != null) {
            fireGetRoomsEvent();
        }
    }

    @Override
    public void onDeselected() {

    }

    @Override
    public void onResolvePendingNavArgs(BundleNavArgs bundleNavArgs) {
        // no activity yet: keep the args and resolve them again in onResume
        if(getActivity() == null) {
            pendingNavArgs = bundleNavArgs;
            return;
        }

        // Only the ROOM destination opens anything. A minimal Room is built from the bundle, with
        // 0 and "" as defaults for missing values.
        if(bundleNavArgs.getArgs().getDstPath() == SelleviaNavigation.ROOM) {
            Bundle bundle = bundleNavArgs.getBundle();

            if(bundle == null) {
                return;
            }

            Room room = new Room();

            room.setId(bundle.getInt("idRoom", 0));
            room.setName(bundle.getString("nameRoom", ""));
            room.setIdCategory(bundle.getInt("roomContentType", 0));

            openChatRoom(room);
        }

        // Reached after handling the ROOM destination or any other destination, so the args are
        // not replayed on a later resume.
        pendingNavArgs = null;
    }
}
