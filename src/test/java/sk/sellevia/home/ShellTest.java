/*
 * Checks three pieces around the home screen: the Plus trial reached through the application as
 * TrialProvider, the login content provider queried through the content resolver, and the update
 * dialog that HomePageActivity shows under TAG_UPDATE_DIALOG. The release test changes the release
 * the backend offers and sets it back in finally, so later tests don't see the dialog. The forced
 * update is set directly on the pinger's force-update value, without any change on the backend.
 */
package sk.sellevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The Plus trial (never allowed by the stand-in), the sign-in provider for the rooms app, and the offer of a newer release. */
public class ShellTest extends SelleviaTestBase {

    @Test
    public void theTrialIsRefused() throws Exception {
        signIn("janko", "heslo123");
        TrialComponent trial = ((TrialProvider) app()).getTrialComponent();
        // fetchTrial and postActivateTrial are both keyed by this encoded login of the signed
        // user.
        String user = SignedSelleviaUser.get(app()).getAzetLoginLowerCaseBase64();

        trial.fetchTrial(user);
        // The trial arrives later through getTrial's value, so the test waits for it before
        // reading getAllow.
        waitFor(() -> trial.getTrial().getValue() != null);
        assertFalse(trial.getTrial().getValue().getAllow());

        trial.postActivateTrial(user);
        // A refused activation comes back as an error message plus a false activation value, not
        // as an exception.
        waitFor(() -> trial.getTrialError().getValue() != null);
        assertEquals("trial not allowed", trial.getTrialError().getValue());
        assertEquals(Boolean.FALSE, trial.getTrialActivate().getValue());
    }

    @Test
    public void theProviderTellsTheSignedLogin() throws Exception {
        signIn("janko", "heslo123");
        // try-with-resources closes the cursor; the login sits in its second column.
        try (Cursor login = app().getContentResolver().query(Uri.parse("content://azet.sellevia.auth/login"), null, null, null, null)) {
            login.moveToFirst();
            assertEquals("janko", login.getString(1));
        }
    }

    @Test
    public void aNewerReleaseOffersTheStore() throws Exception {
        // Offering a newer release than the one restored below makes the home screen show the
        // update dialog.
        Backend.releaseApp("7.5.0");
        try {
            HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG") != null);
            Fragment update = home.getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG");
            assertEquals(app().getString(R.string.update_version_skip),
                    ((TextView) update.requireView().findViewById(R.id.btn_close)).getText().toString());

            assertEquals(app().getString(R.string.update_version_update),
                    ((TextView) update.requireView().findViewById(R.id.btn_update)).getText().toString());
            // Tapping update must open the store page for this package and finish the home screen.
            update.requireView().findViewById(R.id.btn_update).performClick();
            assertEquals(Uri.parse("market://details?id=sk.sellevia"), shadowOf(home).getNextStartedActivity().getData());
            assertTrue(home.isFinishing());
        } finally {
            // The normal release is restored even if an assertion failed, so no later test meets
            // the dialog.
            Backend.releaseApp("7.4.2");
        }
    }

    @Test
    public void aForcedUpdateStaysOnBack() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, signIn("janko", "heslo123")).setup().get();
        // Setting the pinger's value directly forces the dialog without any backend change.
        home.getPinger().getForceUpdate().setValue(true);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG") != null);
        DialogFragment update = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG");
        // In the forced case the close button reads as close instead of skip.
        assertEquals(app().getString(R.string.update_version_close),
                ((TextView) update.requireView().findViewById(R.id.btn_close)).getText().toString());

        Dialog dialog = update.requireDialog();
        // Back is pressed on the dialog itself, and after the looper idles the dialog must still
        // be showing, so a forced update can't be dismissed this way.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
