/*
 * Base activity that ties push and deep-link handling, background sync, long-poll events and ping
 * data to the activity lifecycle. onCreate builds the push and URI navigation resolvers, a
 * main-thread handler and a push data cleaner, and starts push config sync only when a signed user
 * exists. Between onResume and onPause it starts the application's long-poll helper, listens for
 * its local broadcasts and, when canRunPing allows, observes pinger data. Long-poll events reach
 * overridable onLongPoll hooks, and ping data sets absolute badge counters in
 * SelleviaNotificationInfoManager, while updateNotificationsCount can only reset or lower them.
 * Activity results are routed to PIN handling and then to the fragments that expect them.
 */
package sk.evlenex.sellevia.activity.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.ping.BadgeNotifications;
import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.model.SelleviaNotificationInfoManager;
import sk.evlenex.sellevia.newpokec.navigation.refactor.PushNavigationResolver;
import sk.evlenex.sellevia.newpokec.navigation.refactor.UriSchemeNavigationResolver;
import sk.evlenex.sellevia.newpokec.push.PushDataCleaner;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.permissions.PermissionsHandler;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.activity.report.ReportActivity;
import sk.evlenex.sellevia.interfaces.ReportResultReceiver;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.synch.SynchronizationListener;
import sk.evlenex.sellevia.synch.SynchronizationState;
import sk.evlenex.sellevia.synch.Synchronizator;
import sk.evlenex.sellevia.updaterapp.UpdateAppDialog;
import sk.sellevia.library.pin.PinActivity;

/**
 * Subclasses inherit the lifecycle wiring here, so an override of onResume or onPause must call
 * super to keep the long-poll receiver registered and unregistered in pairs.
 */
