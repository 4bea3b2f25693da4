package sk.sellevia.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.verification.screen.success.SuccessFragment;
import sk.sellevia.R;
import sk.sellevia.backend.Backend;
import sk.sellevia.profile.ScreenTest;

/**
 * Verification against the stand-in: the signed user's phone by an SMS code and e-mail by a code, the
 * agreements, as the prompts queued for the user start them from the home page; a blocked account's
 * age and phone, as the login screen starts them; account deletion from both.
 */
public class VerificationTest extends ScreenTest {
    private static final String PHONE = "+421905123456";

    /** VerifyActivity as the prompt queued for janko starts it from the home page. */
    private VerifyActivity prompted(String type) throws InterruptedException {
        return prompted("janko", "heslo123", type, VerifyActivity.class);
    }

    /** Past the phone screen of a user with no verified phone. */
    private static VerifyActivity sendSms(VerifyActivity verify) throws InterruptedException {
        ((EditText) verify.findViewById(R.id.input_phone_number)).setText("905123456");
        await(() -> verify.findViewById(R.id.send_sms_button).isEnabled());
        verify.findViewById(R.id.send_sms_button).performClick();
        await(() -> verify.findViewById(R.id.code_input) != null && Backend.verificationCode(PHONE) != null);
        return verify;
    }

    /** The screen the login screen started last, once it has. */
    private static Intent next(LoginActivity login) throws InterruptedException {
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The login screen of a blocked account, once it has asked how the account may be verified. */
    private LoginActivity blockedSignIn() throws InterruptedException {
        Backend.block("janko");
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        submitLogin(login, "janko", "heslo123");
        return login;
    }

    /** Confirms the deletion the screen's button opens; the screen ends with result 5 and the account is gone. */
    private static void deleteAccount(VerifyActivity verify, int button) throws InterruptedException {
        verify.findViewById(button).performClick();
        await(() -> verify.findViewById(R.id.delete_acc_confirm) != null);
        assertEquals(verify.getString(R.string.remove), ((TextView) verify.findViewById(R.id.delete_acc_confirm_textview)).getText().toString());
        verify.findViewById(R.id.delete_acc_confirm).performClick();
        await(verify::isFinishing);
        assertEquals(5, shadowOf(verify).getResultCode());
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the screens the app opened on the way out go first
        }
        assertNull(signIn("janko", "heslo123"));
    }

    private static String text(VerifyActivity verify, int id) {
        return ((TextView) verify.findViewById(id)).getText().toString();
    }

