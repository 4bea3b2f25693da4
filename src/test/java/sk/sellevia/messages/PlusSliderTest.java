/*
 * Checks the Plus slider shown over the message lists to a user without Plus. The slider helper
 * brings every test to the same state: reset backend, signed-in user, lists at page 2, slider
 * ready. One test clicks a buy button and inspects the SMS intent. The other opens the conditions
 * and reads the URL their WebView loaded, both inside the home page and in the standalone
 * conditions screen.
 */
package sk.sellevia.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import sk.evlenex.sellevia.activity.PlusConditionsActivity;
import sk.evlenex.sellevia.fragments.ActivatePlusFragment;
import sk.evlenex.sellevia.fragments.PlusConditionsFragment;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.sellevia.R;
import sk.sellevia.SelleviaTestBase;
import sk.sellevia.backend.Backend;

/** The Plus slider a user without Plus gets over the archive: the buy buttons write the premium SMS, the link shows the conditions. */
public class PlusSliderTest extends SelleviaTestBase {

    /**
     * This is the base conditions address. The checks below only require loaded URLs to start with
     * it followed by "?", so any query the app appends passes, but a URL with no query fails.
     */
    static final String CONDITIONS = "https://www.service.example/plus/podmienky";

    /**
     * Waiting for the loading layer to be GONE, and not just for the fragment, makes sure the buy
     * buttons and the conditions link are usable before a test clicks them.
     */
    static HomePageActivity slider() throws InterruptedException {
        Backend.reset();
        HomePageActivity activity = ConversationListsTest.messagesTab(signIn("janko", "heslo123"));
        ConversationListsTest.page(activity, 2);
        waitFor(() -> ConversationListsTest.over(activity, ActivatePlusFragment.class) != null
                && activity.findViewById(R.id.plus_condition_loading_layer).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * This needs the fragment's view to exist already. It returns the last URL register_webview
     * was asked to load, as recorded by Robolectric's WebView shadow.
     */
    static String loaded(Fragment conditions) {
        return shadowOf((WebView) conditions.getView().findViewById(R.id.register_webview)).getLastLoadedUrl();
    }

    @Test
    public void aBuyButtonWritesThePremiumSms() throws Exception {
        HomePageActivity activity = slider();
        activity.findViewById(R.id.plus_30).performClick();
        // ACTION_SENDTO with an smsto: URI and an sms_body extra opens a text composer with number
        // and body filled in. The test checks those values; nothing is sent.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:8866"), sms.getData());
        assertEquals("PLUS30", sms.getStringExtra("sms_body"));
    }

    @Test
    public void theConditionsShowTheirPage() throws Exception {
        HomePageActivity activity = slider();
        activity.findViewById(R.id.plus_conditions_link).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PlusConditionsFragment.class.getName()) != null);
        // The conditions fragment is found by its class name as tag, so the wait and the check
        // look up the same fragment.
        assertTrue(loaded(activity.getSupportFragmentManager().findFragmentByTag(PlusConditionsFragment.class.getName())).startsWith(CONDITIONS + "?"));

        // The same page as a screen of its own (the plus/conditions link).
        Intent intent = new Intent(app(), PlusConditionsActivity.class).putExtras(PlusConditionsFragment.newArgs(CONDITIONS));
        // The fragment's arguments travel as extras on the activity's intent. The fragment then
        // expected at conditions_activity_content_root must load the same base address.
        PlusConditionsActivity screen = Robolectric.buildActivity(PlusConditionsActivity.class, intent).setup().get();
        waitFor(() -> true);
        assertTrue(loaded(screen.getSupportFragmentManager().findFragmentById(R.id.conditions_activity_content_root)).startsWith(CONDITIONS + "?"));
    }
}
