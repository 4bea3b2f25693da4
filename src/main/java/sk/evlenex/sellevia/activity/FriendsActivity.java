/*
 * Hosts a single UserHomeListFragment under a toolbar. The fragment is added only on first
 * creation, so after recreation the fragment manager restores it and the `fragment` field stays
 * null. Every onCreate builds a fresh TrialComponentImpl with trial set to NotAllow and exposes it
 * through getTrialComponent. The long-poll callbacks and most host hooks are empty, so those
 * events do nothing here. Leaving by the toolbar's up arrow or the back key plays the same
 * slide-out animation, and the arrow also logs an analytics action first.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.newpokec.trial.TrialComponentImpl;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;
import sk.sellevia.R;

public class FriendsActivity extends BaseActivity
        implements NavigatorActivity, UserHomeListFragment.UsersFragmentHolder, TrialProvider {
    private static final String TAG = FriendsActivity.class.getCanonicalName();

    private View rootView;
    private Toolbar toolbar;
    private Fragment fragment;
    private GATracker gaTracker;
    private TrialComponent trialComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay feature is only requested below API level 35, and it must come before
        // super.onCreate and setContentView because window features cannot be requested once
        // content is added.
        if (Build.VERSION.SDK_INT < 35) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedInstanceState);
        Log.d(TAG, "activity onCreate");
        setContentView(R.layout.activity_without_bottombar);

        rootView = findViewById(R.id.content);
        toolbar = findViewById(R.id.toolbar);
        // The Application object must implement GATracker, or this cast throws ClassCastException
        // during onCreate.
        gaTracker = (GATracker) getApplication();
        // Must run after `toolbar` and `gaTracker` are assigned, because it installs the toolbar
        // as action bar and its click listener uses the tracker.
        handleToolbar(getIntent());

        // A restored state means the fragment manager already re-added the fragment, so adding it
        // again here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            // Arguments are the literal 2 and the result of hasPlus() on the signed user's model,
            // read once at creation time.
            Bundle args = UserHomeListFragment.newArgs(
                    2,
                    SignedSelleviaUser.get(this).getUserModel().hasPlus()
            );
            fragment = UserHomeListFragment.newInstance();
            fragment.setArguments(args);
            // The fragment's class name is its tag, so it can later be found with
            // findFragmentByTag.
            String tag = fragment.getClass().getName();
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, tag).commit();
        }
        // Created on every onCreate, including after a restore, and disallowed immediately, so
        // getTrialComponent never returns null once onCreate has finished.
        trialComponent = new TrialComponentImpl(this, App.getsInstance().getSelleviaApi());
        trialComponent.setAllowTrial(TrialAllowState.NotAllow);
    }

    private void handleToolbar(Intent intent) {
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar(toolbar) ran
        // just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        getSupportActionBar().setTitle(getString(sk.evlenex.sellevia.roomcore.R.string.friends));
        toolbar.setTitleTextColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_color_black));
        // Replaces the default up handling: it logs the action with an empty label and null value,
        // then goes through onBackPressed so the custom exit animation also runs.
        toolbar.setNavigationOnClickListener(view -> {
            gaTracker.trackAction(getString(sk.evlenex.sellevia.users.presentation.R.string.ga_ca_users_friends),
                    getString(sk.evlenex.sellevia.users.presentation.R.string.ga_ca_users_bar), "", null);
            onBackPressed();
        });
    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart, so it is recorded ahead of any work the base
        // class does on start.
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition comes after super.onBackPressed so the animation applies to
        // the transition that call starts.
        super.onBackPressed();
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
    }

    /**
     * Long-poll events are accepted but ignored while this screen is shown.
     */
    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData data) {}

    @Override
    public void onLongPollStartTyping(long idSender) {}

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData data) {}

    @Override
    public void onLongPollFriendOnline(int idOponnent) {}

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData data) {}

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData data) {}

    @Override
    public void onLongPollTotalRpCount(int totalUnreadRpCount) {}

    @Override
    public void onLongPollVisitsCount(int count) {}

    @Override
    public void onLongPollRpAttachmentAllowed(long allowed) {}

    @Override
    public TrialComponent getTrialComponent() {
        return trialComponent;
    }

    @Override
    public void onLongPollLongpollStateChange(boolean isRunning) {}

    @Override
    public Bundle persistedArguments() {
        // Returns null, so this activity supplies no persisted arguments to callers.
        return null;
    }

    @Override
    public void onLongPollConnectivityChange(boolean isConnected) {}

    @Override
    public void openLinkIntent(Uri link) {}

    @Override
    public AppCompatActivity activity() {
        // Lets navigation code reach this screen as an AppCompatActivity.
        return this;
    }

    @Override
    public void addMenuItem(Menu menu) {}

    @Override
    public void temporarilyDisablePin() {}

    @Override
    public void showCrouton(String croutonText, Style style) {}

    @Override
    public void toggleNetworkErrorSnackbar(boolean show) {}
}
