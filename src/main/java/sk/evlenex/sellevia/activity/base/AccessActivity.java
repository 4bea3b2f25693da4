/*
 * Base activity that keeps every screen behind a signed-in user and an optional PIN lock, runs a
 * periodic ping view model while the screen is visible, and offers logout and app-update dialogs.
 * onCreate builds the PIN handler, helper handlers, navigator and pinger in a fixed order;
 * onResume re-checks the lock, the restart dialog and the login state, then subscribes to ping
 * data and starts pinging. onPause stops the ping, marks the activity paused so navigation is
 * refused, and saves the last-active time for the PIN timeout. The lock, logout and isPaused flags
 * are the state shared across these callbacks, and subclasses tune the login and ping checks
 * through overridable hooks.
 */
package sk.evlenex.sellevia.activity.base;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.gson.Gson;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.ShareActivityAlbums;
import sk.evlenex.sellevia.activity.ShareActivityRP;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.model.ping.PingVersions;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.Pinger;
import sk.evlenex.sellevia.android.core.ping.PingerController;
import sk.evlenex.sellevia.android.core.ping.PingerControllerImpl;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.SelleviaWebViewClient;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.interfaces.LongPollHandler;
import sk.evlenex.sellevia.newpokec.core.SelleviaViewModelFactory;
import sk.evlenex.sellevia.newpokec.navigation.refactor.SelleviaAppNavigator;
import sk.evlenex.sellevia.newpokec.ping.PingViewModel;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.requestcache.RequestCacheChecker;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.updaterapp.UpdateAppDialog;
import sk.evlenex.sellevia.versioncontrol.VersionController;
import sk.evlenex.sellevia.widget.update.WidgetUpdater;
import sk.sellevia.R;
import sk.sellevia.library.pin.Lock;
import sk.sellevia.library.pin.PinActivity;
import sk.sellevia.library.pin.PinControll;
import sk.sellevia.library.pin.handlers.PinHandler;
import sk.sellevia.library.pin.model.Pin;

/**
 * Each interface is served here: the dialog listener receives the logout dialog's buttons, Lock
 * and PinControll answer the PIN library, PingerOwner exposes the ping view model and controller,
 * and NavigatorActivity supplies the navigator and fragment manager.
 */
public abstract class AccessActivity extends AppCompatActivity implements ISimpleDialogListener, Lock, PinControll, PingerOwner, LongPollHandler, NavigatorActivity {
    /**
     * Posts to the main looper; it is null until onCreate runs.
     */
    protected Handler handler;
    /**
     * URI of the PIN content provider of the Miestnosti app
     */
    private static final Uri CONTENT_URI_MIESTNOSTI = Uri.parse("content://azet.sellevia.miestnost.auth/pin");
    /**
     * Request code passed to startActivityForResult when PinActivity is launched.
     */
    public static final int REQUEST_PIN = 3345;
    public static final int CODE_FOR_PROFILE = 100;
    /**
     * Tags the logout dialog so that onPositiveButtonClicked reacts to that dialog only.
     */
    private static final int REQUEST_CODE_LOGOUT_DIALOG = 200;
    private static String debugTag = AccessActivity.class.getName();
    protected Gson gson = new Gson();
    protected PinHandler pinHandler; //PIN handler
    protected PostExecutionThread uiThread;
    protected RoomsHandler roomsHandler; //miestnosti handler
    protected AppNavigator appNavigator;
    private boolean lock = false; //If user locked app -> true
    /**
     * Read only in onPause; when true, the last-active time is not saved.
     */
    private boolean logout = false; //If user log out
    private boolean runSwitchFromRooms;
    /**
     * Holds the argument of restartAndLogout until the dialog's positive button is pressed,
     * because that callback receives only the request code.
     */
    private boolean mClearInstanceId;
    private PingViewModel pingViewModel;
    private PingerController pingerController;
    private VersionController versionController;
    private ComponentProvider componentProvider;
    private boolean isPaused;//true while the activity is paused; navigation is not performed then
    /**
     * handles the dialog shown after the app restarted
     */
    private RestartDialogHandler restartDialogHandler;
    private SignedUserHandler signedUserHandler;
    /*
    Provider name pre Miestnosti APP
     */
    private static final String PROVIDER_NAME_MIESTNOSTI = "azet.sellevia.miestnost.auth";
    /*
    Observers
     */

