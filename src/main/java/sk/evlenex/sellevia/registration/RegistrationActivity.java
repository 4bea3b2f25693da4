/*
 * Runs registration as a series of step fragments in one content container, and each step moves on
 * by calling back one of the goTo methods. AppData and UserData are taken from the intent extras,
 * or created when they are missing, and both are handed to every step's newInstance. The name step
 * is added on resume with no back stack entry. The who-is step is tagged and named "whoIS", and
 * later steps replace it on the back stack. A location chosen on the whisper screen is stored in
 * locationTemp before the stack is popped to "whoIS", and onBackStackChanged then writes that
 * location into UserData and refreshes the who-is fragment.
 */
package sk.evlenex.sellevia.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sk.evlenex.sellevia.common_api.ContributeAppData;
import sk.evlenex.sellevia.location.LocationApiManager;
import sk.evlenex.sellevia.location.LocationSettingsListener;
import sk.evlenex.sellevia.location.api.LocationApi;
import sk.evlenex.sellevia.location.api.model.AppData;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.fragments.LocationWhispFragment;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApi;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApiManager;
import sk.evlenex.sellevia.registration.fragments.NameFragment;
import sk.evlenex.sellevia.registration.fragments.PasswordFragment;
import sk.evlenex.sellevia.registration.fragments.PhoneFragment;
import sk.evlenex.sellevia.registration.fragments.VopCheckFragment;
import sk.evlenex.sellevia.registration.fragments.WebViewFragment;
import sk.evlenex.sellevia.registration.fragments.WhoIsFragment;
import sk.evlenex.sellevia.registration.util.KeyboardHandler;
import sk.evlenex.sellevia.updaterapp.DialogBuilder;

