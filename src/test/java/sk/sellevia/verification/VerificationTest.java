package sk.sellevia.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import eu.inloop.azetlogin.Ids;

import org.junit.Test;

import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.evlenex.sellevia.verification.screen.success.SuccessFragment;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;
import sk.sellevia.profile.ScreenTest;

/** Verifying the signed user's phone by an SMS code and e-mail by a code, as the user prompts start them, against the stand-in. */
public class VerificationTest extends ScreenTest {
    private static final String PHONE = "+421905123456";

    /** VerifyActivity as the user prompts start it for a signed user, the phone verified or not. */
    private VerifyActivity verify(boolean phoneVerified) {
        Ids ids = Ids.getInstance();
        Intent intent = new Intent(app(), VerifyActivity.class)
                .putExtra("BUNDLE_IS_SIGNED", true)
                .putExtra("BUNDLE_CAN_SKIP", true)
                .putExtra("BUNDLE_BADGUY", false)
                .putExtra("BUNDLE_PHONE_VERIFIED", phoneVerified)
                .putExtra("appData", new VerifyAppData(ids.getFreeAccessToken(), ids.getAppId(), ids.getInstanceID(), ids.getDeviceID(), "7.4.2"))
                .putExtra("userData", new UserData(null, null, null, null));
        return start(VerifyActivity.class, intent);
    }

    /** Past the phone screen of a user with no verified phone. */
    private VerifyActivity sendSms() throws InterruptedException {
        VerifyActivity verify = verify(false);
        ((EditText) verify.findViewById(R.id.input_phone_number)).setText("905123456");
        await(() -> verify.findViewById(R.id.send_sms_button).isEnabled());
        verify.findViewById(R.id.send_sms_button).performClick();
        await(() -> verify.findViewById(R.id.code_input) != null && Backend.verificationCode(PHONE) != null);
        return verify;
    }

    private static boolean succeeded(VerifyActivity verify) {
        return verify.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SuccessFragment);
    }

    @Test
    public void verifiesAPhoneByTheSmsCode() throws Exception {
        signIn("janko", "heslo123");
        VerifyActivity verify = sendSms();
        ((EditText) verify.findViewById(R.id.code_input)).setText(Backend.verificationCode(PHONE));
        await(() -> succeeded(verify));
        assertNull(Backend.verificationCode(PHONE));
    }

    @Test
    public void aWrongCodeCostsAnAttempt() throws Exception {
        signIn("janko", "heslo123");
        VerifyActivity verify = sendSms();
        ((EditText) verify.findViewById(R.id.code_input)).setText("0000");
        TextView attempts = verify.findViewById(R.id.text_attempts_left);
        await(() -> attempts.isShown() && attempts.length() > 0);
        assertEquals(verify.getString(R.string.attempts_left, 2), attempts.getText().toString());
        assertFalse(succeeded(verify));
        assertNotNull(Backend.verificationCode(PHONE));
    }

    @Test
    public void verifiesAnEmailByTheCodeSentThere() throws Exception {
        signIn("janko", "heslo123");
        VerifyActivity verify = verify(true);
        await(() -> verify.findViewById(R.id.input_mail) != null);
        ((EditText) verify.findViewById(R.id.input_mail)).setText("janko@example.com");
        await(() -> verify.findViewById(R.id.send_mail_button).isEnabled());
        verify.findViewById(R.id.send_mail_button).performClick();
        await(() -> verify.findViewById(R.id.code_input) != null && Backend.verificationCode("janko@example.com") != null);
        ((EditText) verify.findViewById(R.id.code_input)).setText(Backend.verificationCode("janko@example.com"));
        await(() -> succeeded(verify));
        assertNull(Backend.verificationCode("janko@example.com"));
    }
}
