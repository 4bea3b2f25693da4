/*
 * Hosts content opened from a push notification, shaping the toolbar from the push type in the
 * launching Intent and sending back presses to the current fragment first. When the fragment does
 * not consume back, the activity finishes, and if HomePageActivity is not the base of any task it
 * starts it. While resumed it registers a fixed ping parameter with the pinger controller and
 * removes it on pause. A trial component is created with trials set to NotAllow, and the remaining
 * interface callbacks are empty.
 */
package sk.evlenex.sellevia.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;
import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.evlenex.sellevia.newpokec.trial.TrialComponentImpl;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;
import sk.sellevia.R;

public class NotificationActivity extends BaseActivity implements NavigatorActivity,
        UserHomeListFragment.UsersFragmentHolder, TrialProvider {

    private static final String TAG = "sk.evlenex.sellevia.activity.NotificationActivity";
    /**
     * The supplier always yields "rp"; the same instance is added in onResume and removed in
     * onPause with key 0, so the two calls match.
     */
    private static final PingParamSupplier pingSection = () -> "rp";
    private Fragment fragment;
    private TrialComponent trialComponent;
    private Toolbar toolbar;
    /**
     * Holds the class's full name and tags the back-press logs, while TAG tags the lifecycle log.
     */
    private String debugTag = NotificationActivity.class.getName();
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView; it is skipped from VANILLA_ICE_CREAM on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedInstanceState);
        Log.d(TAG, "activity onCreate");
        setContentView(R.layout.activity_notification);
        rootView = findViewById(R.id.content);
        toolbar = findViewById(R.id.toolbar);

        // The push Intent is handled only on first creation, not when the activity is rebuilt from
        // saved state, while the toolbar is set up on every creation because the views are new
        // each time.
        if (savedInstanceState == null) {
            handlePushIntent(getIntent());
        }
        handleToolbar(getIntent());

        // The trial component uses the app-wide API instance, and setAllowTrial is called through
        // the implementation type.
        trialComponent = new TrialComponentImpl(this, App.getsInstance().getSelleviaApi());
        ((TrialComponentImpl) trialComponent).setAllowTrial(TrialAllowState.NotAllow);
    }

    // The push type decides whether and how the toolbar is shown
    private void handleToolbar(Intent intent) {
        // A missing extra yields -1, which matches no case, so the toolbar keeps the state the
        // layout gave it.
        int pushType = intent.getIntExtra("BUNDLE_PUSH_TYPE", -1);
        switch (pushType) {
            case SelleviaPushBuilder.RP:
                toolbar.setVisibility(View.GONE);
                break;
            case SelleviaPushBuilder.RP_NEW:
                toolbar.setVisibility(View.GONE);
                break;
            case SelleviaPushBuilder.FRIEND:
                // For FRIEND the toolbar becomes the action bar with a back icon and the friends
                // title, and its navigation click runs onBackPressed so fragment handling and the
                // home fallback apply.
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                toolbar.setNavigationIcon(R.drawable.ic_back_black);
                getSupportActionBar().setTitle(getString(sk.evlenex.sellevia.roomcore.R.string.friends));
                toolbar.setTitleTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black));
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
                break;
            case SelleviaPushBuilder.VISITOR:
                toolbar.setVisibility(View.GONE);
                break;
            case SelleviaPushBuilder.EMAIL:
                // For EMAIL the toolbar becomes the action bar with the primary background, a
                // white title and the up arrow enabled.
                setSupportActionBar(toolbar);
                toolbar.setBackgroundColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary));
                toolbar.setTitleTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(debugTag, "onBackPressed");
        // The current fragment gets the first chance, and a true result from it means the press is
        // consumed.
        Fragment f = getCurrentFragment();
        boolean result = false;
        if (f instanceof IBaseFragment) {
            result = ((IBaseFragment) f).onBackPressed();
            Log.d(debugTag, "onBackPressed " + result);
        }
        // When not consumed, super finishes the screen, then HomePageActivity is started in a new
        // task with SINGLE_TOP if no task has it as its base.
        if (!result) {
            super.onBackPressed();
            if (!isRunning(HomePageActivity.class)) {
                Log.d(debugTag, "onBackPressed create usersActivity");
                Intent i = new Intent(this, HomePageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
            // The exit animation is applied whether or not the home screen had to be started.
            overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                    sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
        }
    }

    /**
     * Checks whether the given class is the base activity of any task from getAppTasks, comparing
     * its canonical name to the base component's class name, ignoring case. Any exception falls
     * back to the running tasks list, and no match returns false.
     */
    public boolean isRunning(Class ctx) {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (taskInfo != null && taskInfo.baseActivity != null
                        && ctx.getCanonicalName().equalsIgnoreCase(taskInfo.baseActivity.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Integer.MAX_VALUE asks for as many running tasks as the system will report.
            for (ActivityManager.RunningTaskInfo runningTask : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
                if (ctx.getCanonicalName().equalsIgnoreCase(runningTask.baseActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPingerController().removePingParam(pingSection, 0);
    }

    @Override
    protected void onStart() {
        // The analytics report is made before super.onStart runs.
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPingerController().addPingParam(pingSection, 0);
    }

    /**
     * The root view is the R.id.content container found in onCreate.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public TrialComponent getTrialComponent() {
        return trialComponent;
    }

    @Override
    public void addMenuItem(Menu menu) {

    }

    /**
     * Long-poll events are ignored on this screen.
     */
    @Override
    public void onLongPollLongpollStateChange(boolean working) {

    }

    @Override
    public void onLongPollTotalRpCount(int cnt) {

    }

    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData data) {

    }

    @Override
    public void onLongPollStartTyping(long idSender) {

    }

    @Override
    public void onLongPollVisitsCount(int cnt) {

    }

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {

    }

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {

    }

    @Override
    public void openLinkIntent(Uri uri) {

    }

    @Override
    public void onLongPollRpAttachmentAllowed(long idRp) {

    }

    @Override
    public void onLongPollConnectivityChange(boolean connected) {

    }

    @Override
    public void onLongPollFriendOnline(int idOponnent) {

    }

    @Override
    public void showCrouton(String message, Style style) {

    }

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData data) {

    }

    @Override
    public Bundle persistedArguments() {
        // Supplies no persisted arguments.
        return null;
    }

    @Override
    public void toggleNetworkErrorSnackbar(boolean visible) {

    }

    @Override
    public void temporarilyDisablePin() {
    }
}
