/*
 * Username and password login screen built on LoginBaseFragment. Two conditions gate the login
 * button: a text watcher enables it only while both fields hold text, and Enter or Done in the
 * password field clicks it only when it is enabled. On click, the trimmed credentials are copied
 * into the LoginActivity user data when present. The click then calls the inherited login and
 * switches the UI to a loading state. The overridden hooks (enableUi, disableUi, the getters and
 * the clear methods) supply the fields and UI state to the base class. The register and
 * forgot-password links start RegistrationActivity for a result and a browser view.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.inloop.android.util.Views;
import eu.inloop.azetlogin.cache.CacheService;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.registration.RegistrationActivity;
import sk.sellevia.R;

public class LoginFragment extends LoginBaseFragment {

    private static String debugTag = LoginFragment.class.getName();
    /**
     * The argument keys below are written into the bundle by createInstance or
     * setRegisteredUsername and read back in the lifecycle methods.
     */
    private static final String ARG_BOOLEAN_RESET_PIN = "ARG_BOOLEAN_RESET_PIN";
    private static final String ARG_BOOLEAN_LOGOUT = "ARG_BOOLEAN_LOGOUT";
    private static final String ARG_BOOLEAN_CLEAR_INSTANCE_ID = "ARG_BOOLEAN_CLEAR_INSTANCE_ID";
    private static final String ARG_BOOLEAN_USER_BLOCKED = "ARG_BOOLEAN_USER_BLOCKED";
    /**
     * Despite the key name, the Uri is stored as a Parcelable.
     */
    private static final String ARG_SERIALIZABLE_URI = "ARG_SERIALIZABLE_URI";
    private static final String ARG_REGISTERED_USERNAME = "ARG_REGISTERED_USERNAME";

    /**
     * Opened through an ACTION_VIEW intent by the forgot-password link, so an external app handles
     * it.
     */
    private static final String URL_FORGOT_PASS = "http://login.example/obnova-hesla?isWap=1";

    /**
     * All pending callbacks and messages on this handler are dropped in onPause.
     */
    private final Handler mHandler = new Handler();

    private View mProgressBar;
    private EditText mEdtLogin;
    private EditText mEdtPassword;
    private RelativeLayout loginButton;
    private TextView mTxtLoginInfo;
    private View mBtnRegister;
    private View mLogo;
    private RelativeLayout loaderWrapper;
    private TextView loginBtnText;

    /**
     * Unsubscribed in onStop, before super.onStop.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private Bitmap bitmapPhoto;
    private Animation animFadeIn;
    private Animation animFadeOut;

    private ImageView userPhoto;

    private String userPhotoUrl;

    private int userSex;

    /**
     * All four flags and the Uri go into the arguments. The reset-pin flag hides the logo when the
     * view is created.
     */
    public static LoginFragment createInstance(boolean resetPin, boolean logOut, boolean clearInstanceId, boolean blocked, Uri outerUri) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BOOLEAN_RESET_PIN, resetPin);
        args.putBoolean(ARG_BOOLEAN_LOGOUT, logOut);
        args.putBoolean(ARG_BOOLEAN_CLEAR_INSTANCE_ID, clearInstanceId);
        args.putBoolean(ARG_BOOLEAN_USER_BLOCKED, blocked);
        args.putParcelable(ARG_SERIALIZABLE_URI, outerUri);
        fragment.setArguments(args);

        LogManager.d("Creating login fragment - logout:" + logOut + ", resetPing:" + resetPin);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login, container, false);
        mEdtLogin = (EditText) view.findViewById(R.id.login_name);
        mEdtPassword = (EditText) view.findViewById(R.id.login_password);
        Views.setSansSerifFontOnPasswordEditText(mEdtPassword);
        mBtnRegister = view.findViewById(R.id.login_register);
        mProgressBar = view.findViewById(R.id.progressBar);
        mLogo = view.findViewById(R.id.login_logo);
        loaderWrapper = (RelativeLayout) view.findViewById(R.id.loaderWrapper);
        loginBtnText = (TextView) view.findViewById(R.id.log_text);


        mBtnRegister.setOnClickListener(clickListener);
        view.findViewById(R.id.forgot_password).setOnClickListener(clickListener);

        getArguments().getString("LOGIN_NAME");

        loginButton = (RelativeLayout) view.findViewById(R.id.login);
        loginButton.setOnClickListener(clickListener);
        // The button starts disabled. LoginTextWatcher enables it once both fields contain at
        // least one character.
        loginButton.setEnabled(false);

        LoginTextWatcher textWatcher = new LoginTextWatcher();
        mEdtLogin.addTextChangedListener(textWatcher);
        mEdtPassword.addTextChangedListener(textWatcher);

        // Returning false lets the editor also run its default handling for the action after the
        // simulated click.
        mEdtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                if (loginButton.isEnabled()) {
                    loginButton.performClick();
                }
            }
            return false;
        });

        // In reset-pin mode the logo starts hidden. handleViewsVisibility shows it again when it
        // is called with the same flag.
        if (getArguments().getBoolean(ARG_BOOLEAN_RESET_PIN)) {
            mLogo.setVisibility(View.GONE);
        } else {
            mLogo.setVisibility(View.VISIBLE);
        }

        // Only the fade-in keeps its end state (fill after). The fade-out reverts when it
        // finishes.
        animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_2);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_2);
        animFadeIn.setFillEnabled(true);
        animFadeIn.setFillAfter(true);

        return view;
    }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
       // onlyLoginTextScreen is inherited. Prefilling and focus handling happen only when it is
       // null.
       if (onlyLoginTextScreen == null) {
           String registeredUsername = getArguments().getString(ARG_REGISTERED_USERNAME);
           if (!Util.isEmpty(registeredUsername)) {
               mEdtLogin.setText(registeredUsername);
               // The key is removed after use, so recreating the view does not fill the name
               // again. A fresh setRegisteredUsername call is needed for that.
               getArguments().remove(ARG_REGISTERED_USERNAME);
               mEdtPassword.requestFocus();

               // Focus moves to the password field and the keyboard is forced open, because only
               // the password is left to type.
               Util.showKeyboardForced(getActivity(), mEdtPassword);
           } else {
               mEdtLogin.clearFocus();
               mEdtPassword.clearFocus();
               mEdtPassword.setFocusable(true);
           }
       }
   }

    /**
     * Needs arguments to exist, as createInstance sets them. The value takes effect at the next
     * onViewCreated.
     */
    public void setRegisteredUsername(String registeredUsername) {
        getArguments().putString(ARG_REGISTERED_USERNAME, registeredUsername);
    }

   /**
    * Locks the inputs and the register link, dims the button to 0.75, shows the loader and swaps
    * the button text. The button itself stays enabled.
    */
   private void loginUi() {
    mBtnRegister.setEnabled(false);
        mEdtLogin.setEnabled(false);
        mEdtPassword.setEnabled(false);
        loginButton.setAlpha(0.75F);
        loaderWrapper.setVisibility(View.VISIBLE);
        loginBtnText.setText(getString(R.string.login_btn_text));
    }

    @Override
    protected void enableUi() {
        mBtnRegister.setVisibility(View.VISIBLE);
        mEdtLogin.setEnabled(true);
        mBtnRegister.setEnabled(true);
        if(mEdtLogin.getText() != null && mEdtLogin.getText().length() >= 3 && mEdtPassword.getText() != null && mEdtPassword.getText().length() >= 3){
            loginButton.setAlpha(1F);
        }
        loaderWrapper.setVisibility(View.GONE);
        loginBtnText.setText(getString(R.string.log_acc));
        mEdtPassword.setEnabled(true);
    }

    @Override
    protected void disableUi() {
        mBtnRegister.setEnabled(false);
        mEdtLogin.setEnabled(false);
        mEdtPassword.setEnabled(false);
        loginButton.setAlpha(0.3F);
    }

    @Override
    protected String getUserName() {
        return mEdtLogin.getText().toString().trim();
    }

    @Override
    protected String getUserPassword() {
        // The password is trimmed as well, so leading and trailing spaces are never sent.
        return mEdtPassword.getText().toString().trim();
    }

    @Override
    protected void handleViewsVisibility(Bundle arguments) {
        if(arguments.getBoolean(ARG_BOOLEAN_RESET_PIN, false)) {
            mLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clearNameInput() {
        // Setting empty text fires the text watcher, which disables the button. The inherited
        // login value is reset too.
        mEdtLogin.setText("");
        login = null;
    }

    @Override
    protected void clearPasswordInput() {
        mEdtPassword.setText("");
        password = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        mCompositeSubscription.unsubscribe();
        super.onStop();
    }

    /**
     * Marks the stored user for logoff and persists it. The next login click then logs that user
     * out before logging in.
     */
    private void couldNotLogout() {
        SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());
        if (user != null) {
            user.setShouldLogOff(true);
            user.save(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(debugTag, "onResume");
    }

    /**
     * One listener serves the login, register and forgot-password views and dispatches on the view
     * id. It does nothing while detached, since every branch needs the activity.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (getActivity() == null)
                return;
            if (id == R.id.login) {
                SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());

                // A pending logoff flag forces logOut before the new login. It passes the
                // inherited clearedInstanceId.
                if (user != null && user.isShouldLogOff()) {
                    logOut(user, true, clearedInstanceId);
                }

                if (mEdtLogin == null || mEdtPassword == null) {
                    return;
                }
                login = mEdtLogin.getText().toString().trim();
                password = mEdtPassword.getText().toString().trim();

                // The entered credentials are mirrored into the host's user data only when the
                // host is a LoginActivity and that data exists.
                if (getActivity() instanceof LoginActivity) {
                    LoginActivity activity = (LoginActivity) getActivity();
                    if (activity.getUserData() != null) {
                        activity.getUserData().setUsername(login);
                        activity.getUserData().setPassword(password);
                    }
                }
                // login is called before loginUi, so the credentials are read from the fields
                // while they are still enabled.
                login(login, password);
                loginUi();
            } else if (id == R.id.login_register) {
                // The cache is cleared and the keyboard hidden before RegistrationActivity starts
                // with request code 403 and the "app" extra.
                CacheService.getInstance().clearCache();

                if (mEdtLogin != null) Util.hideKeyboard(getActivity(), mEdtLogin);

                Intent intent = new Intent(getActivity(), RegistrationActivity.class);
                intent.putExtra("app", "sellevia");
                startActivityForResult(intent, 403);
            } else if (id == R.id.forgot_password) {
                Intent forgotPassIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_FORGOT_PASS));
                // The intent starts only if some activity can handle it, which avoids
                // ActivityNotFoundException when no browser is installed.
                if (forgotPassIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(forgotPassIntent);
                }
            }
        }
    };

    /**
     * Its constructor resolves the colors through getResources, so it must be created while the
     * fragment is attached, as onCreateView ensures.
     */
    private final class LoginTextWatcher implements TextWatcher {


        private final int colorEnabled;

        private final int colorDisabled;

        private LoginTextWatcher() {
            colorEnabled = getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.erik_text_blue);
            colorDisabled = getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.login_submit_disabled);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Untrimmed lengths are used here. A single space in each field enables the button,
            // even though the getters would return empty strings.
            final boolean enabled = (mEdtLogin.getText().length() > 0) && (mEdtPassword.getText().length() > 0);
            if (enabled) {
                loginButton.setEnabled(true);
                // Opacity is changed only when it differs from the target, to avoid redundant
                // updates. runOnUiThread runs the change at once when already on the UI thread.
                if ((loginButton.getAlpha() != 1F) && (getActivity() != null)) {
                    getActivity().runOnUiThread(() -> loginButton.setAlpha(1F));
                }
            } else {
                if ((loginButton.getAlpha() != 0.3F) && (getActivity() != null)) {
                    getActivity().runOnUiThread(() -> loginButton.setAlpha(0.3F));
                }
                loginButton.setEnabled(false);
            }

        }
    }
}
