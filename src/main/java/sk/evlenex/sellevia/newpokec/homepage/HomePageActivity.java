/*
 * Once a user is signed in, builds the bottom-navigation screen: the binding, a fragment adapter
 * for the tabs, a controller that drives the bottom view, and helpers that the room and
 * fragment-removal methods below only forward to. On a fresh start it also drops the PIN after a
 * reset, opens a pending link, handles a push intent, sends the push token and loads user prompts.
 * Ping and long-poll updates reach the controller's badges after the base class handles them.
 * navigator() hands out tabNavigator, which turns navigation to some destinations into a tab
 * selection.
 */
package sk.evlenex.sellevia.newpokec.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.ShareActivity;
import sk.evlenex.sellevia.activity.SinglePageActivity;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.mvp.view.FragmentParent;
import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.homepage.module.HomePageFragment;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.newpokec.push.api.usecase.FCMPushRegisterUseCase;
import sk.evlenex.sellevia.newpokec.tabbar.BottomNavigationController;
import sk.evlenex.sellevia.newpokec.tabbar.BottomNavigationFragmentAdapter;
import sk.evlenex.sellevia.newpokec.tabbar.BottomNavigationListener;
import sk.evlenex.sellevia.newpokec.userprompts.api.observer.UserPromptsObserver;
import sk.evlenex.sellevia.newpokec.userprompts.api.repository.PromptsRepositoryImpl;
import sk.evlenex.sellevia.newpokec.userprompts.api.usecase.UserPromptsUseCase;
import sk.evlenex.sellevia.pokecui.view.widget.BottomBarView;
import sk.evlenex.sellevia.push.util.SelleviaPushServiceHelper;
import sk.evlenex.sellevia.roomcore.fragments.RoomCompAccess;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.sellevia.R;
import sk.sellevia.databinding.HomepageActivityLayoutBinding;

/**
 * The main screen: the bottom tab bar over home, rooms, messages, visitors and meeting. Each tab's
 * root fragment is created once and kept; the ping and long poll feed the tab badges.
 */