    Observer<Boolean> pingForceUpdateObserver = b -> {
        Log.d("debug", "forceUpdate");
        if (b != null && b) {
            showUpdateAppDialog(b);
        }
    };
    /**
     * Fires each time the pinger publishes a user; LiveData delivers it on the main thread, so
     * saving the user and requesting the profile are handed to a new thread on every change.
     */
    Observer<UserSimple> refreshUserObserver = new Observer<UserSimple>() {
        @Override
        public void onChanged(UserSimple userSimple) {
            Runnable runnable = () -> {
                signedUserHandler.saveUser(AccessActivity.this, userSimple);
                signedUserHandler.makeRequestForSignedUserProfile(AccessActivity.this, getComponentProvider(), userSimple.getIdUser());
            };
            new Thread(runnable).start();
        }
    };



    /**
     * Only the Android app entry drives the soft update check; the other three getters are called
     * and their results discarded.
     */
    Observer<PingVersions> pingVersionsData = versions -> {
        if (versions.getAndroidApp() != null) {
            pingSoftUpdate(versions.getAndroidApp());
        }
        versions.getLocations();
        versions.getGalleryCategories();
        versions.getProfileCharacteristics();
    };

    public AccessActivity() {
    }

    /**
     * Returns a stub with no root view and a no-op link handler. The view-model factory hands it
     * to SelleviaWebViewClient.
     */
    public BaseViewActivity getBaseViewActivity() {
        return new BaseActivity() {
            @Override
            public View getRootView() {
                return null;
            }

            @Override
            public void openLinkIntent(Uri uri) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From Android 15 (API 35) apps are drawn edge to edge; this restores fitting the decor to
        // the system bars, drops the navigation bar contrast scrim and asks for dark status bar
        // icons.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
            getWindow().setNavigationBarContrastEnforced(false);
            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
            windowInsetsController.setAppearanceLightStatusBars(true);
        }
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        uiThread = new UIThread();
        versionController = new VersionController(this);
        // Applies any pending PIN change and sets FLAG_SECURE before the content is shown.
        checkActualPinState();
        checkPin();
        signedUserHandler = new SignedUserHandler();
        // checkPin above creates pinHandler, so it must run before the restart dialog handler
        // receives it; swapping these lines would pass null.
        restartDialogHandler = new RestartDialogHandler(pinHandler);
        roomsHandler = new RoomsHandler(versionController);
        // The application object must implement ComponentProvider, otherwise this cast throws
        // ClassCastException.
        componentProvider = (ComponentProvider) getApplication();
        appNavigator = new SelleviaAppNavigator(this);

        // Must follow the creation of uiThread, which initPinger hands to the pinger controller.
        initPinger();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(debugTag, "size fragment manager " + getSupportFragmentManager().getFragments().size());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Without a signed user the app-wide locked flag is cleared; with one, cached requests are
        // retried when a network is available.
        if (SignedSelleviaUser.get(this) == null) {
            ((App) this.getApplication()).setLocked(false);
        } else {
            checkCachedRequests();
        }
    }

