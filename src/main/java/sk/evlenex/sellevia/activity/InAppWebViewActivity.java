/*
 * Hosts a Trusted Web Activity for the url passed in BUNDLE_IN_APP_WEB and, on a fresh start,
 * first routes sellevia deep links. onCreate runs checkLinkIntent, then checkForEmailUriScheme,
 * then reads the url and calls launch; after recreation none of these run again. Each launch keeps
 * its TwaLauncher until onDestroy destroys it. While resumed the activity adds the "rp" ping
 * parameter. On back it lets the current fragment handle the press, then finishes and reopens
 * UsersActivity when no task is based on it.
 */
package sk.evlenex.sellevia.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import androidx.fragment.app.Fragment;

import com.google.androidbrowserhelper.trusted.TwaLauncher;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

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

/**
 * Opens the BUNDLE_IN_APP_WEB url in a Trusted Web Activity. On a fresh start it also handles
 * sellevia deep links.
 */
public class InAppWebViewActivity extends BaseActivity implements NavigatorActivity, UserHomeListFragment.UsersFragmentHolder {

    private static final String TAG = SinglePageActivity.class.getName();
    private String debugTag = SinglePageActivity.class.getName();
    private View rootView;
    private Toolbar toolbar;
    private String url = "";

    /**
     * Supplies the "rp" section to the pinger; onResume adds it and onPause removes it, so it is
     * only present while this screen is in the foreground.
     */
    private static final PingParamSupplier pingSection = () -> "rp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView; from API 35 no overlay is requested.
        if (Build.VERSION.SDK_INT < 35) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedInstanceState);
        Log.d(TAG, "activity onCreate");
        setContentView(R.layout.in_app_web_view);

        rootView = findViewById(R.id.content);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Deep links are handled only on a fresh start, and each check strips the URI it handled
        // from the intent.
        if(savedInstanceState==null){
            checkLinkIntent();
            checkForEmailUriScheme();
        }
        // The deep-link checks leave this extra in place. Launching only when savedInstanceState
        // is null keeps a recreation from opening a second web activity.
        url = getIntent().getStringExtra("BUNDLE_IN_APP_WEB");

        if (savedInstanceState == null) {
            launch(rootView);
        }
    }

    /**
     * Each launch appends its launcher; all of them are destroyed in onDestroy.
     */
    private List<TwaLauncher> launchers = new ArrayList<>();

    /**
     * Parses the url field at call time, so the url must be read first, as onCreate does; the view
     * argument is not used.
     */
    public void launch(View view) {
        TwaLauncher launcher = new TwaLauncher(this);
        launcher.launch(Uri.parse(url));
        launchers.add(launcher);
    }

    @Override
    protected void onDestroy() {
        // Each launcher is destroyed, then the list is emptied.
        super.onDestroy();
        for (TwaLauncher launcher : launchers) {
            launcher.destroy();
        }
        launchers.clear();
    }

    private void checkForEmailUriScheme() {
        // Takes the push extra first and falls back to the intent data. When checkLinkIntent has
        // already handled a URI with an authority, the data is null by now, so only the push extra
        // reaches this method.
        Uri uri = getIntent().getParcelableExtra("EXTRA_PARCEABLE_URI_PUSH_INTENT");
        Uri getData = getIntent().getData();
        if (uri == null && getData != null) {
            uri = getData;
        }
        if (uri != null) {
            String host = uri.getAuthority();
            if (host != null) {
                if (host.equals("sellevia")
                        && !Util.isEmpty(uri.getPath())) {
                    String path = uri.getPath();
                    // Strips one trailing slash: "/email/" becomes "/email", but "/email//" stays
                    // "/email/" and does not match.
                    path = path.replaceAll("/$", "");
                    if (path.equals("/email")) {
                        Bundle args;
                        String link= getIntent().getExtras().getString("EXTRA_WEBLINK_INTENT");
                        String otlt = getIntent().getExtras().getString("EXTRA_INTENT_OTLT");
                        App application = (App) getApplication();
                        // The token and link go into the global cache before navigation, even when
                        // link is null.
                        application.getGlobalCache().otlt = otlt;
                        application.getGlobalCache().webmailLink = link;
                        // The toolbar is shown for the email path whether or not a link is
                        // present; navigation to the email fragment happens only with a link.
                        handleToolbar(true);
                        if(link!=null){
                            args = EmbeddedMailFragment.newArgs(link,true);
                            NavArgs navArgs = NavArgs.Factory.createFragmentArgs(
                                    SelleviaNavigation.EMAIL, false, false, false);
                            navigator().navigateTo(args, navArgs);
                        }
                    }
                }
                // Cleanup happens for any URI with an authority, not only sellevia ones.
                getIntent().setData(null);
                getIntent().removeExtra("EXTRA_PARCEABLE_URI_PUSH_INTENT");
                getIntent().removeExtra("EXTRA_WEBLINK_INTENT");
                getIntent().removeExtra("EXTRA_INTENT_OTLT");
            }
        }
    }

    /**
     * Generic sellevia links hide the toolbar and are passed to handleUriScheme.
     */
    private void checkLinkIntent() {
        // Same lookup as the email check but with its own extra; this one runs first in onCreate.
        Uri uri = getIntent().getParcelableExtra("EXTRA_PARCEABLE_URI_INTENT");
        Uri getData = getIntent().getData();
        if (uri == null && getData != null) {
            uri = getData;
        }
        if (uri != null) {
            String host = uri.getAuthority();
            if (host != null) {
                if (host.equals("sellevia")
                        && !Util.isEmpty(uri.getPath())) {
                    handleToolbar(false);
                    handleUriScheme(uri);
                }
                // Any URI with an authority is consumed here, sellevia or not, which also takes
                // the data away from checkForEmailUriScheme.
                getIntent().setData(null);
                getIntent().removeExtra("EXTRA_PARCEABLE_URI_INTENT");
            }
        }
    }

    private void handleToolbar(boolean isVisible) {
        // Showing installs the toolbar as the action bar with a primary background, white title
        // text and an empty title; hiding only sets it gone.
        if(isVisible){
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary));
            toolbar.setTitleTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
            toolbar.setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * temporarilyDisablePin, addMenuItem, showCrouton, toggleNetworkErrorSnackbar and
     * openLinkIntent do nothing here, and persistedArguments always returns null.
     */
    @Override
    public void temporarilyDisablePin() {
    }


    @Override
    public Bundle persistedArguments() {
        return null;
    }

    @Override
    public void addMenuItem(Menu menu) {
    }


    @Override
    public void showCrouton(String message, Style alert) {

    }


    @Override
    public void toggleNetworkErrorSnackbar(boolean show) {
    }

    @Override
    public void openLinkIntent(Uri uri) {
    }

    @Override
    public void onBackPressed() {
        Log.d(debugTag, "onBackPressed");
        boolean result = false;
        // A fragment that handles back returns true, and the activity then does nothing further.
        Fragment currentFragment = getCurrentFragment();
        if(currentFragment instanceof IBaseFragment){
            result = ((IBaseFragment)currentFragment).onBackPressed();
            Log.d(debugTag, "onBackPressed "+result);
        }

        if (!result) {
            // When nothing handled the press, the activity finishes. If no running task has
            // UsersActivity as its base, a new one is started, and the exit animation is then
            // applied.
            super.onBackPressed();
            if(!isRunning(UsersActivity.class)){
                Log.d(debugTag, "onBackPressed create usersActivity");
                Intent intent = new Intent(this, UsersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                    sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
        }
    }

    public boolean isRunning(Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only each task's base activity is compared, by class name ignoring case, so a
        // UsersActivity higher in a stack is not found.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the parameter added in onResume, keeping the two calls paired.
        getPingerController().removePingParam(pingSection, 0);
    }

    @Override
    protected void onStart() {
        // Analytics records the start before the framework's onStart runs.
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPingerController().addPingParam(pingSection, 0);
    }

    /**
     * Long-poll events are ignored here; each of these overrides is empty.
     */
    @Override public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData meetingCountData) {
    }

    @Override public void onLongPollVisitsCount(int visitsCount) {
    }

    @Override public void onLongPollNewMessage(LongPollRequest.NewRpData newRpData) {
    }

    @Override public void onLongPollRpAttachmentAllowed(long maxKbAttachmentSize) {
    }

    @Override public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData friendsCountData) {
    }

    @Override public void onLongPollRead(LongPollRequest.NotifyReadData notifyReadData) {
    }

    @Override public void onLongPollFriendOnline(int idOponnent) {
    }

    @Override public void onLongPollTotalRpCount(int totalUnreadRpCount) {
    }

    @Override public void onLongPollLongpollStateChange(boolean enabled) {
    }

    @Override public void onLongPollStartTyping(long idSender) {
    }

    @Override
    public void onLongPollConnectivityChange(boolean available) {
    }
    /**
     * Must be set before customTabsServiceConnection connects, since the connected callback builds
     * its intent from it.
     */
    TrustedWebActivityIntentBuilder builder;
    private final CustomTabsServiceConnection customTabsServiceConnection =
    new CustomTabsServiceConnection() {
        private static final int SESSION_ID = 45;
        // Session held by the client while the service is connected.
        CustomTabsSession mSession;


        @Override
        public void onCustomTabsServiceConnected(ComponentName componentName,
                                                 CustomTabsClient customTabsClient) {
            mSession = customTabsClient.newSession(null, SESSION_ID);
            // A null session only shows a toast; the intent below is built and started with that
            // session either way.
            if (mSession == null) {
                String message = "Couldn't get session from provider.";
                Toast.makeText(InAppWebViewActivity.this, message, Toast.LENGTH_LONG).show();
            }

                Intent intent = builder.build(mSession).getIntent();
                // The referrer is an android-app URI naming the browser helper package with
                // twa=true.
                intent.putExtra(Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://com.google.androidbrowserhelper?twa=true"));
                startActivity(intent);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mSession = null;
        }
    };
}
