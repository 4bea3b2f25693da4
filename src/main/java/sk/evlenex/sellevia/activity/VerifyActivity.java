/*
 * Runs a multi-screen verification flow inside one activity. onCreate reads launch parameters from
 * the intent's data URI and extras, builds a VerifyApiManager, and shows a first fragment chosen
 * from those flags. Fragments navigate through changeScreen, which first adjusts the shared flags
 * in refreshData and then replaces the fragment in the content container. Those same flags decide
 * what a back press does, unless a fragment has registered a ButtonClickConsumer, which then
 * handles back and cancel presses. Every long-poll callback has an empty body, so those events are
 * ignored here.
 */
package sk.evlenex.sellevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.rest.LongPollRequest;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.api.VerifyApiManager;
import sk.evlenex.sellevia.verification.api.VerifyApiManagerHolder;
import sk.evlenex.sellevia.verification.helper.IdsContributor;
import sk.evlenex.sellevia.verification.helper.navigation.NavigationButtonListener;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.evlenex.sellevia.verification.screen.AgeFragment;
import sk.evlenex.sellevia.verification.screen.DeleteAccountFragment;
import sk.evlenex.sellevia.verification.screen.UserAgreementsFragment;
import sk.evlenex.sellevia.verification.screen.code.view.CodeFragment;
import sk.evlenex.sellevia.verification.screen.email.view.EmailFragment;
import sk.evlenex.sellevia.verification.screen.phonenumber.view.PhoneNumberFragment;
import sk.evlenex.sellevia.verification.screen.success.SuccessFragment;

/**
 * Fragments reach this activity through the implemented interfaces: for navigation, toolbar
 * changes, the API manager, shared data and back-press registration.
 */
public class VerifyActivity extends AccessActivity implements IdsContributor, VerifyNavigator, VerifyApiManagerHolder, NavigationButtonListener {

    private static final String debugTag = VerifyActivity.class.getName();
    private String code;
    /**
     * refreshData rewrites this flag and changeNumber as the user moves between screens.
     */
    private boolean verifyNumber = false;
    private boolean changeNumber = false;
    private String url = "";
    private VerifyAppData appData;
    private UserData userData;
    /**
     * When true, the first screen is the age check, and a back press finishes the activity with
     * result 5 or 6.
     */
    private boolean verifyAge = false;
    /**
     * When true, the first screen is the agreements screen, and a back press calls
     * restartAndLogout(true).
     */
    private boolean verifyAgreements;
    private String nick;
    private String password;
    private boolean canSkipAgeVerify = false;
    private boolean isSigned;
    /**
     * Defaults to true, including when extras exist but lack BUNDLE_BADGUY. Only the standard
     * phone screen receives it.
     */
    private boolean isBadGuy = true;
    private TextView toolbarTitle;
    /**
     * Holds the most recent toolbar title so onResume can show it again.
     */
    private String lastTitle;
    private String latestVersion;
    private int updateType;
    private VerificationApiManager verifyApiManager;
    private boolean phoneVerified;
    private String mail;
    private boolean mailVerified;
    private Toolbar toolbar;
    private boolean deleteAccount;
    private View cancelIcon;
    private boolean enableCancelIcon = false;
    /**
     * Only one consumer is held. registerBackPressListener replaces any earlier one.
     */
    private ButtonClickConsumer buttonClickConsumer;
    private View toolbarBackgroundView;
    private String title;
    private String description;
    private String closeWarn;
    private boolean customPhoneVerified = false;
    private String actionLabel;
    /**
     * Used as actionLabel when the BUNDLE_ACTION_LABEL extra is absent.
     */
    private String defaultActionLabel = "userprompts-verification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout inflates with the verification
        // theme.
        setTheme(R.style.Verification_AppTheme);

        setContentView(sk.sellevia.R.layout.activity_verify_layout);

        toolbar = findViewById(sk.sellevia.R.id.toolbar_verification);
        setSupportActionBar(toolbar);
        // The built-in action bar title is hidden, and titles go to the custom toolbarTitle view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        cancelIcon = findViewById(sk.sellevia.R.id.toolbar_cancel);
        toolbarTitle = findViewById(sk.sellevia.R.id.toolbar_title);
        toolbarBackgroundView = findViewById(sk.sellevia.R.id.verify_toolbar_background_view);
        lastTitle = getResources().getString(R.string.verification_verify_number_title);

