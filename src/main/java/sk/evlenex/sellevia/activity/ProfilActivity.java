/*
 * Hosts the profile fragment for either a passed-in Profile or the signed user, and serves as that
 * fragment's RootProfileActionReceiver and ThemeRefresher. onCreate builds the fragment once and
 * keeps it in profileFragment, which onActivityResult and showUploadPhotoDialog then use; after
 * recreation the field is read back from the fragment manager. Theme ids go through the
 * application's theme factory to color the action bar and the status bar. The long-poll callbacks
 * and the remaining receiver hooks are empty.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import de.keyboardsurfer.android.widget.crouton.Style;
import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.profile.screen.RootProfileActionReceiver;
import sk.evlenex.sellevia.profile.screen.viewprofile.MainProfileFragment;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.sellevia.R;
import sk.sellevia.databinding.ActivityProfilBinding;

/**
 * Shows a profile (navigator codes 3 and 35): another user's, given as ARG_PROFILE, or the signed
 * user's (SHOW_MY_PROFILE), which OPEN_EDITATION opens for editing. The bar and status bar take the
 * profile's skin.
 */
public class ProfilActivity extends BaseActivity implements RootProfileActionReceiver, ThemeRefresher {
    private View rootView;
    /**
     * Set on every path through onCreate; onActivityResult and showUploadPhotoDialog dereference
     * it, so they rely on onCreate having run first.
     */
    private MainProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityProfilBinding binding = ActivityProfilBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rootView = binding.content;
        setSupportActionBar(binding.toolbar.getRoot());
        // The profile fragment puts its own bar (back, friend or skin button, nick) in as the custom view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The fragment manager has already restored the fragment, so only the reference is picked
        // up again and no second copy is added.
        if (savedInstanceState != null) {
            profileFragment = (MainProfileFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            return;
        }
        // A missing extras bundle becomes an empty one, so the lookups below give null and false
        // and the signed user's profile is shown.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Profile profile = (Profile) extras.getSerializable(BundleArgs.ARG_PROFILE);
        if (profile != null) {
            // The boolean passed here is false, where the signed-user branch passes true; a
            // missing OPEN_ALBUMS extra counts as false.
            profileFragment = MainProfileFragment.newInstance(profile, false, extras.getBoolean(BundleArgs.OPEN_ALBUMS));
        } else {
            SignedSelleviaUser user = SignedSelleviaUser.get(this);
            // Id, sex and skin come from SignedSelleviaUser, not from the extras.
            profileFragment = MainProfileFragment.newInstance(user.getUserId(), user.getUserSex(), true,
                    user.getProfileSkin(), extras.getBoolean(BundleArgs.OPEN_EDITATION));
        }
        getSupportFragmentManager().beginTransaction().add(R.id.content, profileFragment).commit();
    }

    @Override
    protected void onStart() {
        AnalyticsTracker.reportActivityStart(this);
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() and replaces the default exit animation with the
        // left-out and right-out animators.
        overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left_out,
                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right_out);
    }

    /** The profile is loaded again after its characteristics were edited (33) or a skin was saved. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 33 refreshes whatever the result code, so leaving the editor without saving also
        // reloads; the theme request reloads only on RESULT_OK. For example, requestCode 33 with
        // RESULT_CANCELED still refreshes.
        if (requestCode == 33 || (requestCode == MainProfileFragment.THEME_REQUEST_CODE && resultCode == RESULT_OK)) {
            profileFragment.refreshProfile();
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * message is the reason shown by the caller; the chooser picks a new profile photo for the
     * profile fragment.
     */
    @Override
    public void showUploadPhotoDialog(String message) {
        // The message is not passed on; the profile fragment is handed to the chooser, with null
        // and 0 for the remaining arguments.
        PhotoChooserDialogFragment.newInstance(PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto, profileFragment, null, 0)
                .show(getSupportFragmentManager(), PhotoChooserDialogFragment.class.getName());
    }

    @Override
    public void refreshTheme(int id) {
        // The theme factory is reached by casting the application to ComponentProvider, so the
        // application class must implement it.
        Theme theme = ((ComponentProvider) getApplication()).getThemeFactory().getTheme(id);
        // The bar is recolored only when an action bar exists, while the status bar is colored in
        // every case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(theme.getComponentColor()));
        }
        Util.setStatusBarColor(getWindow(), theme.getStatusBarColor());
    }

    @Override
    public void setActualTheme(int id, boolean refreshComponents) {
        // With refreshComponents false the id is ignored and nothing changes.
        if (refreshComponents) {
            refreshTheme(id);
        }
    }

    @Override
    public void setDefaultTheme() {
        // Uses the signed user's own skin, whichever profile is shown.
        refreshTheme(SignedSelleviaUser.get(this).getProfileSkin());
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
