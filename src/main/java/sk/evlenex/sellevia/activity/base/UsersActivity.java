/*
 * Hosts the users screen. On create it colors the status and navigation bars, sets its layout,
 * calls Prefs.clearNotifVisitors, and places UsersRootFragment in the root frame. It acts as
 * parent for hosted fragments, giving them the root view, a web view client, fragment removal, a
 * photo upload dialog, and location and trial access taken from the Application object. Create,
 * resume and pause are reported to the Application as crash tracker events. Several callbacks have
 * empty bodies.
 */
package sk.evlenex.sellevia.activity.base;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import de.keyboardsurfer.android.widget.crouton.Style;

import sk.evlenex.sellevia.android.core.mvp.view.FragmentParent;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.common.SelleviaWebViewClient;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.fragments.dialogs.PhotoChooserDialogFragment;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.newpokec.users.UsersRootFragment;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.users.fragment.RootUsersActionReceiver;
import sk.evlenex.sellevia.users.fragment.SearchUsersFragment;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;

public class UsersActivity extends BaseActivity implements FragmentParent,
        UserHomeListFragment.WebViewClientProvider, RootUsersActionReceiver, LocationApiManager, TrialProvider {
    private View rootLayoutView;
    /**
     * Package-private, so other code in the package can set it. When true, onResume tints the
     * toolbar and nav views white.
     */
    boolean showUserSearch = false;
    private CrashEventTracker crashEventTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the app's Application class to implement CrashEventTracker, or
        // onCreate throws ClassCastException.
        crashEventTracker = (CrashEventTracker) getApplication();
        crashEventTracker.sendCrashLog(4, "USERS", "CREATE");


        Util.setStatusBarColor(getWindow(), getResources().getColor(
                sk.evlenex.sellevia.pokecui.R.color.tab_text_selected));
        Util.setNavigationBarColor(getWindow(), getResources().getColor(
                R.color.tab_text_selected));


        // The layout must be set before findViewById and the fragment transaction below, since
        // both need its views.
        setContentView(sk.sellevia.R.layout.users_activity_layout);

        rootLayoutView = findViewById(sk.sellevia.R.id.users_activity_coordinator_root);

        Prefs.clearNotifVisitors(this);

        // This runs even when savedInstanceState is non-null, so after recreation the restored
        // root fragment is replaced by a new instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(sk.sellevia.R.id.users_root_frame_layout,
                        UsersRootFragment.newInstance(),
                        UsersRootFragment.class.getName())
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        crashEventTracker.sendCrashLog(4, "USERS", "RESUME");

        if (showUserSearch) {
            tintView(sk.sellevia.R.id.toolbar,
                    getResources().getColor(R.color.white));
            tintView(sk.sellevia.R.id.navid,
                    getResources().getColor(R.color.white));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        crashEventTracker.sendCrashLog(4, "USERS", "PAUSE");

    }

    @Override
    public View getRootView() {
        return rootLayoutView;
    }

    /**
     * Returns true without inflating anything, so no menu items are added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the exit animation applies to the transition of the finishing
        // activity.
        overridePendingTransition(R.animator.anim_activity_left_out,
                R.animator.anim_activity_right_out);
    }

    @Override
    public WebViewClient provideWebViewClient() {
        // A new client is created on each call.
        return new SelleviaWebViewClient(this, this, true);
    }

    @Override
    public Bundle persistedArguments() {
        return null;
    }

    @Override
    public void showCrouton(String text, Style style) {

    }

    @Override
    public void temporarilyEnableOrientationChange(boolean enabled) {

    }

    @Override
    public void temporarilyDisablePin() {

    }

    @Override
    public void openLinkIntent(Uri uri) {

    }

    private PhotoChooserDialogFragment profilePhotoChooserDialogFragment;

    /**
     * The dialog is created once and reused. Label and content text are set only on first
     * creation, so later calls keep the first texts. The added check avoids showing it twice.
     */
    @Override
    public void showUploadPhoto(String positiveText, String url) {
        if (profilePhotoChooserDialogFragment == null) {
            profilePhotoChooserDialogFragment = PhotoChooserDialogFragment.newInstance(PhotoChooserDialogFragment.PhotoChooserType.ProfilePhoto, null, null, -1L, true);
            profilePhotoChooserDialogFragment.setLabelText(positiveText);
            profilePhotoChooserDialogFragment.setContentText(url);
        }
        // showNow commits synchronously, so a repeated call right after the first sees isAdded as
        // true and returns.
        if (profilePhotoChooserDialogFragment.isVisible() || profilePhotoChooserDialogFragment.isAdded()) {
            return;
        }
        profilePhotoChooserDialogFragment.showNow(getSupportFragmentManager(),
                "TAG_PHOTOCHOOSER_DIALOG");
    }

    @Override
    public boolean onRemoveFragmentByTag(String tag) {
        // Only a fragment in the activity's own manager is found by this tag lookup.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
            // The pop is queued and removes whatever entry is on top of the back stack. It runs in
            // addition to the explicit removal above.
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onRemoveFragment(Fragment fragment) {
        // Only search fragments are handled here. Removal goes through the manager that holds
        // the fragment, then the activity back stack is popped.
        if (fragment instanceof SearchUsersFragment) {

            fragment.getFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();

            // The pop applies to the activity's back stack, not to the manager used for the
            // removal.
            getSupportFragmentManager().popBackStack();
            return true;
        }
        // Returning false tells the caller that the fragment was not removed here.
        return false;
    }

    @Override
    public LocationApi getLocationApi() {
        // The cast requires the Application to implement LocationApi.
        return (LocationApi) getApplication();
    }

    @Override
    public TrialComponent getTrialComponent() {
        // The cast requires the Application to implement TrialProvider, which then supplies the
        // component.
        return ((TrialProvider) getApplication()).getTrialComponent();
    }
}