public class RegistrationActivity extends AppCompatActivity implements RegistrationSettingListener, LocationSettingsListener, FragmentManager.OnBackStackChangedListener, UpdateApp, LocationApiManager {
    /**
     * Set to this in onCreate, so the posted Runnables can pass it to KeyboardHandler.
     */
    private Activity activity;
    private String app;
    private AppData appData;
    private ErrorResultHandler errorResultHandler;
    /**
     * Location returned from the whisper screen. It is never cleared, so every later back-stack
     * change that lands on whoIS writes it into UserData again.
     */
    private String locationTemp;
    /**
     * Set only by goToWhoIs; while it is null, onResume adds the name step whenever the container
     * is empty.
     */
    private String name;
    private String password;
    private RegistrationSelleviaApiManager registrationSelleviaApiManager;
    private Toolbar toolbar;
    private UserData userData;
    public static final String selleviaApp = "sellevia";
    public static final String bundleApp = "app";
    public static final String bundleTitleForHardDialog = "title";
    public static final String bundleMessageForSoftDialog = "message";
    private static String debugTag = "sk.evlenex.sellevia.registration.RegistrationActivity";
    public static final String miestnostiApp = "miestnosti";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);

        getWindow().setNavigationBarColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
        getWindow().setStatusBarColor(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));

        // The theme is set before setContentView so that the layout inflates with the registration
        // styles.
        setTheme(R.style.Registration_AppTheme);
        setContentView(R.layout.activity_registration);
        this.activity = this;
        if (getIntent().getExtras() != null) {
            this.appData = getIntent().getExtras().getParcelable("appData");
            this.userData = getIntent().getExtras().getParcelable("userData");
            this.app = getIntent().getExtras().getString("app");
        }
        // A new AppData is also handed to the application, which must implement ContributeAppData
        // or this cast throws ClassCastException.
        if (this.appData == null) {
            this.appData = new AppData();
            ((ContributeAppData) getApplication()).setAppData(this.appData);
        }
        // A new UserData stays local and is shared only through the fragments' newInstance calls.
        if (this.userData == null) {
            this.userData = new UserData();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        // Must come before getSupportActionBar, which otherwise returns null and makes the next
        // call throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.registrationSelleviaApiManager = new RegistrationSelleviaApiManager();
        // The toolbar starts hidden; only runWhisperFragment shows it.
        this.toolbar.setVisibility(8);
        // The listener makes onBackStackChanged run after every pop, including the pop to "whoIS"
        // after a location is chosen.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only search and view actions are handled, each with a short toast; other actions do
        // nothing.
        if ("android.intent.action.SEARCH".equals(intent.getAction())) {
            Toast.makeText(this, "Searching by: " + intent.getStringExtra("query"), 0).show();
        } else if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Toast.makeText(this, "Suggestion: " + intent.getDataString(), 0).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // name stays null until goToWhoIs, so until then NameFragment is added on resume when the
        // content is empty. It is not put on the back stack, so back from it leaves the activity.
        if (this.name == null && getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            runNameFragment();
        }
        // Rebuilt on every resume, using whichever view has focus then, which may be null.
        this.errorResultHandler = new ErrorResultHandler(this, this.appData, getCurrentFocus());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void runNameFragment() {
        NameFragment fragment = NameFragment.newInstance(this.appData, this.userData);
        getSupportFragmentManager();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment);
        // Allowing state loss lets the step appear even after state is saved, but the transaction
        // is not kept if the activity is later restored.
        transaction.commitAllowingStateLoss();
        Log.d(debugTag, "runNameFragment");
    }

    private void runWhoIsFragment() {
        // Posted through runOnUiThread so that callers on another thread can start the step; on
        // the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeyboardHandler.hideKeyboard(RegistrationActivity.this.activity);
                WhoIsFragment whois = WhoIsFragment.newInstance(RegistrationActivity.this.appData, RegistrationActivity.this.userData);
                RegistrationActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = RegistrationActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4097);
                // The "whoIS" tag and back-stack name are matched by onBackStackChanged and popped
                // to by both location callbacks, so all of them must keep the same string.
                transaction.replace(R.id.content, (Fragment) whois, "whoIS");
                transaction.addToBackStack("whoIS");
                transaction.commitAllowingStateLoss();
                Log.d(RegistrationActivity.debugTag, "runWhoIsFragment");
            }
        });
    }

    /**
     * Not posted through runOnUiThread like the who-is, phone, password and vop steps; the url
     * from goToWebView passes through unchanged.
     */
    private void runWebView(String url) {
        WebViewFragment vopWebView = WebViewFragment.newInstance(url);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(4097);
        transaction.replace(R.id.content, (Fragment) vopWebView);
        // A back-stack entry with no name, so back returns to the step underneath.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        Log.d(debugTag, "runWebViewFragment");
    }

    private void runPhoneFragment() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The phone and password steps open the keyboard, while the who-is and vop steps
                // close it.
                KeyboardHandler.showKeyboard(RegistrationActivity.this.activity);
                RegistrationActivity.this.getSupportFragmentManager();
                PhoneFragment phoneFragment = PhoneFragment.newInstance(RegistrationActivity.this.appData, RegistrationActivity.this.userData);
                FragmentTransaction transaction = RegistrationActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4097);
                transaction.replace(R.id.content, (Fragment) phoneFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                Log.d(RegistrationActivity.debugTag, "runPhoneFragment");
            }
        });
    }

    private void runPasswordFragment() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeyboardHandler.showKeyboard(RegistrationActivity.this.activity);
                RegistrationActivity.this.getSupportFragmentManager();
                PasswordFragment passwordFragment = PasswordFragment.newInstance(RegistrationActivity.this.appData, RegistrationActivity.this.userData);
                FragmentTransaction transaction = RegistrationActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4097);
                transaction.replace(R.id.content, (Fragment) passwordFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                Log.d(RegistrationActivity.debugTag, "runPasswordFragment");
            }
        });
    }

    private void runVopCheckFragment() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeyboardHandler.hideKeyboard(RegistrationActivity.this.activity);
                RegistrationActivity.this.getSupportFragmentManager();
                VopCheckFragment vopCheckFragment = VopCheckFragment.newInstance(RegistrationActivity.this.appData, RegistrationActivity.this.userData);
                FragmentTransaction transaction = RegistrationActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4097);
                transaction.replace(R.id.content, (Fragment) vopCheckFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                Log.d(RegistrationActivity.debugTag, "vopCheckFragment");
            }
        });
    }

    private void runWhisperFragment() {
        // The toolbar is changed directly, before the posted transaction, so this method has to be
        // called on the UI thread.
        this.toolbar.setVisibility(0);
        this.toolbar.setNavigationIcon(R.drawable.ic_registration_arrow_back);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so it pops the whisper screen and hides
                // the toolbar again.
                RegistrationActivity.this.onBackPressed();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeyboardHandler.showKeyboard(RegistrationActivity.this.activity);
                RegistrationActivity.this.getSupportFragmentManager();
                LocationWhispFragment searchFragment = LocationWhispFragment.newInstance(RegistrationActivity.this.appData, RegistrationActivity.this.userData, 1);
                FragmentTransaction transaction = RegistrationActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4097);
                transaction.replace(R.id.content, (Fragment) searchFragment);
                transaction.addToBackStack("locationTemp");
                transaction.commitAllowingStateLoss();
                Log.d(RegistrationActivity.debugTag, "runLocationWhispFragment");
            }
        });
    }

    @Override
    public void goToPassword() {
        runPasswordFragment();
    }

    @Override
    public void goToWhoIs(String name) {
        // name is stored before the switch, and from then on onResume no longer adds the name
        // step.
        this.name = name;
        runWhoIsFragment();
    }

    private void closeKeyboard(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hidden after every back press, whichever step was showing.
        this.toolbar.setVisibility(8);
    }

    @Override
    public void goToVopCheck() {
        runVopCheckFragment();
    }

    @Override
    public void goToPhone() {
        runPhoneFragment();
    }

    @Override
    public void goToLocationWhisper() {
        runWhisperFragment();
    }

    @Override
    public void goToWebView(String link) {
        runWebView(link);
    }

    @Override
    public void closeRegistration() {
        // The launching activity sees result code 402 with an empty intent when registration is
        // closed this way.
        setResult(402, new Intent());
        finish();
    }

    @Override
    public void onBackStackChanged() {
        Log.i(debugTag, "onBackStackChanged");
        // The fragment now in the container, once the back-stack change has been applied.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Both a "whoIS" tag and a stored location are needed. When a location is returned, the
        // pop lands here with the who-is fragment on top.
        if (currentFragment != null && currentFragment.getTag() != null && currentFragment.getTag().equals("whoIS") && this.locationTemp != null) {
            this.userData.setSaveLocation(this.locationTemp);
            // The who-is fragment must implement RefreshUserData, or this cast throws
            // ClassCastException.
            RefreshUserData refresh = (RefreshUserData) currentFragment;
            refresh.refreshUserData(this.userData);
        }
    }

    @Override
    public void goToWhoIsFromLocation(String location) {
        // locationTemp must be set before the pop, because onBackStackChanged reads it when the
        // pop finishes.
        this.locationTemp = location;
        this.toolbar.setVisibility(8);
        // Flag 0 removes only the entries above "whoIS" and keeps the who-is step itself on the
        // stack.
        getSupportFragmentManager().popBackStack("whoIS", 0);
    }

    @Override
    public void showUpdateDialogAPI() {
        // Skips building a dialog when a fragment tagged TAG_UPDATE_DIALOG already exists, so
        // repeated calls do not stack dialogs.
        if (getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG") == null) {
            DialogBuilder newDialog = new DialogBuilder();
            newDialog.buildHardDialog("");
            newDialog.showDialogWithTag(this);
        }
    }

    @Override
    public void showUpdateDialogAPP() {
        // Logs the newest version that RegistrationSelleviaApi holds before the soft dialog is
        // considered.
        Log.v("latestVersion", "" + RegistrationSelleviaApi.getNewestVersion());
        if (getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG") == null) {
            DialogBuilder newDialog = new DialogBuilder();
            newDialog.buildSoftDialog();
            newDialog.showDialogWithTag(this);
        }
    }

    @Override
    public void showServiceDialogAPP() {
        getSupportFragmentManager().findFragmentByTag("TAG_UPDATE_DIALOG");
    }

    @Override
    public LocationApi getLocationApi() {
        // Returns the manager built in onCreate, so every caller gets the same instance for the
        // life of the activity.
        return this.registrationSelleviaApiManager;
    }

    @Override
    public void goToFromLocation(String location) {
        // Does the same steps as goToWhoIsFromLocation: it stores the location, hides the toolbar
        // and pops back to "whoIS".
        this.locationTemp = location;
        this.toolbar.setVisibility(8);
        getSupportFragmentManager().popBackStack("whoIS", 0);
    }
}
