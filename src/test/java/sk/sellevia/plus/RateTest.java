/*
 * Two settings-side flows, signed in as janko. In the rating dialog opened from the settings, one
 * button starts a store link and one starts the message screen, and the close button removes the
 * dialog. On the message screen, the prefilled email is checked, a message is typed and sent, and
 * the success screen's close button finishes the activity.
 */
package sk.sellevia.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.RateActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.pokecui.view.buttons.MainSelleviaButtonView;
import sk.evlenex.sellevia.rate.fragments.RateFragment;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;

/** Rating the app from the settings, and a message to support with its success screen. */
public class RateTest extends SelleviaTestBase {

    @Before
    public void signedIn() throws Exception {
        signIn("janko", "heslo123");
    }

    @Test
    public void theRatingDialogOpensTheStoreOrTheMessageForm() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_rate).performClick();
        // The dialog is found by a tag equal to RateFragment's canonical class name, so the wait
        // ends once it is added under that tag.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag(RateFragment.class.getCanonicalName()) != null);
        DialogFragment rate = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(RateFragment.class.getCanonicalName());

        rate.requireView().findViewById(R.id.btnRate).performClick();
        // getNextStartedActivity consumes the recorded intent, so the check after the next click
        // sees only the message screen's intent.
        assertEquals(Uri.parse("market://details?id=sk.sellevia"), shadowOf(settings).getNextStartedActivity().getData());

        rate.requireView().findViewById(R.id.btnRateMessage).performClick();
        Intent write = shadowOf(settings).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), write.getComponent().getClassName());

        rate.requireView().findViewById(R.id.btnRateClose).performClick();
        // isAdded turning false shows the close button dismissed the dialog rather than leaving it
        // in the manager.
        waitFor(() -> !rate.isAdded());
    }

    @Test
    public void aMessageToSupportEndsOnItsSuccessScreen() throws Exception {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        // This screen uses the same toolbar id as the blocked-users screen.
        assertTrue(((Toolbar) activity.findViewById(R.id.blockedUsersToolbar)).getNavigationIcon() != null);
        MainSelleviaButtonView send = activity.findViewById(R.id.btnRateSend);
        // The send button's state reads 1 before any message is typed and 0 once one is set; the
        // email check follows the first wait.
        waitFor(() -> send.getState() == 1);
        assertEquals("janko@evlenex.sk", ((EditText) activity.findViewById(R.id.emailAddress)).getText().toString());

        ((EditText) activity.findViewById(R.id.message)).setText("Pridajte tmavý režim, prosím.");
        waitFor(() -> send.getState() == 0);
        send.performClick();
        // btn_close exists only on the success screen, so its appearance shows the send went
        // through.
        waitFor(() -> activity.findViewById(R.id.btn_close) != null);

        activity.findViewById(R.id.btn_close).performClick();
        // finish() from the close click takes effect at once, so no wait is needed.
        assertTrue(activity.isFinishing());
    }
}
