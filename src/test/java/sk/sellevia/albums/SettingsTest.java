package sk.sellevia.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.evlenex.sellevia.activity.SettingsActivity;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;

/** Settings: push notification toggles kept by the backend, and support by message and by telephone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void signIn() throws Exception {
        Signed.in("janko", "heslo123");
    }

    static SettingsActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra(SettingsActivity.BUNDLE_SETTINGS_OPEN, type);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void aNotificationTurnedOffStaysOff() throws Exception {
        SettingsActivity settings = open(1);
        SwitchCompat messages = settings.findViewById(R.id.notifications_rp);
        Signed.waitFor(messages::isChecked);
        settings.findViewById(R.id.notifications_rp_layout).performClick();
        Signed.waitFor(messages::isEnabled);

        SettingsActivity again = open(1);
        Signed.waitFor(((SwitchCompat) again.findViewById(R.id.notifications_friends))::isChecked);
        assertFalse(((SwitchCompat) again.findViewById(R.id.notifications_rp)).isChecked());
    }

    @Test
    public void aMessageToSupportNeedsASubjectAndText() throws Exception {
        SettingsActivity settings = open(2);
        Signed.waitFor(() -> Signed.shown(settings.findViewById(R.id.contact_btn_message)));
        settings.findViewById(R.id.contact_btn_message).performClick();
        Signed.waitFor(() -> Signed.shown(settings.findViewById(R.id.contact_send_message)));

        settings.findViewById(R.id.contact_send_message).performClick();
        assertNotNull(((EditText) settings.findViewById(R.id.contact_question_dummy_edit)).getError());
        assertEquals(0, Backend.sentToStaff("janko"));

        ((Spinner) settings.findViewById(R.id.contact_question_type)).setSelection(1);
        ((EditText) settings.findViewById(R.id.contact_problem_description)).setText("Nejde mi nahrať fotku.");
        settings.findViewById(R.id.contact_send_message).performClick();
        Signed.waitFor(() -> Backend.sentToStaff("janko") == 1 && Signed.shown(settings.findViewById(R.id.contact_btn_message)));
    }

    @Test
    public void theTelephoneScreenDialsSupport() throws Exception {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + RuntimeEnvironment.getApplication().getString(R.string.contact_telephone)));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);

        SettingsActivity settings = open(2);
        Signed.waitFor(() -> Signed.shown(settings.findViewById(R.id.contact_btn_telephone)));
        settings.findViewById(R.id.contact_btn_telephone).performClick();
        Signed.waitFor(() -> Signed.shown(settings.findViewById(R.id.contact_telephone_call)));
        settings.findViewById(R.id.contact_telephone_call).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertTrue(started.getData().toString().startsWith("tel:+421"));
    }
}
