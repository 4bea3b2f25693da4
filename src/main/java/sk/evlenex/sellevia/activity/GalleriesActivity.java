/*
 * Shows a GalleriesFragment in the content container and passes it the launching intent's extras
 * as its arguments. On first creation the fragment is created and added; on recreation the
 * restored fragment is looked up from the same container, so `galleriesFragment` is set in both
 * cases. Activity results with request code 12 and RESULT_OK produce a short confirmation snackbar
 * on the root view. The long-poll callbacks and host hooks are empty, the exit animation mirrors
 * the other activities, and persistedArguments returns null.
 */
package sk.evlenex.sellevia.activity;

import android.app.Activity;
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

import com.google.android.material.snackbar.Snackbar;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.GalleriesFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;

public class GalleriesActivity extends BaseActivity {
    private static final String TAG = GalleriesActivity.class.getCanonicalName();

    private View rootView;
    GalleriesFragment galleriesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; below API
        // level 35 the action bar overlays the content.
        if (Build.VERSION.SDK_INT < 35) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        super.onCreate(savedInstanceState);
        Log.d(TAG, "activity onCreate");
        setContentView(R.layout.activity_photo);

        rootView = findViewById(R.id.content);

        // The toolbar becomes the support action bar but, unlike the other screens, gets no up
        // arrow or title here.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            galleriesFragment = new GalleriesFragment();
            // If the intent carries no extras, the fragment is given null arguments.
            galleriesFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, galleriesFragment)
                    .commit();
        } else {
            // After recreation the fragment manager has already re-added the fragment, so it is
            // only looked up by its container id; the cast fails if another fragment type sits in
            // R.id.content.
            galleriesFragment = (GalleriesFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }

        // Recolors the system navigation bar on every creation, because window colors are not kept
        // across recreation.
        Util.setNavigationBarColor(getWindow(),
                getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.tab_text_selected));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Reports the start to analytics before super.onStart runs.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every request code, so other results are still passed on before
        // this method filters them.
        super.onActivityResult(requestCode, resultCode, data);

        // 12: photo report request
        if (requestCode != 12) {
            return;
        }

        // A canceled or failed report shows nothing; the rootView check keeps Snackbar.make from
        // being given a null view.
        if (resultCode == Activity.RESULT_OK && rootView != null) {
            Snackbar.make(rootView, R.string.report_finish_message, Snackbar.LENGTH_SHORT).show();
        }
    }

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
    public void onLongPollLongpollStateChange(boolean isRunning) {}

    @Override
    public Bundle persistedArguments() {
        // No persisted arguments are exposed for this activity.
        return null;
    }

    @Override
    public void onLongPollConnectivityChange(boolean isConnected) {}

    @Override
    public void openLinkIntent(Uri link) {}

    @Override
    public AppCompatActivity activity() {
        // Gives callers this screen as an AppCompatActivity.
        return this;
    }

    @Override
    public void addMenuItem(Menu menu) {}

    @Override
    public void temporarilyDisablePin() {}

    @Override
    public void showCrouton(String croutonText, Style style) {}
}