        // A launch URI such as one ending in ?code=X yields code "X". Without a URI, code stays
        // null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            code = uri.getQueryParameter("code");
        }

        // Without extras, every field keeps its initializer, so appData and userData stay null.
        if (getIntent().getExtras() != null) {
            verifyNumber = getIntent().getExtras().getBoolean("smsCode", false);
            isBadGuy = getIntent().getExtras().getBoolean("BUNDLE_BADGUY", true);
            appData = getIntent().getExtras().getParcelable("appData");
            userData = getIntent().getExtras().getParcelable("userData");
            verifyAge = getIntent().getExtras().getBoolean("bundleAgeVerify", false);
            verifyAgreements = getIntent().getExtras().getBoolean("bundleAgreements", false);
            url = getIntent().getExtras().getString("verifyUrl");
            latestVersion = getIntent().getExtras().getString("BUNDLE_LATEST_APP_VERSION");
            updateType = getIntent().getExtras().getInt("BUNDLE_UPDATE_TYPE");

            phoneVerified = getIntent().getExtras().getBoolean("BUNDLE_PHONE_VERIFIED", false);
            mailVerified = getIntent().getExtras().getBoolean("BUNDLE_MAIL_VERIFIED", false);

            // The nick comes from userData when present. Otherwise it comes from BUNDLE_NICK, and
            // password and mail stay null.
            if (userData != null) {
                nick = userData.getUsername();
                password = userData.getPassword();
                mail = userData.getMail();
            } else {

                nick = getIntent().getExtras().getString("BUNDLE_NICK");
            }
            isSigned = getIntent().getExtras().getBoolean("BUNDLE_IS_SIGNED", false);

            canSkipAgeVerify = getIntent().getExtras().getBoolean("BUNDLE_CAN_SKIP", false);
            // Both lastTitle and title read BUNDLE_TITLE but fall back differently: lastTitle to
            // the verify-number string resource, title to an empty string.
            lastTitle = getIntent().getExtras().getString("BUNDLE_TITLE", getResources().getString(R.string.verification_verify_number_title));
            title = getIntent().getExtras().getString("BUNDLE_TITLE", "");
            description = getIntent().getExtras().getString("BUNDLE_DESCRIPTION", "");
            closeWarn = getIntent().getExtras().getString("BUNDLE_CLOSE_WARN", "");

            customPhoneVerified = getIntent().getExtras().getBoolean("BUNDLE_CUSTOM_PHONE_VERIFIED", false);
            actionLabel = getIntent().getExtras().getString("BUNDLE_ACTION_LABEL", defaultActionLabel);
        }
        // Casts the application to FreeAccessManager, which throws ClassCastException if the
        // application is of another type.
        verifyApiManager = new VerifyApiManager((FreeAccessManager) getApplication(), appData);

        // getString returns null when present extras lack verifyUrl, and only then is the API
        // version update skipped.
        if (url != null) {
            verifyApiManager.updateApiVersion(url, latestVersion, updateType);
        }

        // On recreation the fragment manager restores the previous fragments itself, so adding one
        // here would show a second copy.
        if (savedInstanceState == null) {
            runFragment(customPhoneVerified);
        }
        // The cancel icon starts hidden. A fragment must call setCancelIconVisibility(true) to
        // show it.
        setCancelIconVisibility(false);
    }

    private void runVerifyAgreements() {
        executeFragmentReplaceTransaction(UserAgreementsFragment.newInstance(), false);
    }

    /**
     * The custom path shows the phone screen with the caller-supplied title, description and close
     * warning, and it bypasses the agreements and age checks.
     */
    private void runFragment(boolean customPhoneVerified) {
        if (!customPhoneVerified) {
            runVerifyFragment();
        } else {
            runCustomVerifyNumberFragment();
        }
    }

    /**
     * Screens are chosen in priority order: agreements, then age, then phone if unverified, else
     * mail. For example, verifyAgreements=false, verifyAge=false and phoneVerified=true open
     * EmailFragment with a new empty Bundle.
     */
    private void runVerifyFragment() {
        if (verifyAgreements) {
            runVerifyAgreements();
            return;
        }
        if (verifyAge) {
            runVerifyAge(appData, url, nick, password, canSkipAgeVerify, isSigned);
            return;
        }
        if (!phoneVerified) {
            runVerifyNumberFragment();
        } else {
            runVerifyMailFragment(new Bundle());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the last title a fragment set through changeTitle.
        changeTitle(lastTitle);
    }

    @Override
    public void changeTitle(String title) {
        lastTitle = title;
        toolbarTitle.setText(title);
    }

    @Override
    public void changeToolbarColor(int colorToolbarView, int colorStatusbar, int colorTitle) {
        toolbarBackgroundView.setBackgroundResource(colorToolbarView);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorStatusbar));
        toolbarTitle.setTextColor(ContextCompat.getColor(this, colorTitle));
        setSupportActionBar(toolbar);
    }


    @Override
    public void changeScreen(int screenCode, Bundle messageBundle) {
        refreshData(screenCode);
        switch (screenCode) {
            case VERIFY_NUMBER:
                runVerifyNumberFragment();
                break;
            case CHANGE_NUMBER:
                runVerifyNumberFragment();
                break;
            case CONFIRM_CODE:
                runCodeFragment(messageBundle);
                break;

            case VERIFY_AGE:
                runVerifyAge(appData, url, nick, password, canSkipAgeVerify, isSigned);
                break;
            case DELETE_ACC:
                runDeleteAccount(appData, url, nick, password, isSigned);
                break;
            case AGREEMENTS:
                runVerifyAgreements();
                break;

            case SUCCESS:
                runSuccessFragment(messageBundle);
                break;

            case VERIFY_MAIL:
                runVerifyMailFragment(messageBundle);
                break;
        }
    }

    /**
     * Writes the mail and both verification flags into the caller's bundle, so the bundle passed
     * in is modified and used as the fragment's arguments.
     */
    private void runVerifyMailFragment(Bundle messageBundle) {
        Fragment frg = new EmailFragment();
        messageBundle.putBoolean("BUNDLE_MAIL_VERIFIED", mailVerified);
        messageBundle.putBoolean("BUNDLE_NUMBER_VERIFIED", phoneVerified);
        messageBundle.putString("BUNDLE_MAIL", userData.getMail());
        frg.setArguments(messageBundle);
        executeFragmentReplaceTransaction(frg, false);
    }

    /**
     * Success goes on the back stack, so back returns to the previous screen unless a consumer
     * intercepts it.
     */
    private void runSuccessFragment(Bundle messageBundle) {
        messageBundle.putParcelable("BUNDLE_USER_DATA", userData);
        executeFragmentReplaceTransaction(SuccessFragment.newInstance(messageBundle), true);
    }

    @Override
    public void setCancelIconVisibility(boolean enable) {
        cancelIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // The listener reads buttonClickConsumer at click time, so a consumer registered after
            // the icon is shown still receives the press.
            cancelIcon.setOnClickListener((event) -> {
                if (buttonClickConsumer != null) {
                    buttonClickConsumer.cancelPressed();
                }
            });
        } else {
            cancelIcon.setOnClickListener(null);
        }
    }

    // Resets the verification flags according to the screen being opened
    @Override
    public void refreshData(int screenCode) {

        // AGREEMENTS, SUCCESS and VERIFY_MAIL have no case and leave the flags as they are.
        // VERIFY_AGE clears verifyAgreements, so back then finishes with a result instead of
        // logging out.
        switch (screenCode) {
            case VERIFY_NUMBER:
                changeNumber = true;
                verifyAgreements = false;
                break;

            case CHANGE_NUMBER:
                changeNumber = false;
                verifyNumber = true;
                verifyAgreements = false;
                break;

            case CONFIRM_CODE:
                changeNumber = false;
                verifyNumber = false;
                break;

            case VERIFY_AGE:
                changeNumber = false;
                verifyNumber = false;
                deleteAccount = false;
                verifyAge = true;
                verifyAgreements = false;
                break;

            case DELETE_ACC:
                changeNumber = false;
                verifyNumber = false;
                verifyAge = false;
                deleteAccount = true;
                break;

        }
    }

    @Override
    public VerifyAppData getAppData() {
        return appData;
    }

    @Override
    public UserData getUserData() {
        return userData;
    }


    private void runCustomVerifyNumberFragment() {
        Log.d(debugTag, "runCustomVerifyNumberFragment");
        // Passes false for isBadGuy and empty strings for mail, username and password. Only the
        // custom title, description and close warning are filled in.
        executeFragmentReplaceTransaction(PhoneNumberFragment.newInstance(false, userData.getPhone(), "", "", "", false, description, true, title, closeWarn,customPhoneVerified, actionLabel), false);
    }

    private void runVerifyNumberFragment() {
        Log.d(debugTag, "runVerifyNumberFragment");
        // Reads phone, mail, username and password from userData, so userData must be set before
        // this screen opens.
        executeFragmentReplaceTransaction(PhoneNumberFragment.newInstance(isBadGuy, userData.getPhone(), userData.getMail(), userData.getUsername(), userData.getPassword(), mailVerified, "", false, "", "", customPhoneVerified, actionLabel), false);
    }

    private void runCodeFragment(Bundle messageBundle) {
        executeFragmentReplaceTransaction(CodeFragment.newInstance(messageBundle), true);
    }


    private void runVerifyAge(VerifyAppData appData, String url, String nick, String password, boolean canSkipAgeVerify, boolean isSigned) {
        executeFragmentReplaceTransaction(AgeFragment.newInstance(appData, canSkipAgeVerify, isSigned, url, nick, password), false);
    }

    private void runDeleteAccount(VerifyAppData appData, String url, String nick, String password, boolean isSigned) {
        executeFragmentReplaceTransaction(DeleteAccountFragment.newInstance(appData, url, nick, password, isSigned), true);
    }

    /**
     * Replaces whatever is in the content container, using fades for enter, exit and pop. Only the
     * code, delete-account and success screens pass addToStack=true, so back pops to the previous
     * fragment only from those.
     */
    private void executeFragmentReplaceTransaction(Fragment frg, boolean addToStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out).replace(sk.sellevia.R.id.content, frg);
        if (addToStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // commit schedules the transaction rather than running it at once. Committing after state
        // is saved throws IllegalStateException.
        fragmentTransaction.commit();
    }

    @Override
    public void changeScreen(int screenCode) {
        // Passes a null bundle. The mail and success screens write into their bundle, so they need
        // the two-argument overload.
        changeScreen(screenCode, null);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment == null) {
            return;
        }
        Log.d("attached_f","Attached "+fragment.getClass());
    }

    @Override
    public void onBackPressed() {
        if (buttonClickConsumer != null) {
            if (!buttonClickConsumer.backPressed()) {
                super.onBackPressed();
            }
            return;
        }
        if (verifyAgreements) {
            restartAndLogout(true);
            return;
        }
        if (verifyAge) {
            // Result 5 means finishing without data. Result 6 also returns the nick and password
            // as BUNDLE_NICK and BUNDLE_PASS.
            if (!canSkipAgeVerify) {
                setResult(5);
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("BUNDLE_NICK", nick);
                returnIntent.putExtra("BUNDLE_PASS", password);
                setResult(6, returnIntent);
            }
            finish();
            return;
        }
        // Pops the fragment back stack if it has entries, otherwise finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onLongPollNewMessage(LongPollRequest.NewRpData newMessageData) {
    }

    @Override
    public void onLongPollRead(LongPollRequest.NotifyReadData readData) {

    }

    @Override
    public void onLongPollStartTyping(long who) {

    }

    @Override
    public void onLongPollFriendsCountChange(LongPollRequest.FriendsCountData friendsCountData) {

    }

    @Override
    public void onLongPollLongpollStateChange(boolean started) {

    }

    @Override
    public void onLongPollTotalRpCount(int cont) {

    }

    @Override
    public void onLongPollMeetingCountChange(LongPollRequest.MeetingCountData meetingCountData) {

    }

    @Override
    protected boolean skipLoginStateCheck() {
        return true;
    }

    @Override
    public void onLongPollFriendOnline(int id) {

    }

    @Override
    public void onLongPollVisitsCount(int cont) {

    }

    @Override
    public void onLongPollRpAttachmentAllowed(long amount) {

    }

    @Override
    public void onLongPollConnectivityChange(boolean connected) {

    }

    @Override
    public VerificationApiManager provideApiManager() {

        // This is the manager built in onCreate, so it is null if requested before onCreate runs.
        return verifyApiManager;
    }

    @Override
    public void registerBackPressListener(ButtonClickConsumer callback) {
        // Passing null clears the consumer: back presses fall back to the flag-based handling, and
        // cancel clicks do nothing.
        buttonClickConsumer = callback;
    }
}
