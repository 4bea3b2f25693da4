/*
 * Checks the settings screen against the test backend, opened at section 0, 1 or 2 through the
 * base class's settings(int). Some tests point BackendSetting.PROPERTY at an address that cannot
 * be reached so that requests fail, then set it back to Backend.start() before expecting success.
 * The property is global to the JVM, so a test must restore it before it ends. Results are polled
 * with await, and requests are drained with waitForRequests, before asserting.
 */
package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.evlenex.sellevia.common.BackendSetting;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** Settings: push notification toggles kept by the backend, support by message and by telephone, a web page and the logout. */
public class SettingsTest extends Signed {

    @Before
    public void signInJanko() throws Exception {
        in("janko", "heslo123");
    }

    @Test
    public void aNotificationTurnedOffStaysOff() throws Exception {
        // With the stand-in out of reach the settings can't load: the message's refresh, touched once it is back, loads them.
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        // Section 1 is the notifications screen.
        SettingsActivity settings = settings(1);
        // Waits for the error message's refresh control, which shows once loading has failed.
        await(() -> shown(settings.findViewById(R.id.crouton_refresh)));
        // Its words show in full, on a background of its own over the screen.
        TextView words = settings.findViewById(R.id.crouton_retry_text);
        // getLayout stays null until the text view has been laid out, and the full-text check
        // below needs that layout.
        await(() -> words.getLayout() != null);
        assertEquals("Nastala chyba. Skús to znova.", words.getText().toString());
        assertTrue(showsInFull(words));
        Drawable background = ((View) words.getParent()).getBackground();
        // A null background fails too, since the && short-circuits before getOpacity.
        assertTrue(background != null && background.getOpacity() == PixelFormat.OPAQUE);
        // It lies on the notifications screen, below the bar.
        View bar = settings.findViewById(R.id.toolbar);
        // getLocationInWindow writes x into [0] and y into [1]. The message's top must be at or
        // below the bar's bottom edge: a bar at y 0 with height 56 needs y of at least 56.
        int[] barAt = new int[2];
        int[] messageAt = new int[2];
        bar.getLocationInWindow(barAt);
        ((View) words.getParent()).getLocationInWindow(messageAt);
        assertTrue(messageAt[1] >= barAt[1] + bar.getHeight());
        // The backend is restored before the refresh is tapped, so the reload can succeed.
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
        SwitchCompat messages = settings.findViewById(R.id.notifications_rp);
        tap(settings.findViewById(R.id.crouton_refresh));
        // The switch being checked shows that the settings loaded with this notification on. The
        // wait also needs the error message gone.
        await(() -> messages.isChecked() && !shown(settings.findViewById(R.id.crouton_refresh)));
        // The row, not the switch, is clicked to turn messages off. The wait for isEnabled is
        // treated as the end of the change before a new screen reads the settings.
        settings.findViewById(R.id.notifications_rp_layout).performClick();
        await(messages::isEnabled);

        // A second screen loads the settings anew. The friends switch being checked marks that the
        // load finished, and by then the rp switch must read off.
        SettingsActivity again = settings(1);
        await(((SwitchCompat) again.findViewById(R.id.notifications_friends))::isChecked);
        assertFalse(((SwitchCompat) again.findViewById(R.id.notifications_rp)).isChecked());
    }

    @Test
    public void notificationsLeftWhileTheyLoadLoadOnReturn() throws Exception {
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        SettingsActivity settings = settings(1);
        await(() -> shown(settings.findViewById(R.id.crouton_refresh)));
        System.setProperty(BackendSetting.PROPERTY, Backend.start());
        settings.findViewById(R.id.crouton_refresh).performClick();
        ActivityController<?> screen = controllerOf(settings);
        // The refresh is tapped and the screen stopped before its answer is handled.
        // waitForRequests lets the backend answer while the screen is stopped, and after resuming
        // the switches must still show the loaded values.
        screen.pause().stop();
        waitForRequests();
        screen.start().resume();
        SwitchCompat messages = settings.findViewById(R.id.notifications_rp);
        await(() -> messages.isChecked() && messages.isShown());
    }

