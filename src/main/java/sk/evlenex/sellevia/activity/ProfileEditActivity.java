/*
 * Hosts an EditProfileFragment for a chosen user id and, on back, decides whether to leave at
 * once, leave with RESULT_OK, or first ask through LeaveEditProfileDialog. The fragment is added
 * only on first creation and is looked up again by its container id when back is pressed. The
 * long-poll callbacks and the remaining hooks are empty.
 */
package sk.evlenex.sellevia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.keyboardsurfer.android.widget.crouton.Style;
import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.fragments.dialogs.LeaveEditProfileDialog;
import sk.evlenex.sellevia.profile.screen.editprofile.view.EditProfileFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;

/**
 * Edits the characteristics of a profile (navigator code 31): the user given as USER_ID, else the
 * signed user.
 */
public class ProfileEditActivity extends BaseActivity {
    /**
     * Read with getIntExtra in onCreate, so a caller must put it as an int.
     */
    private static final String USER_ID = "USER_ID";
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo layout is reused; only its content container and toolbar are needed here.
        setContentView(R.layout.activity_photo);
        rootView = findViewById(R.id.content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Skipped after recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            int userId = getIntent().getIntExtra(USER_ID, SignedSelleviaUser.get(this).getUserId());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, EditProfileFragment.newInstance(userId, false))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    /**
     * Unsaved changes are first offered for saving; leaving after a save answers RESULT_OK, so the
     * profile is loaded again.
     */
    @Override
    public void onBackPressed() {
        EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A completed save takes precedence: the result is set to RESULT_OK and the activity
        // closes without asking, even if further edits would enable saving again.
        if (fragment != null && fragment.isNewDataSaved()) {
            setResult(RESULT_OK);
        } else if (fragment != null && fragment.isSaveEnable()) {
            // The dialog is given the fragment; only its cancel listener is set here, and
            // cancelling leaves through super.onBackPressed().
            LeaveEditProfileDialog dialog = new LeaveEditProfileDialog(this, fragment);
            dialog.setOnCancelListener(d -> super.onBackPressed());
            dialog.show();
            // Returning keeps the activity open while the dialog is shown.
            return;
        }
        // Reached when there is no fragment, after a save, or when there is nothing to save.
        super.onBackPressed();
    }

    @Override
    public View getRootView() {
        return rootView;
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
    public void onLongPollConnectivityChange(boolean isConnected) {}

    @Override
    public Bundle persistedArguments() {
        return null;
    }

    @Override
    public void openLinkIntent(Uri link) {}

    @Override
    public AppCompatActivity activity() {
        return this;
    }

    @Override
    public void addMenuItem(Menu menu) {}

    @Override
    public void temporarilyDisablePin() {}

    @Override
    public void showCrouton(String croutonText, Style style) {}
}
