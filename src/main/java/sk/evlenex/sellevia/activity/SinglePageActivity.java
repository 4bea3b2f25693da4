/*
 * Hosts pages that are reached from links or push notifications. On a fresh start for a signed-in
 * user, it reads a URI from an intent extra or from the intent data. Links with authority
 * "sellevia" and a non-empty path go to handleUriScheme; the "/email" path from a push intent
 * opens an embedded mail fragment through the navigator. Both checks consume the intent fields
 * they read, so checkLinkIntent, which runs first, can leave checkForEmailUriScheme with only its
 * push extra. While resumed, the activity registers a ping parameter; back presses go to the
 * current fragment first, and the long-poll and holder callbacks are empty.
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

import java.util.List;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.activity.base.UsersActivity;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;
import sk.evlenex.sellevia.common.IBaseFragment;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.EmbeddedMailFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;
import sk.sellevia.R;

public class SinglePageActivity extends BaseActivity implements NavigatorActivity, UserHomeListFragment.UsersFragmentHolder {
    private static final String TAG = SinglePageActivity.class.getCanonicalName();
    private String debugTag = SinglePageActivity.class.getName();

    /**
     * A single static supplier is passed to both addPingParam and removePingParam, so the pair in
     * onResume and onPause refers to the same object.
     */
    private static final PingParamSupplier pingSection = () -> "rp";

    private View rootView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before super.onCreate and setContentView, and it
        // is requested only below API level 35.
        if (Build.VERSION.SDK_INT < 35) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedInstanceState);
        Log.d(TAG, "activity onCreate");

        setContentView(R.layout.single_page_activity);
        rootView = findViewById(R.id.content);

        toolbar = findViewById(R.id.toolbar);

        // Links are handled only on first creation, not after recreation from saved state, so a
        // rotation does not open the same page again.
        if (savedInstanceState == null && isSigned()) {
            checkLinkIntent();
            checkForEmailUriScheme();
        }
    }


    private void checkForEmailUriScheme() {

        Uri uri = getIntent().getParcelableExtra("EXTRA_PARCEABLE_URI_PUSH_INTENT");
        Uri uriData = getIntent().getData();

        // The push extra takes precedence, and the intent data is used only when that extra is
        // absent. By this point checkLinkIntent has usually cleared the data, so in practice the
        // push extra is the source.
        if (uri == null && uriData != null)
            uri = uriData;

        if (uri != null) {
            String uriScheme = uri.getAuthority();
            if (uriScheme != null) {
                if (uriScheme.equals("sellevia")) {
                    if (!Util.isEmpty(uri.getPath())) {
                        String uriPath = uri.getPath();
                        // One trailing slash is stripped, so "/email/" matches as well, but
                        // "/email/x" does not.
                        if (uriPath.replaceAll("/$", "").equals("/email")) {
                            String webmailLink = getIntent().getExtras().getString("EXTRA_WEBLINK_INTENT");
                            String otlt = getIntent().getExtras().getString("EXTRA_INTENT_OTLT");
                            App app = (App) getApplication();
                            // Both values are written to the global cache even when they are null,
                            // which overwrites earlier values.
                            app.getGlobalCache().otlt = otlt;
                            app.getGlobalCache().webmailLink = webmailLink;

                            // The toolbar is shown for any "/email" link, but navigation happens
                            // only when a webmail link is present.
                            handleToolbar(true);
                            if (webmailLink != null) {
                                Bundle bundle = EmbeddedMailFragment.newArgs(webmailLink, true);

                                NavArgs args = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.EMAIL,
                                        false, false, false);

                                navigator().navigateTo(bundle, args);
                            }
                        }
                    }
                }
                // Cleanup runs for any URI with a non-null authority, not only for "sellevia"
                // links, so a later read of this intent finds nothing to handle again.
                getIntent().setData(null);
                getIntent().removeExtra("EXTRA_PARCEABLE_URI_PUSH_INTENT");
                getIntent().removeExtra("EXTRA_WEBLINK_INTENT");
                getIntent().removeExtra("EXTRA_INTENT_OTLT");
            }
        }
    }

    private void checkLinkIntent() {

        Uri uri = getIntent().getParcelableExtra("EXTRA_PARCEABLE_URI_INTENT");
        Uri uriData = getIntent().getData();

        if (uri == null && uriData != null)
            uri = uriData;

        if (uri != null) {
            String uriScheme = uri.getAuthority();
            if (uriScheme != null) {
                if (uriScheme.equals("sellevia")) {
                    if (!Util.isEmpty(uri.getPath())) {
                        // For generic links the toolbar is hidden, whereas the email branch shows
                        // it.
                        handleToolbar(false);
                        handleUriScheme(uri);
                    }
                }
                // The data is cleared even when the authority is not "sellevia"; a URI with a null
                // authority is left in place.
                getIntent().setData(null);
                getIntent().removeExtra("EXTRA_PARCEABLE_URI_INTENT");
            }
        }
    }

    /**
     * When showing, the toolbar becomes the support action bar with the primary background and
     * white text, and its title is blanked and hidden. Hiding uses GONE, so the toolbar takes no
     * layout space.
     */
    private void handleToolbar(boolean show) {
        if (show) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(this.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary));
            toolbar.setTitleTextColor(this.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
            toolbar.setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setVisibility(View.VISIBLE);
        }
        else
            toolbar.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        Log.d(debugTag,"onBackPressed");
        boolean handled = false;
        Fragment fragment = getCurrentFragment();

        // Only fragments implementing IBaseFragment can consume the back press; any other fragment
        // falls through to the default behaviour.
        if (fragment instanceof IBaseFragment) {
            handled = ((IBaseFragment) fragment).onBackPressed();
            Log.d(debugTag,"onBackPressed " + handled);

        }
        if (!handled) {
            super.onBackPressed();
            // After the default back handling, MoreActivity is started when no running task has
            // UsersActivity as its base activity.
            if (!isRunning(UsersActivity.class)) {
                Log.d(debugTag, "onBackPressed create usersActivity");

                Intent i = new Intent(this, MoreActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }

            // replace the default transition
            overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                    sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
        }
    }

    /**
     * Returns true when any task's base activity class name equals the canonical name of the given
     * class, ignoring case. On current Android versions getRunningTasks reports only the caller's
     * own tasks.
     */
    public boolean isRunning(Class ctx) {

        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE );
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : runningTasks) {
            if (ctx.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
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
        // This undoes the addPingParam in onResume with the same supplier and the same second
        // argument, so the parameter is present only while the activity is resumed.
        getPingerController().removePingParam(pingSection, 0);

    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart runs.
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPingerController().addPingParam(pingSection, 0);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void addMenuItem(Menu menu) {

    }

    /**
     * This long-poll callback and those below have empty bodies, so this activity ignores those
     * events.
     */
    @Override
    public void onLongPollConnectivityChange(boolean connected) {

    }

    @Override
    public void onLongPollFriendOnline(int idOponnent) {

    }

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData friendsCountData) {

    }

    @Override
    public void onLongPollLongpollStateChange(boolean isRunning) {

    }

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData meetingCountData) {

    }

    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData newRpData) {

    }

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData notifyReadData) {

    }

    @Override
    public void onLongPollRpAttachmentAllowed(long rpId) {

    }

    @Override
    public void onLongPollStartTyping(long idSender) {

    }

    @Override
    public void onLongPollTotalRpCount(int longPollTotalRpCount) {

    }

    @Override
    public void onLongPollVisitsCount(int longPollVisitsCount) {

    }

    @Override
    public void openLinkIntent(Uri uri) {

    }

    @Override
    public Bundle persistedArguments() {
        // Returns null, so this activity supplies no persisted arguments to the fragment holder.
        return null;
    }

    @Override
    public void showCrouton(String message, Style style) {

    }

    @Override
    public void temporarilyDisablePin() {

    }

    @Override
    public void toggleNetworkErrorSnackbar(boolean visible) {

    }
}