    @Test
    public void aPrivacyChangeThatIsNotSavedIsUndoneWithAMessage() throws Exception {
        SettingsActivity settings = settings(1);
        SwitchCompat messages = settings.findViewById(R.id.notifications_rp);
        SwitchCompat privacy = settings.findViewById(R.id.settings_rp_privacy);
        await(() -> messages.isChecked() && privacy.isShown() && privacy.isEnabled());
        // The state before the change. After the failed save, the switch must be back at this
        // value.
        boolean saved = privacy.isChecked();
        // From here every request fails, so the save started by the click below cannot succeed.
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:9");
        try {
            settings.findViewById(R.id.settings_rp_privacy_layout).performClick();
            await(() -> shows(settings, settings.getString(R.string.msg_error_notifications_not_saved)));
            assertEquals(saved, privacy.isChecked());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointed at the
            // unreachable address.
            System.setProperty(BackendSetting.PROPERTY, Backend.start());
        }
    }

    @Test
    public void aMessageToSupportNeedsASubjectAndText() throws Exception {
        SettingsActivity settings = settings(2);
        await(() -> shown(settings.findViewById(R.id.contact_btn_message)));
        settings.findViewById(R.id.contact_btn_message).performClick();
        await(() -> shown(settings.findViewById(R.id.contact_send_message)));

        settings.findViewById(R.id.contact_send_message).performClick();
        // With no subject chosen, the send sets an error on contact_question_dummy_edit and no
        // message reaches the backend.
        assertNotNull(((EditText) settings.findViewById(R.id.contact_question_dummy_edit)).getError());
        assertEquals(0, Backend.sentToStaff("janko"));

        ((Spinner) settings.findViewById(R.id.contact_question_type)).setSelection(1);
        ((EditText) settings.findViewById(R.id.contact_problem_description)).setText("Nejde mi nahrať fotku.");
        // With spinner position 1 chosen and a description entered, exactly one message must reach
        // staff, and the screen must return to its contact buttons.
        settings.findViewById(R.id.contact_send_message).performClick();
        await(() -> Backend.sentToStaff("janko") == 1 && shown(settings.findViewById(R.id.contact_btn_message)));
    }

    @Test
    public void theTelephoneScreenDialsSupport() throws Exception {
        // Robolectric's package manager resolves nothing for an intent unless told to. A
        // ResolveInfo is registered for exactly the ACTION_DIAL intent that the call button is
        // expected to send.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + RuntimeEnvironment.getApplication().getString(R.string.contact_telephone)));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);

        SettingsActivity settings = settings(2);
        await(() -> shown(settings.findViewById(R.id.contact_btn_telephone)));
        settings.findViewById(R.id.contact_btn_telephone).performClick();
        await(() -> shown(settings.findViewById(R.id.contact_telephone_call)));
        settings.findViewById(R.id.contact_telephone_call).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // The dialled number comes from the contact_telephone string and must start with the
        // prefix asserted here.
        assertTrue(started.getData().toString().startsWith("tel:+421"));
    }

    @Test
    public void theNewsPageOpensInTheApp() throws Exception {
        SettingsActivity settings = settings(0);
        settings.findViewById(R.id.settings_news).performClick();
        // The web view exists only once the news page has been opened inside the settings screen.
        await(() -> settings.findViewById(R.id.register_webview) != null);
        assertEquals("http://chat.portal.example/novinky/chat-aplikacia/pripravujeme",
                shadowOf((WebView) settings.findViewById(R.id.register_webview)).getLastLoadedUrl());
    }

    @Test
    public void aConfirmedLogoutSignsOutAndOpensTheLogin() throws Exception {
        SettingsActivity settings = settings(0);
        settings.findViewById(R.id.settings_logout).performClick();
        // The logout first asks for confirmation. inDialog finds the dialog's button labelled with
        // the logout text.
        await(() -> inDialog(settings, settings.getString(R.string.logout)) != null);
        inDialog(settings, settings.getString(R.string.logout)).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The settings screen finishes as the login opens.
        assertTrue(settings.isFinishing());

        start(LoginActivity.class, login);
        // Once the login screen has started, the signed-in user must be gone.
        await(() -> SignedSelleviaUser.get(app()) == null);
    }
}
