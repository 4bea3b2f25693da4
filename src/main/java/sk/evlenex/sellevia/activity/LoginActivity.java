package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.fragments.LoginBaseFragment;
import sk.evlenex.sellevia.fragments.LoginFragment;
import sk.evlenex.sellevia.fragments.LoginRegistrationFragment;
import sk.evlenex.sellevia.fragments.LoginRoomsFragment;
import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.sellevia.R;

/**
 * The login screen. It shows the login form, or the password screen for the account signed into
 * the rooms app, and signs in again on its own after a verification. The fragments open the home
 * page once signed in.
 */
public class LoginActivity extends AccessActivity {

    private static final int REQUEST_VERIFICATION_SMS = 404, REQUEST_VERIFICATION_AGE = 405;
    /** What VerifyActivity answers when the age may be verified later: the nick and password to sign in with. */
    private static final int RESULT_AGE_SKIPPED = 6;
    /** What RegistrationActivity answers, started by LoginFragment, once the account is made: its userData. */
    private static final int RESULT_REGISTERED = 403;

    private UserData userData = new UserData(null, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        if (savedInstanceState == null) {
            roomsHandler.checkRooms(this);
            if (roomsHandler.isExistOtherSignedUser()) {
                setRunSwitchFromRooms(true);
                showRoomsLogin();
            } else {
                showLogin();
            }
        }
    }

    /**
     * This is the screen that signs in, so the check that sends signed-out users here is off.
     */
    @Override
    protected boolean skipLoginStateCheck() {
        return true;
    }

    private void showLogin() {
        Intent intent = getIntent();
        LoginFragment fragment = LoginFragment.createInstance(false,
                intent.getBooleanExtra("LOGOUT", false),
                intent.getBooleanExtra("EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID", false),
                intent.getBooleanExtra("EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED", false),
                (Uri) intent.getParcelableExtra("EXTRA_PARCEABLE_URI_INTENT"));
        show(fragment);
    }

    private void showRoomsLogin() {
        Intent intent = getIntent();
        LoginRoomsFragment fragment = LoginRoomsFragment.createInstance(
                intent.getBooleanExtra("LOGOUT", false),
                intent.getBooleanExtra("EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID", false),
                intent.getBooleanExtra("EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED", false),
                (Uri) intent.getParcelableExtra("EXTRA_PARCEABLE_URI_INTENT"));
        Bundle args = fragment.getArguments();
        args.putString("LOGIN_NAME", roomsHandler.getOtherSignedUser().getAzetLogin());
        args.putString("USER_PHOTO", roomsHandler.getOtherSignedUser().getUrlPhoto());
        args.putInt("SELLEVIA_USER_SEX", roomsHandler.getOtherSignedUser().getUserSex());
        show(fragment);
    }

    /**
     * The intent's extras go along as arguments: the fragment hands the ones for another app's
     * switch screen (LOGIN_NAME, URI, OTHER_APP...) on to the home page.
     */
    private void show(Fragment fragment) {
        if (getIntent().getExtras() != null) {
            Bundle args = new Bundle(getIntent().getExtras());
            args.putAll(fragment.getArguments());
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Back to the login form after a sign-in that ran on its own failed, with the nick filled in.
     */
    public void switchToLoginFromRegistration(String username, String password) {
        userData = new UserData(username, password);
        LoginFragment fragment = LoginFragment.createInstance(false, false, false, false, null);
        fragment.setRegisteredUsername(username);
        show(fragment);
    }

    /**
     * Leaves the account of the rooms app and shows the login form for another one.
     */
    public void logoutMiestnosti() {
        showLogin();
    }

    /**
     * The nick and password last typed in the form.
     */
    public UserData getUserData() {
        return userData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFICATION_SMS && resultCode == REQUEST_VERIFICATION_SMS) {
            // The phone is verified: sign in with the nick and password the verification carried.
            UserData verified = data != null && data.getParcelableExtra("userData") != null
                    ? (UserData) data.getParcelableExtra("userData") : userData;
            LoginRegistrationFragment fragment = LoginRegistrationFragment.createInstance(verified.getUsername(), verified.getPassword());
            fragment.setRegistrationLogin(LoginBaseFragment.OnlyLoginTextScreen.verification);
            show(fragment);
        } else if (requestCode == REQUEST_VERIFICATION_AGE && (resultCode == RESULT_OK || resultCode == RESULT_AGE_SKIPPED)
                && data != null) {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
            if (current instanceof LoginBaseFragment) {
                ((LoginBaseFragment) current).onAgeVerified(data.getStringExtra("BUNDLE_NICK"), data.getStringExtra("BUNDLE_PASS"));
            }
        } else if (resultCode == RESULT_REGISTERED && data != null) {
            // Registered: sign in with the new account's nick and password.
            sk.evlenex.sellevia.location.api.model.registration.UserData registered = data.getParcelableExtra("userData");
            LoginRegistrationFragment fragment = LoginRegistrationFragment.createInstance(registered.getUsername(), registered.getPassword());
            fragment.setRegistrationLogin(LoginBaseFragment.OnlyLoginTextScreen.registration);
            show(fragment);
        }
    }
}