public class HomePageActivity extends BaseActivity implements RoomCompAccess, BottomBarView,
        HomePageFragment.HomePageEventHandler, FragmentParent {

    /**
     * The menu item of each tab, indexed by the BottomNavigationController constants.
     */
    private static final int[] TAB_MENU_IDS = {R.id.navigation_homepage, R.id.navigation_room,
            R.id.navigation_rp, R.id.navigation_visit, R.id.navigation_more};

    private HomepageActivityLayoutBinding binding;
    /**
     * Needs the adapter and the bottom view; selecting an item goes through it.
     */
    private BottomNavigationController bottomNavigationController;
    private BottomNavigationFragmentAdapter bottomNavigationAdapter;
    /**
     * Room calls from fragments end up here, built over the same adapter.
     */
    private HomePageRoomCompAccess roomCompAccess;
    private FragmentParentImpl fragmentParent;

    /**
     * Destinations that the app navigator would open in this activity select their tab instead,
     * handing the arguments on to it; every other destination goes to the app navigator.
     */
    private final AppNavigator tabNavigator = new AppNavigator() {
        @Override
        public void navigateTo(Bundle payload, @NonNull NavArgs pathArgs) {
            // -1 means the destination has no tab here.
            int tab = tabOf(pathArgs.getDstPath());
            if (tab == -1) {
                // The base class's navigator is used directly; calling navigator() here would
                // return tabNavigator again and loop.
                HomePageActivity.super.navigator().navigateTo(payload, pathArgs);
            } else {
                // The pending args carry pathArgs and payload to the tab being selected; for
                // example, RP_CONVERSATIONS maps to RP and selects TAB_MENU_IDS[RP].
                bottomNavigationController.setSelectedMenuId(TAB_MENU_IDS[tab],
                        new BottomNavigationController.PendingBottomNavArgs(tab, pathArgs, payload));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A share that found nobody signed in continues through the login screen.
        if (getIntent().getBooleanExtra(ShareActivity.SHARE_LOG_IN, false)) {
            showLoginActivity(this);
            return;
        }
        // Signed out, the tabs wait: AccessActivity sends the user to the login screen on resume,
        // and the login opens this screen again.
        if (!isSigned()) {
            return;
        }
        binding = HomepageActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The welcome overlay starts hidden.
        binding.welcomeOverlayContainer.getRoot().setVisibility(View.GONE);

        // The application object must implement both tracker interfaces, or these casts throw.
        bottomNavigationAdapter = new BottomNavigationFragmentAdapter(getSupportFragmentManager(),
                (GATracker) getApplication(), (CrashEventTracker) getApplication());
        // The controller needs the adapter, and the listener needs the controller, so they are
        // built in this order.
        bottomNavigationController = new BottomNavigationController(binding.bottomNavigationView, bottomNavigationAdapter);
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationListener(bottomNavigationController));
        roomCompAccess = new HomePageRoomCompAccess(bottomNavigationAdapter);
        fragmentParent = new FragmentParentImpl(getSupportFragmentManager());
        // Home is selected on every creation, recreation included, once the listener is in place.
        bottomNavigationController.selectItem(BottomNavigationController.HOME);

        // Only on a first creation, so the steps below are not repeated after the activity is
        // recreated.
        if (savedInstanceState == null) {
            // After a PIN reset through the login screen the old PIN is dropped.
            if (getIntent().getBooleanExtra(EXTRA_BOOLEAN_PIN_RESET_SUCCESS, false)) {
                pinHandler.removePin(getId());
            }
            // A link that waited for the login opens where links are handled.
            Uri uri = getIntent().getParcelableExtra("EXTRA_PARCEABLE_URI_INTENT");
            if (uri != null) {
                // The link is passed on in the same extra key under which it arrived.
                startActivity(new Intent(this, SinglePageActivity.class).putExtra("EXTRA_PARCEABLE_URI_INTENT", uri));
            }
            handlePushIntent(getIntent());
            if (isSigned()) {
                // The push token goes out once for each fresh start of this screen.
                SelleviaPushServiceHelper.INSTANCE.sendToken(new FCMPushRegisterUseCase(new PushApiDataRepository(getComponentProvider().getSelleviaApi()),
                        TaskExecutor.get(), new UIThread()), this);
                // Prompts go to a receiver built around the app's prompts handler.
                new UserPromptsUseCase(new PromptsRepositoryImpl(getComponentProvider().getSelleviaApi()), TaskExecutor.get(), new UIThread())
                        .execute(new UserPromptsObserver(new PromptsReceiverImpl(this, ((App) getApplication()).getHandlerPrompts())), null);
            }
        }
    }

    private static int tabOf(int dstPath) {
        // Only these three destinations map to a tab; every other path returns -1 and goes to the
        // app navigator.
        switch (dstPath) {
            case SelleviaNavigation.HOME:
                return BottomNavigationController.HOME;
            case SelleviaNavigation.RP_CONVERSATIONS:
                return BottomNavigationController.RP;
            case SelleviaNavigation.INTERESTED:
                return BottomNavigationController.VISITORS;
            default:
                return -1;
        }
    }

    @Override
    public AppNavigator navigator() {
        // Fragments asking this activity for its navigator get tab switching instead of a new
        // screen.
        return tabNavigator;
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void openLinkIntent(Uri uri) {
    }

    @Override
    protected void onPingDataReceived(PingContent data) {
        super.onPingDataReceived(data);
        // The base class handles the ping first, then the controller updates the badges.
        bottomNavigationController.onPingDataReceived(data);
    }

    @Override
    public void updateNotificationsCount(NotificationUpdater.NotificationUpdate notificationUpdate, int value) {
        super.updateNotificationsCount(notificationUpdate, value);
        // The last argument is true exactly when the count is zero; for example, 0 gives true and
        // 3 gives false.
        bottomNavigationController.onLongPollUpdated(notificationUpdate, value, value == 0);
    }

    @Override
    public void onLongPollConnectivityChange(boolean connected) {
        super.onLongPollConnectivityChange(connected);
        // After the base class, the connectivity change goes to the fragment adapter and not to
        // the controller.
        bottomNavigationAdapter.onConnectivityChanged(connected);
    }

    @Override
    public void showProfilePhotoUpload() {
        // Same dialog and tag as the meeting screen's, but on the activity's own fragment manager.
        PhotoChooserDialogFragment chooser = PhotoChooserDialogFragment.newInstance(
                PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto, null, null, -1L, true);
        chooser.setContentText(getString(R.string.add_new_profile_photo));
        chooser.show(getSupportFragmentManager(), "TAG_PHOTOCHOOSER_DIALOG");
    }

    @Override
    public void showBottomBar(boolean show) {
        if (show) {
            bottomNavigationController.show();
        } else {
            bottomNavigationController.hide();
        }
    }

    @Override
    public void onPageSelected(int pageNumber) {
    }

    @Override
    public void runRooms(Category selectedCategory) {
        // Each room call is forwarded unchanged to HomePageRoomCompAccess.
        roomCompAccess.runRooms(selectedCategory);
    }

    @Override
    public void runCurrentRoom(Room room) {
        roomCompAccess.runCurrentRoom(room);
    }

    @Override
    public void setInitSocket(boolean destroy) {
        roomCompAccess.setInitSocket(destroy);
    }

    @Override
    public void setRegistred(boolean isRegistred) {
        roomCompAccess.setRegistred(isRegistred);
    }

    @Override
    public boolean getRegistred() {
        return roomCompAccess.getRegistred();
    }

    @Override
    public boolean onRemoveFragmentByTag(String tag) {
        // Removal requests go to FragmentParentImpl over the support fragment manager, and its
        // answer is returned as is.
        return fragmentParent.onRemoveFragmentByTag(tag);
    }

    @Override
    public boolean onRemoveFragment(Fragment fragment) {
        return fragmentParent.onRemoveFragment(fragment);
    }
}