    @Override
    protected void onPause() {
        Log.d(debugTag, "onPause" + lock);
        // LoginActivity and its subclasses leave the ping running on pause.
        if (!(this instanceof LoginActivity)) {
            if (pingViewModel != null) {
                pingViewModel.stopPing();
            }
        }
        // Set before super.onPause so canPerformNavigtion already refuses navigation during the
        // rest of the pause.
        isPaused = true;

        restartDialogHandler.destroyRestartAppDialog(this);
        WidgetUpdater.refreshAllWidgets(this, null);
        // Compares exact class names, so unlike the instanceof test above, subclasses of
        // LoginActivity do save the time here.
        if (!this.getClass().getName().equals(LoginActivity.class.getName())) {
            if (!lock && !logout) {

                if (pinHandler != null) {
                    Log.d(debugTag, "PinHandler save time");
                    // Stores the last-active time under getId, which is an empty string when no
                    // user is signed.
                    pinHandler.saveLastTime(getId());
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The lock is evaluated before the login check and before ping observers are registered.
        checkLockPin();

        isPaused = false;
        restartDialogHandler.checkRestartAppDialog(this);
        checkLoginState();
        // Observers are bound to this activity's lifecycle; LiveData ignores re-adding the same
        // observer with the same owner, so repeated resumes do not duplicate them.
        if (canRunPing()) {

            getPinger().getVersions().observe(this, pingVersionsData);
            getPinger().getForceUpdate().observe(this, pingForceUpdateObserver);
            getPinger().getUserSimple().observe(this, refreshUserObserver);

            pingViewModel.startPing();
        }

    }

    private void checkCachedRequests(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is treated as
        // disconnected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            RequestCacheChecker.checkRequests(this);
        }
    }

    /**
     * Creates the handler only once per activity instance and runs the PIN library's first-run
     * setup when it reports a first run.
     */
    private void checkPin() {
        if (pinHandler == null) {
            pinHandler = new PinHandler(this);
        }
        if (pinHandler.isFirstRun()) {
            pinHandler.initFirstRun();
        }
    }

    //Applies a pending PIN state change and hides the window content from screenshots while a PIN exists
    private void checkActualPinState() {
        // PIN_DISABLED and PIN_ENABLED are consumed only outside the share activities; inside them
        // the pending change stays stored, so the next other activity applies it. Unknown values
        // do nothing.
        switch (Prefs.getPinStateChange(this)) {
            case AppConstants.PinStateChange.PIN_NO_CHANGE: //no change of the PIN
                if (Prefs.isExistPin(this)) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
                break;
            case AppConstants.PinStateChange.PIN_DISABLED: //Pin has been removed
                if (checkShareContentActivities()) {
                    Prefs.saveExistPin(this, false);
                    //show the screenshots
                    Prefs.savePinStateChange(this, AppConstants.PinStateChange.PIN_NO_CHANGE);
                }
                break;
            case AppConstants.PinStateChange.PIN_ENABLED: //Pin has been set
                if (checkShareContentActivities()) {
                    Prefs.saveExistPin(this, true);
                    //Hide the screenshots and app view in recent apps
                    Prefs.savePinStateChange(this, AppConstants.PinStateChange.PIN_NO_CHANGE);//Set back to no change
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
                break;
        }
    }

    /**
     * Runs only when checkLoginUserState holds, which guarantees a non-null user for the lookup
     * below.
     */
    private void checkLockPin() {
        if (checkLoginUserState()) {
            lock = false;
            SignedSelleviaUser user = SignedSelleviaUser.get(this);
            lock = pinHandler.checkLock(user.getAzetLoginLowerCaseBase64());
        }
    }

    private void checkLoginState() {
        // Subclasses can skip this redirect through skipLoginStateCheck; otherwise a missing or
        // empty login sends the user to login without logging out.
        if (!skipLoginStateCheck() && !checkLoginUserState()) {
            showLoginActivityWithoutLogout(this);
        }
    }

    /**
     * Hook for subclasses that must stay open without a signed user.
     */
    protected boolean skipLoginStateCheck() {
        return false;
    }

    /**
     * Hook used by onResume and startPing; by default pinging needs a signed user.
     */
    protected boolean canRunPing() {
        return SignedSelleviaUser.get(this) != null;
    }

    /**
     * True only outside LoginActivity with a signed user whose login is not the empty string. A
     * null login passes here, unlike isSigned, because "".equals(null) is false.
     */
    private boolean checkLoginUserState() {
        boolean isLoginActivity = this instanceof LoginActivity;
        boolean isExitSignedUser = SignedSelleviaUser.get(this) != null;
        boolean isExitLogin = isExitSignedUser && !("".equals(SignedSelleviaUser.get(this).getAzetLogin()));
        return !(isLoginActivity || !isExitSignedUser || !isExitLogin);
    }

    //true if this is not a Share Activity
    private boolean checkShareContentActivities() {
        return (!(this instanceof ShareActivityRP) && !(this instanceof ShareActivityAlbums));
    }

    public boolean isRunSwitchFromRooms() {
        return runSwitchFromRooms;
    }

    public void setRunSwitchFromRooms(boolean runSwitchFromRooms) {
        this.runSwitchFromRooms = runSwitchFromRooms;
    }

    @Override
    public void initPinFirstStart() {
        // Imports PINs from the rooms app's content provider only when that app is installed in a
        // supported version. Each row's "values" column is parsed from JSON into a Pin and saved;
        // a null or empty cursor saves nothing.
        if (versionController.checkInstalledRoomAppAndVersion()) {
            Cursor cursor;
            try {
                cursor = getContentResolver().query(
                        CONTENT_URI_MIESTNOSTI,
                        null,
                        null,
                        null,
                        null);

                if (cursor == null || cursor.getCount() == 0) {
                } else if (cursor.moveToFirst()) {
                    do {
                        pinHandler.savePin(
                                gson.fromJson(cursor.getString(cursor.getColumnIndex("values")), Pin.class),
                                true);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showPinActivity(Context context) {
        // The extras pass the theme, toolbar and status bar colors, logo, back icon and SETUP flag
        // to the PIN screen.
        Intent intent = new Intent(this, PinActivity.class);
        intent.putExtra("THEME", R.style.SelleviaTheme);
        intent.putExtra("COLORTOOLBAR", sk.evlenex.sellevia.pokecui.R.color.white);
        intent.putExtra("COLORSTATUSBAR", sk.evlenex.sellevia.pokecui.R.color.black);
        intent.putExtra("LOGO", R.drawable.ic_logo_sellevia_white);
        intent.putExtra("ICON", R.drawable.ic_back_black);
        intent.putExtra("SETUP", false);
        startActivityForResult(intent, REQUEST_PIN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("new_intent", "on new data arrived");
    }

    @Override
    public boolean isLock() {
        return lock;
    }

    @Override
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    protected ComponentProvider getComponentProvider() {
        return componentProvider;
    }

    @Override
    public boolean isSigned() {
        SignedSelleviaUser user = SignedSelleviaUser.get(this);
        // False for a missing user, a null login or an empty login.
        return user != null && user.getAzetLogin() != null && !user.getAzetLogin().equals("");
    }

    @Override
    public void showLoginActivityWithoutLogout(Context context) {
        // Same as showLoginActivity except the logout flag is false.
        showLogin(false, false, false);
    }

    @Override
    public void showLoginActivity(Context context) {
        showLogin(true, false, false);
    }

    /**
     * The bundle carries the three flags and this activity's intent data URI; NEW_TASK with
     * CLEAR_TASK replaces the whole back stack, and finish() closes this activity as well.
     */
    protected void showLogin(final boolean logout, final boolean clearInstanceId, final boolean userBlocked) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("LOGOUT", logout);
        bundle.putBoolean("EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID", clearInstanceId);
        bundle.putBoolean("EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED", userBlocked);
        bundle.putParcelable("EXTRA_PARCEABLE_URI_INTENT", getIntent().getData());
        NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.LOGOUT, 0, 0);
        args.setIntentFlag(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        navigator().navigateTo(bundle, args);
        finish();
    }

    protected void pingSoftUpdate(final PingVersions.VersionData appVersions) {
        String softUpgradeVersionName = appVersions.getVersion();

        String appVersionString = Util.getAppVersionString(getApplicationContext());

        // Example: an empty pinged version is skipped; otherwise the dialog opens only when
        // Util.isNewerVersion(installed, pinged) returns true and Prefs allows it, and the check
        // time is then recorded so Prefs can throttle later prompts.
        if (!Util.isEmpty(softUpgradeVersionName) && Util.isNewerVersion(appVersionString, softUpgradeVersionName) && Prefs.shouldShowAppUpdateDialog(this)) {
            showUpdateAppDialog(false);
            Prefs.setLastAppUpdateCheck(this);
        }
    }

    protected void pingForceUpdate(Boolean forceUpdate) {

    }

    public void showUpdateAppDialog(boolean forceUpdate) {
        FragmentManager manager = getSupportFragmentManager();
        // The tag lookup keeps a second update dialog from stacking on one already shown; the
        // argument is inverted, so a soft update passes true.
        if (manager.findFragmentByTag("TAG_UPDATE_DIALOG") == null) {
            UpdateAppDialog dialog = UpdateAppDialog.newInstance(!forceUpdate);
            dialog.show(manager, "TAG_UPDATE_DIALOG");
        }
    }

    @Override
    public String getId() {
        SignedSelleviaUser user = SignedSelleviaUser.get(this);
        if (user != null) {
            // String concatenation turns a null encoded login into the text "null" instead of
            // returning null.
            return user.getAzetLoginLowerCaseBase64() + "";
        } else {
            return "";
        }
    }

    @Override
    public long loadOtherLastTime() {
        // Always 0 here.
        return 0;
    }


    public PinHandler getPinHandler() {
        return pinHandler;
    }

    private void initPinger() {
        // ViewModelProvider(this) builds the view model through getDefaultViewModelProviderFactory
        // below; the view model survives configuration changes, so it receives a fresh controller
        // on each onCreate.
        pingerController = PingerControllerImpl.create(TaskExecutor.get(), uiThread);
        pingViewModel = new ViewModelProvider(this).get(PingViewModel.class);
        pingViewModel.setController(pingerController);
        pingViewModel.init();
    }

    @Override
    public AppNavigator navigator() {
        return appNavigator;
    }

    @Override
    public boolean canPerformNavigtion() {
        return !isFinishing() && !isPaused;
    }

    @Override
    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Respects canRunPing, whereas stopPing below runs unconditionally; both need onCreate to have
     * created pingViewModel.
     */
    protected final void startPing() {
        if (canRunPing()) {
            pingViewModel.startPing();
        }
    }

    protected final void stopPing() {
        pingViewModel.stopPing();
    }

    /**
     * Only shows the confirmation; the logout itself happens in onPositiveButtonClicked.
     */
    public void restartAndLogout(boolean clearInstanceId) {

        mClearInstanceId = clearInstanceId;

        SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager())
                .setMessage(R.string.dialog_logout_text)
                .setTitle(R.string.logout)
                .setPositiveButtonText(R.string.logout)
                .setRequestCode(REQUEST_CODE_LOGOUT_DIALOG)
                .setNegativeButtonText(R.string.cancel)
                .setCancelableOnTouchOutside(true)
                .show();

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == REQUEST_CODE_LOGOUT_DIALOG) {

            // Logs out through the shared AccessManager first, then opens login with the logout
            // flag and the stored clear-instance-id choice.
            AccessManager accessManager = AccessManager.getInstance(getApplicationContext());

            Log.d(debugTag, "logout " + accessManager.toString() + " " + getApplicationContext().toString());
            accessManager.logout();
            showLogin(true, mClearInstanceId, false);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public Pinger getPinger() {
        return pingViewModel;
    }

    @Override
    public PingerController getPingerController() {
        return pingerController;
    }

    @Override
    public Bundle persistedArguments() {
        // Always null here.
        return null;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A new factory is built on each call; the application object must implement App,
        // ComponentProvider, GATracker and TrialProvider, or the casts throw.
        SelleviaViewModelFactory factory = new SelleviaViewModelFactory(
                (App) getApplication(),
                (ComponentProvider) getApplication(),
                AccessActivity.this,
                (GATracker) getApplication(),
                new SelleviaWebViewClient(AccessActivity.this, getBaseViewActivity(), true),
                ((TrialProvider) getApplication()).getTrialComponent()
        );

        return factory;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    @Override
    public AppCompatActivity activity() {
        return this;
    }
}