public abstract class BaseActivity extends AccessActivity implements
        NavigatorActivity, BaseViewActivity, BaseActionActivity, SynchronizationListener.IListener {

    /** Key for storing the boolean value for enabling/disabling the GCM warning. */
    public static final String	STATE_GCM_WARNING_HIDDEN = "STATE_GCM_WARNING_HIDDEN";
    public static final String	STATE_SERIALIZABLE_FRAGMENT_ARGUMENTS = "STATE_SERIALIZABLE_FRAGMENT_ARGUMENTS";
    public static final String	STATE_STRING_TOP_LEVEL_CLASS_NAME = "STATE_STRING_TOP_LEVEL_CLASS_NAME";

    public static final String EXTRA_BOOLEAN_PIN_RESET_SUCCESS = "EXTRA_BOOLEAN_PIN_RESET_SUCCESS";

    public static final String EXTRA_WEBLINK_INTENT = "EXTRA_WEBLINK_INTENT";

    public static final String EXTRA_INTENT_OTLT = "EXTRA_INTENT_OTLT";

    public static final String EXTRA_PARCEABLE_URI_PUSH_INTENT = "EXTRA_PARCEABLE_URI_PUSH_INTENT";

    /**
     * The fully qualified class name, used as the tag for every Log.d call in this class.
     */
    private static String debugTag = BaseActivity.class.getName();
    /**
     * Created in onCreate and passed to URI navigation, so handleUriScheme depends on onCreate
     * having run.
     */
    protected SignedUserHandler signedUserHandler;
    /**
     * Bound to the main looper; unregisterLongPollRecever clears all of its pending callbacks,
     * which drops a delayed startPing posted after a reconnect.
     */
    protected Handler handler;
    protected Gson gson = new Gson();
    /**
     * Created only in initPushSync, which also registers this activity as its listener, so sync
     * state callbacks arrive only when it exists.
     */
    private Synchronizator synchronizator;
    /**
     * Created lazily by getSharedBundle and kept for the lifetime of this instance.
     */
    private Bundle bundle;
    /**
     * Results with this request code go to the fragment in the content container rather than to
     * the photo chooser dialog.
     */
    public static final int REQUEST_WEBVIEW_CHOOSER = 3344;

    /** activity was closed on purpose.*/
    public static final int RESULT_CLOSE_APPLICATION = 2;

    private static final String PROVIDER_NAME_MIESTNOSTI = "azet.sellevia.miestnost.auth";
    private PushDataCleaner pushDataCleaner;

    private PushNavigationResolver pushNavigation;
    /**
     * Delegates to the resolver created in onCreate, so it must not be called before onCreate.
     */
    public void handlePushNavigation(int senderId, int type, String action) {
        pushNavigation.handlePushNavigation(this, senderId, type, action);
    }
    private UriSchemeNavigationResolver uriNavigation;
    /**
     * does handling of intents for deeplinks
     *
     * @param uri URI intent to parse
     */
    @UiThread
    protected void handleUriScheme(final Uri uri) {
        // The resolver receives this activity and the signed-user handler along with the URI.
        uriNavigation.handleUriScheme(this, signedUserHandler, uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the system navigation bar with the selected-tab text color before any other setup.
        Util.setNavigationBarColor(getWindow(), getResources().getColor(R.color.tab_text_selected));
        signedUserHandler = new SignedUserHandler();
        pushNavigation = new PushNavigationResolver(BaseActivity.this);
        uriNavigation = new UriSchemeNavigationResolver(BaseActivity.this);
        handler = new Handler(Looper.getMainLooper());
        pushDataCleaner = new PushDataCleaner();
        // Push sync needs a signed user; without one synchronizator stays null and no sync
        // callbacks arrive.
        if (SignedSelleviaUser.get(this) != null)
            initPushSync();
    }

    private void initPushSync() {
        // Requires the Application object to implement ComponentProvider; the cast supplies the
        // API client behind the push repository.
        PushApiDataRepository repository = new PushApiDataRepository(((ComponentProvider)getApplication()).getSelleviaApi());
        synchronizator = new Synchronizator(repository);
        synchronizator.setListener(this);
        synchronizator.setContext(this);
        synchronizator.loadConfig();
    }

    /**
     * An intent delivered to a running instance is treated as a possible push; handlePushIntent
     * ignores it when no push type extra is present.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(debugTag, "onNewIntent");
        if (intent != null)
            handlePushIntent(intent);
    }


    /**
     * PIN results are checked first: logout and no-logout results open the matching login flow and
     * still fall through to super and fragment forwarding. Only RESULT_CLOSE_APPLICATION locks,
     * finishes and skips that forwarding. Other results go either to the current fragment (web
     * view chooser) or to the photo chooser dialog if it is present. Report request codes are
     * handled afterwards, independently of the PIN branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(debugTag, "result code " + resultCode);
        Log.d(debugTag, "requestCode");
        if ( (requestCode == REQUEST_PIN) && (resultCode == PinActivity.RESULT_LOGOUT) ) {
            showLoginActivity(this);
        }

        if ( (requestCode == REQUEST_PIN) && (resultCode == PinActivity.RESULT_WITHOUT_LOGOUT) ) {
            showLoginActivityWithoutLogout(this);
        }

        if ((requestCode == REQUEST_PIN) && (resultCode == RESULT_CLOSE_APPLICATION)) {
            setLock(true);
            finish();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == REQUEST_WEBVIEW_CHOOSER) {
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                        "TAG_PHOTOCHOOSER_DIALOG");
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // A chat room report result is forwarded only to the chat root fragment found by its
        // class-name tag, and only while it is visible.
        if (requestCode == CurrentChatRoomFragment.ReportRequestCode) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CurrentChatRootFragment.class.getName());
            if (fragment != null && fragment.isVisible())
                fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == ReportActivity.REPORT_REQUEST_CODE) {
            dispatchReportResult(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    /** Hands a report's result to each added fragment, nested ones too, that waits for one. */
    private void dispatchReportResult(FragmentManager fm, int requestCode, int resultCode, Intent data) {
        // Depth-first: each fragment receives the result before its own child fragments are
        // searched.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ReportResultReceiver) {
                ((ReportResultReceiver) fragment).onReportResult(requestCode, resultCode, data);
            }
            if (fragment.isAdded()) {
                dispatchReportResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }

    /**
     * Permission results are handed to PermissionsHandler together with the content fragment and
     * its class name as tag; nothing is forwarded when the container holds no fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getCurrentFragment() != null) {
            String currentFragmentTag = getCurrentFragment().getClass().getName();
            PermissionsHandler.handleRequestedPermissionsResult(this, getCurrentFragment(), currentFragmentTag, requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * Tints the background drawable of the view with the given id, and does nothing when the view
     * is missing or has no background.
     */
    protected final void tintView(@IdRes int idRes, @ColorInt int color) {
        View view = findViewById(idRes);
        if (view != null) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.setTint(color);
            }
        }
    }

    /**
     * Returns the fragment in the content container, or null when none is attached there.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(sk.sellevia.R.id.content);
        return fragment;
    }

    /**
     * Handle the given intent as a push intent to take appropriate action.
     *
     * @param intent
     *            the push intent
     * @return true if the intent carried a push type and was passed on to push navigation, false otherwise.
     */
    protected boolean handlePushIntent(Intent intent) {
        // parse push type
        int type = intent.getIntExtra("BUNDLE_PUSH_TYPE", -1);
        // -1 is the default for a missing BUNDLE_PUSH_TYPE extra, so such intents are not pushes.
        if (type==-1)
            return false;

        // parse push sender id
        int senderId = -1;
        String string = intent.getStringExtra("BUNDLE_PUSH_SENDER_ID");
        if (string != null) {
            // The sender id arrives as a decimal string, is parsed as a long, narrowed to int and
            // made positive; for example "-42" gives 42. A string that is not a number throws
            // NumberFormatException.
            senderId = Math.abs(Long.valueOf(string).intValue());
        }


        // parse push action
        String pushAction = intent.getStringExtra("BUNDLE_PUSH_ACTION");

        // Receives the raw sender string, which may be null, together with the type, and runs
        // before navigation.
        pushDataCleaner.clearPushData(getApplicationContext(), string, type);

        Log.d(debugTag, "senderId " + senderId);
        Log.d(debugTag, "type" + type);
        Log.d(debugTag, "pushAction " + pushAction);

        handlePushNavigation(senderId, type, pushAction);

        return true;
    }

    @Override
    public void logOff(boolean clearInstanceId, boolean userBlocked) {
        // Always passes true as the first showLogin argument, forwarding both flags unchanged.
        showLogin(true, clearInstanceId, userBlocked);

    }



    /**
     * Updates notification count. Notification is removed if value is 0.
     */
    @Override
    public void updateNotificationsCount(final NotificationUpdater.NotificationUpdate notificationUpdate, int value) {
        // Values above 9999 are logged and dropped before any counter is read.
        if (value > 9999) {
            LogManager.e("Notifications number too big - " + value);
            return;
        }

        SelleviaNotificationInfoManager infoManager = SelleviaNotificationInfoManager.getInstance();

        // Only zero and negative values change a stored counter; positive values are ignored here.
        // Zero resets the counter. A negative value is a delta: counter 5 with value -2 gives 3,
        // and counter 1 with value -3 gives 0. An enum constant without a case is ignored.
        if (value <= 0) {
            switch (notificationUpdate) {
            case RP:
                value = value < 0 ? Math.max(0, infoManager.getRpCounter() + value) : 0;
                infoManager.setRpCounter(value);
                break;
            case Friends:
                value = value < 0 ? Math.max(0, infoManager.getFriendsCounter() + value) : 0;
                infoManager.setFriendsCounter(value);
                break;
            case Visits:
                value = value < 0 ? Math.max(0, infoManager.getInterestedCounter() + value) : 0;
                infoManager.setInterestedCounter(value);
                break;
            case Email:
                value = value < 0 ? Math.max(0, infoManager.getEmailCounter() + value) : 0;
                infoManager.setEmailCounter(value);
                break;
            case MeetingMatch:
                value = value < 0 ? Math.max(0, infoManager.getMeetingMatchesCounter() + value) : 0;
                infoManager.setMeetingMatchesCounter(value);
                break;
            case MeetingInterested:
                value = value < 0 ? Math.max(0, infoManager.getMeetingInterestedCounter() + value) : 0;
                infoManager.setMeetingInterestedCounter(value);
                break;
            }
        }
    }

    /**
     * On a failed sync the default config is saved; all other states are ignored.
     */
    @Override
    public void onChangeSynchronizationState(SynchronizationState syncState) {
        if (syncState == SynchronizationState.SYNCHRO_FAIL) {
            synchronizator.saveDefaultConfig();
        }
    }

    @Override
    public void forceRefreshPinger(boolean callbackHandler) {
        startPing();
    }

    @Override
    public void showUpdateDialogAPI() {
        // The tag lookup keeps repeated calls from stacking a second update dialog.
        if (getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG") == null) {
            UpdateAppDialog updateDialog = UpdateAppDialog.newInstance(false);
            updateDialog.show(getSupportFragmentManager(), "TAG_UPDATE_DIALOG");
        }
    }

    /**
     * Runs only for a signed user. It starts long-poll with the secure channel, stores the plus
     * flag and marks it synchronized, then saves the webmail link and OTLT. Finally it overwrites
     * each badge counter with the server's absolute count, including positive values, which
     * updateNotificationsCount ignores.
     */
    protected void onPingDataReceived(PingContent data) {
        Log.d(debugTag, "activity onPingDataReceived");
        if (SignedSelleviaUser.get(this) != null) {
            // Initialize longpoll
            ((App) getApplication()).getLongpollHelper().initializeLongpoll(data.getSecureChannel());

            App.getsInstance().getSignedUserApi().getSignedUser().setIsPlus(data.isHasPlus());
            App.getsInstance().getSignedUserApi().getSignedUser().setPlusSynchronized(true);

            // Notifications
            SelleviaNotificationInfoManager infoManager = SelleviaNotificationInfoManager.getInstance();
            infoManager.setEmailUrl( data.getWebmailLink());

            // Set OTLT
            ((App)getApplication()).getGlobalCache().otlt = data.getOtlt();

            BadgeNotifications badgeNotifications = data.getBadgeNotifications();
            int newEmails = badgeNotifications.getNewEmails();
            infoManager.setEmailCounter( newEmails);

            int newFriendsOnline = badgeNotifications.getNewFriendsOnline();
            infoManager.setFriendsCounter(newFriendsOnline);
            infoManager.setAllFriendsCounter(data.getAllOnlineFriendsCount());

            int newVisitors = badgeNotifications.getNewVisitors();
            infoManager.setInterestedCounter(newVisitors);

            int newMeetingMatches = badgeNotifications.getNewMeetingMatches();
            infoManager.setMeetingMatchesCounter(newMeetingMatches);

            int newMeetingInterested = badgeNotifications.getNewMeetingInterested();
            infoManager.setMeetingInterestedCounter(newMeetingInterested);

            int newMessages = badgeNotifications.getNewMessages();
            infoManager.setRpCounter(newMessages);

        }
    }

    /**
     * Observed with this activity as lifecycle owner in registerLongPollReceiver, so delivery
     * follows the activity's lifecycle.
     */
    Observer<PingContent> onPingDataObserver = content -> onPingDataReceived(content);

    /**
     * False by default, which makes doLock request portrait.
     */
    protected boolean rotateEnabled;

    @Override
    public void temporarilyEnableOrientationChange(boolean enable) {
        rotateEnabled = enable;
        doLock();
    }

    /**
     * While rotation is disabled, both landscape and portrait configurations request portrait;
     * once enabled, the orientation is left unspecified so the system chooses it.
     */
    public void doLock() {
        if (!rotateEnabled) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public Bundle getSharedBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Does nothing when the shared bundle was never created.
     */
    public void removeDataFromSharedBundle(String key) {
        if (bundle != null)
            bundle.remove(key);
    }


    /**
     * Registered for "BROADCAST_LONGPOLL" local broadcasts from onResume to onPause. Each callback
     * forwards to an overridable onLongPoll hook, so subclasses override hooks instead of this
     * receiver.
     */
    protected final LongPollHelper.LongPollBroadcastReceiver longPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {

        @Override public void onTotalRpCount(int totalUnreadRpCount) {
            Log.d("onTotalRpCount", "totalUnreadRpCount " + totalUnreadRpCount);
            // The total unread count is applied only when the pinger controller's opponent id is
            // 0; otherwise it is dropped.
            if (getPingerController().getOpponentId() == 0) {
                onLongPollTotalRpCount(totalUnreadRpCount);
            }

        }

        @Override public void onNewMessage(LongPollRequest.NewRpData data) {
            BaseActivity.this.onLongPollNewMessage(data);
        }

        @Override public void onStartTyping(long idSender) {
            BaseActivity.this.onLongPollStartTyping(idSender);
        }

        @Override public void onRead(LongPollRequest.NotifyReadData data) {
            BaseActivity.this.onLongPollRead(data);
        }

        @Override public void onFriendOnline(int idOponnent) {
            BaseActivity.this.onLongPollFriendOnline(idOponnent);
        }

        @Override public void onFriendsCountChange(LongPollRequest.FriendsCountData data) {
            BaseActivity.this.onLongPollFriendsCountChange(data);
        }

        @Override public void onConnectivityChange(boolean connected) {
            BaseActivity.this.onLongPollConnectivityChange(connected);
        }

        @Override public void onMeetingCountChange(LongPollRequest.MeetingCountData data) {
            BaseActivity.this.onLongPollMeetingCountChange(data);
        }

        @Override public void onVisitsCount(int count) {
            BaseActivity.this.onLongPollVisitsCount(count);
        }

        @Override public void onLongpollStateChange(boolean isRunning) {
            BaseActivity.this.onLongPollLongpollStateChange(isRunning);
        }

        @Override public void onRpAttachmentAllowed(long idAttachment) {
            BaseActivity.this.onLongPollRpAttachmentAllowed(idAttachment);
        }
    };

    /**
     * Saves the last-used time under this activity's id, and only when a PIN handler exists.
     */
    public void refreshLastUsedTime() {
        if (pinHandler != null) {
            pinHandler.saveLastTime(getId());
        }
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        registerLongPollReceiver();
    }

    @CallSuper
    @Override
    protected void onPause() {
        // The receiver is unregistered and pending callbacks cleared before the superclass pause
        // runs.
        unregisterLongPollRecever();
        super.onPause();
    }

    /**
     * Starts the long-poll helper, registers the broadcast receiver and observes ping data only
     * when canRunPing allows it.
     */
    protected void registerLongPollReceiver() {
        ((App) getApplication()).getLongpollHelper().start();
        ((App) getApplication()).getLongpollHelper().onResume(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(longPollReceiver, new IntentFilter("BROADCAST_LONGPOLL"));
        if (canRunPing())
            getPinger().getContent().observe(this, onPingDataObserver);
    }

    protected void unregisterLongPollRecever() {
        ((App) getApplication()).getLongpollHelper().onPause(this);

        // A failure to unregister is logged instead of thrown, so the pause and the callback
        // cleanup still run.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(longPollReceiver);
        } catch (IllegalArgumentException e) {
            LogManager.e("Could not unregister longpollreceiver", e);
        }

        // clear all pending callbacks
        handler.removeCallbacksAndMessages(null);
    }

    public BaseViewActivity getBaseViewActivity() {
        return this;
    }

    /**
     * Goes through updateNotificationsCount, which changes the RP counter only for zero or
     * negative values: a total of 0 resets it, while a total of 7 leaves it unchanged.
     */
    public void onLongPollTotalRpCount(int totalUnreadRpCount) {
        updateNotificationsCount(NotificationUpdater.NotificationUpdate.RP, totalUnreadRpCount);
    }

    /**
     * Empty hook; subclasses override this and the other empty onLongPoll hooks to react to the
     * event.
     */
    public void onLongPollNewMessage(LongPollRequest.NewRpData data) {

    }

    public void onLongPollStartTyping(long idSender) {

    }

    public void onLongPollRead(LongPollRequest.NotifyReadData data) {

    }

    public void onLongPollFriendOnline(int idOponnent) {

    }

    /**
     * Besides updating the Friends counter, stamps the global cache with the current time as the
     * last friends change.
     */
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {
        updateNotificationsCount(NotificationUpdater.NotificationUpdate.Friends, data.newOnlineFriends);
        App.getGlobalCache(this).setLastChangeInFriends(System.currentTimeMillis());
    }

    /**
     * On reconnect, startPing is posted 2500 ms later unless the activity is finishing;
     * unregisterLongPollRecever removes the post if the activity pauses first.
     */
    public void onLongPollConnectivityChange(boolean connected) {
        if (connected) {
            LogManager.d("Reconnecting pinger/longpoll after connectivity change");
            if (!isFinishing())
                handler.postDelayed(this::startPing, 2500);
        }
    }

    /**
     * Matches and interests update two separate counters through the same zero-or-delta rules.
     */
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {
        updateNotificationsCount(NotificationUpdater.NotificationUpdate.MeetingMatch, data.matches);
        updateNotificationsCount(NotificationUpdater.NotificationUpdate.MeetingInterested, data.interests);
    }

    /**
     * The Visits update writes the interested counter; the who-interested and homepage timestamps
     * then come from two separate clock reads.
     */
    public void onLongPollVisitsCount(int totalUnreadCount) {
        updateNotificationsCount(NotificationUpdater.NotificationUpdate.Visits, totalUnreadCount);
        App.getGlobalCache(this).setLastChangeInWhoInterested(
                System.currentTimeMillis());
        App.getGlobalCache(this).setLastChangeInHomepage(System.currentTimeMillis());
    }

    /**
     * Empty hook for long-poll running-state changes; only subclasses give it behavior.
     */
    public void onLongPollLongpollStateChange(boolean isRunning) {

    }

    public void onLongPollRpAttachmentAllowed(long idAttachment) {

    }
}