    private static boolean succeeded(VerifyActivity verify) {
        return verify.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SuccessFragment);
    }

    @Test
    public void verifiesAPhoneByTheSmsCode() throws Exception {
        VerifyActivity verify = sendSms(prompted("VERIFICATION"));
        ((EditText) verify.findViewById(R.id.code_input)).setText(Backend.verificationCode(PHONE));
        await(() -> succeeded(verify));
        assertNull(Backend.verificationCode(PHONE));
    }

    @Test
    public void aWrongCodeCostsAnAttempt() throws Exception {
        VerifyActivity verify = sendSms(prompted("VERIFICATION"));
        TextView attempts = verify.findViewById(R.id.text_attempts_left);
        assertFalse(attempts.isShown());
        ((EditText) verify.findViewById(R.id.code_input)).setText("0000");
        await(() -> attempts.isShown() && attempts.length() > 0);
        assertEquals(verify.getString(R.string.attempts_left, 2), attempts.getText().toString());
        assertFalse(succeeded(verify));
        assertNotNull(Backend.verificationCode(PHONE));
    }

    @Test
    public void theRightCodeAfterAWrongOneVerifies() throws Exception {
        VerifyActivity verify = sendSms(prompted("VERIFICATION"));
        TextView attempts = verify.findViewById(R.id.text_attempts_left);
        EditText code = verify.findViewById(R.id.code_input);
        code.setText("0000");
        await(() -> attempts.isShown() && attempts.length() > 0);
        // The input takes the focus again, so what the user types next goes there.
        assertEquals(code, verify.getWindow().getDecorView().findFocus());
        code.setText(Backend.verificationCode(PHONE));
        await(() -> succeeded(verify));
    }

    @Test
    public void aClosedPhoneScreenTakesNoLateValidation() throws Exception {
        Backend.queuePrompt("janko", "VERIFICATION");
        start(HomePageActivity.class, signIn("janko", "heslo123"));
        ActivityController<VerifyActivity> screen = Robolectric.buildActivity(VerifyActivity.class, started(VerifyActivity.class)).setup();
        EditText number = screen.get().findViewById(R.id.input_phone_number);
        View send = screen.get().findViewById(R.id.send_sms_button);
        number.setText("905123456");
        await(send::isEnabled);
        // Another number, and the screen closes before it is checked.
        number.setText("905123457");
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());
    }

    @Test
    public void verifiesAnEmailByTheCodeSentThere() throws Exception {
        Backend.verifyPhone("janko", PHONE);
        VerifyActivity verify = prompted("VERIFICATION");
        await(() -> verify.findViewById(R.id.input_mail) != null);
        assertEquals(verify.getString(R.string.send), text(verify, R.id.send_mail_button));
        assertEquals(verify.getString(R.string.skip), text(verify, R.id.skip_mail_button));
        ((EditText) verify.findViewById(R.id.input_mail)).setText("janko@example.com");
        await(() -> verify.findViewById(R.id.send_mail_button).isEnabled());
        verify.findViewById(R.id.send_mail_button).performClick();
        // The loader shows while the mail is on its way.
        assertTrue(verify.findViewById(R.id.verification_mail_progressbar).isShown());
        await(() -> verify.findViewById(R.id.code_input) != null && Backend.verificationCode("janko@example.com") != null);
        ((EditText) verify.findViewById(R.id.code_input)).setText(Backend.verificationCode("janko@example.com"));
        await(() -> succeeded(verify));
        assertNull(Backend.verificationCode("janko@example.com"));
    }

    @Test
    public void agreeingEndsTheAgreementsPrompt() throws Exception {
        VerifyActivity verify = prompted("AGREEMENT");
        assertEquals(verify.getString(R.string.continue_text), text(verify, R.id.conditions_continue));
        assertEquals(verify.getString(R.string.verification_delete_account), text(verify, R.id.delete_acc));
        // The title bar is on top of the screen.
        View toolbar = verify.findViewById(R.id.toolbar_verification);
        assertTrue(toolbar.getHeight() > 0 && toolbar.getBottom() <= verify.findViewById(R.id.content).getTop());
        verify.findViewById(R.id.conditions_continue).performClick();
        await(verify::isFinishing);
    }

    @Test
    public void deletingTheAccountFromTheAgreements() throws Exception {
        deleteAccount(prompted("AGREEMENT"), R.id.delete_acc);
    }

    @Test
    public void aBlockedAccountVerifiesTheAgeThenThePhoneAndSignsIn() throws Exception {
        LoginActivity login = blockedSignIn();
        Intent age = next(login);
        VerifyActivity verify = start(VerifyActivity.class, age);
        verify.findViewById(R.id.age_input_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> verify.findViewById(R.id.age_confirm_view).isEnabled());
        verify.findViewById(R.id.age_confirm_view).performClick();
        await(verify::isFinishing);
        shadowOf(login).receiveResult(age, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        // Signed in again, the account, still blocked, asks for the phone; once verified it signs in.
        Intent sms = next(login);
        VerifyActivity phone = start(VerifyActivity.class, sms);
        // Its X, touched, offers to log out instead; going back keeps the screen.
        tap(phone.findViewById(R.id.toolbar_cancel));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog skip = ShadowDialog.getLatestDialog();
        assertEquals(phone.getString(R.string.logout), ((TextView) skip.findViewById(R.id.dialog_cancel_verification)).getText().toString());
        tap(skip.findViewById(R.id.dialog_back_verification));
        assertFalse(skip.isShowing() || phone.isFinishing());
        sendSms(phone);
        ((EditText) phone.findViewById(R.id.code_input)).setText(Backend.verificationCode(PHONE));
        await(() -> succeeded(phone));
        assertEquals(phone.getString(R.string.continue_text), text(phone, R.id.success_finish_button));
        phone.findViewById(R.id.success_finish_button).performClick();
        shadowOf(login).receiveResult(sms, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertEquals(HomePageActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void aBlockedAccountIsDeletedFromTheAgeScreen() throws Exception {
        VerifyActivity verify = start(VerifyActivity.class, next(blockedSignIn()));
        assertEquals(verify.getString(R.string.verification_delete_account),
                ((TextView) verify.findViewById(R.id.age_delete_account)).getText().toString());
        deleteAccount(verify, R.id.age_delete_account);
    }
}
