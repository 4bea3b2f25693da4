/*
 * Shows a password-only login screen for an account whose nick and photo arrive in the fragment
 * arguments. onCreateView reads those arguments and wires the password field, where a text watcher
 * fades the round login button in and out. onViewCreated shows a placeholder avatar, then loads
 * the photo through Picasso into a CustomTarget that swaps it in or falls back to the placeholder.
 * A click on the button first logs off a stored user flagged for log-off, then calls the inherited
 * login with the nick and password and disables the UI. The "other account" link makes
 * LoginActivity drop the switch and log out.
 */
package sk.evlenex.sellevia.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eu.inloop.android.util.Views;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.sellevia.R;

public class LoginRoomsFragment extends LoginBaseFragment {

    private static String debugTag = LoginRoomsFragment.class.getName();
    EditText passwordInput;
    TextView userName;
    String userPhotoUrl;
    ImageView userPhoto;
    ImageView loginButton;
    int userSex;
    /**
     * Picasso holds a Target only through a weak reference, so this field keeps the strong
     * reference that lets the load callbacks arrive.
     */
    private CustomTarget target;
    private View logOtherAcc;

    /**
     * Create new instance of {@link LoginRoomsFragment}
     *
     * @return new instance
     */
    public static LoginRoomsFragment createInstance(boolean logoff, boolean clearInstanceId, boolean userBlocked, Uri serializableDeepLink) {
        // Only the three flags and the deep-link Uri are written here, under fixed keys; the Uri
        // goes in with putParcelable because Uri is Parcelable.
        LoginRoomsFragment m = new LoginRoomsFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_BOOLEAN_LOGOUT", logoff);
        args.putBoolean("ARG_BOOLEAN_CLEAR_INSTANCE_ID", clearInstanceId);
        args.putBoolean("ARG_BOOLEAN_USER_BLOCKED", userBlocked);
        args.putParcelable("ARG_SERIALIZABLE_URI", serializableDeepLink);
        m.setArguments(args);
        LogManager.d("Creating login fragment - logout:" + logoff);
        return m;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View result = inflater.inflate(R.layout.rooms_switch_login, container, false);

        passwordInput = (EditText) result.findViewById(R.id.switch_from_rooms_password);
        userName = (TextView) result.findViewById(R.id.switch_nick_label);
        logOtherAcc = result.findViewById(R.id.logOtherAccWrapper);
        Views.setSansSerifFontOnPasswordEditText(passwordInput);
        userPhoto = (ImageView) result.findViewById(R.id.user_header);
        loginButton = (ImageView) result.findViewById(R.id.switch_rooms_confirm);
        loginButton.setOnClickListener(clickListener);
        // An ImageView takes no android:enabled from its layout: it starts disabled here, and the
        // text watcher enables it once there is a password.
        loginButton.setEnabled(false);

        // getString returns null and getInt returns 0 for an absent key; onViewCreated treats a
        // null or empty URL as no photo, and sex 0 falls through to the neutral placeholder.
        userPhotoUrl = getArguments().getString("USER_PHOTO");
        userSex = getArguments().getInt("SELLEVIA_USER_SEX");
        String loginNick = getArguments().getString("LOGIN_NAME");
        userName.setText(loginNick);
        runFromOtherApp = true;

        LoginTextWatcher watcher = new LoginTextWatcher();
        this.passwordInput.addTextChangedListener(watcher);
        this.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the Enter key or the IME Done action submits, but only while the button
                // is enabled, so an empty field never logs in; returning false leaves the event
                // unconsumed.
                if (((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE)
                        && loginButton.isEnabled()) {
                    loginButton.performClick();
                }
                return false;
            }
        });

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The placeholder goes up first so something shows while the photo loads; a loaded bitmap
        // replaces it and a failed load sets it again.
        setAvatar(userSex);

        if (userPhotoUrl != null && !userPhotoUrl.equals("")) {
            userPhoto.setTag(target);
            loadUserPhoto(userPhotoUrl);
        } else {
            setAvatar(userSex);
        }

        // Asks for the soft keyboard to be shown with this window, so the focused password field
        // is ready for typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        logOtherAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch flag is cleared before logoutMiestnosti runs; both casts need the
                // host to be a LoginActivity, or they throw ClassCastException.
                AnalyticsTracker.trackClick(getString(R.string.analytics_connector), getString(R.string.log_other_acc));
                ((LoginActivity) getActivity()).setRunSwitchFromRooms(false);
                ((LoginActivity) getActivity()).logoutMiestnosti();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // passwordInput is null until onCreateView has run, so focus is requested only once the
        // view exists.
        if (passwordInput != null) {
            passwordInput.requestFocus();
        }
    }

    /**
     * Each call makes a new target and stores it in the field, and the image is cropped to a
     * circle before it reaches the ImageView.
     */
    private void loadUserPhoto(String userPhotoUrl) {
        target = new CustomTarget();
        PicassoUtils.with(getActivity())
                .load(userPhotoUrl)
                .transform(new CircleTransformation())
                .into(target);
    }

    /**
     * onClick listener for login button
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.switch_rooms_confirm) {

                final SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());
                // A stored user flagged for log-off is logged out first; the login with the typed
                // password runs right after in the same click.
                if(user != null && user.isShouldLogOff()) {
                    logOut(user, true, clearedInstanceId);
                }

                String name = getUserName().trim();
                String password = getUserPassword();
                login(name, password);
                // The button and field stay disabled and the button faded out until enableUi is
                // called.
                disableUi();
            }
        }
    };

    @Override
    protected void enableUi() {
        // Restores both controls and fades the button back in, undoing every step of disableUi.
        loginButton.setEnabled(true);
        passwordInput.setEnabled(true);
        fadeInLoginButton();
    }

    @Override
    protected void disableUi() {
        loginButton.setEnabled(false);
        passwordInput.setEnabled(false);
        fadeOutLoginButton();
    }

    @Override
    protected String getUserName() {
        return userName.getText().toString().trim();
    }

    @Override
    protected String getUserPassword() {
        // The password is trimmed here, but the text watcher checks the untrimmed length, so a
        // field of only spaces enables the button and sends an empty password.
        return passwordInput.getText().toString().trim();

    }

    /**
     * This screen has no name field and keeps the password, so this and the next two overrides are
     * empty and base-class calls to them do nothing.
     */
    @Override
    protected void clearNameInput() {

    }

    @Override
    protected void clearPasswordInput() {

    }

    @Override
    protected void handleViewsVisibility(Bundle arguments) {

    }

    // 2 = woman, 1 = man, anything else gets the neutral placeholder
    private void setAvatar(int sex) {
        if (sex == 2) {
            userPhoto.setImageResource(R.drawable.ic_placeholder_w_c);
        } else if (sex == 1) {
            userPhoto.setImageResource(R.drawable.ic_placeholder_m_c);
        } else {
            userPhoto.setImageResource(sk.evlenex.sellevia.roomcore.R.drawable.ic_placeholder_e_small_circle);
        }
    }

    private void fadeInLoginButton() {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise; the view is made visible while the 500 ms fade from alpha 0 to 1 plays.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set the animation
                AlphaAnimation animation;
                animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                loginButton.startAnimation(animation);
                loginButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fadeOutLoginButton() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set the animation
                AlphaAnimation animation;
                animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(500);
                loginButton.startAnimation(animation);
                // The fade from alpha 1 to 0 still plays after the view is set INVISIBLE, and the
                // button stays hidden when it ends.
                loginButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    private final class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Visibility, not the enabled state, decides when to act, so only crossing between
            // empty and non-empty starts a fade: typing "a" enables and fades in, typing "b" does
            // nothing, and deleting both disables and fades out.
            if (passwordInput.getText().length() > 0) {
                if (loginButton.getVisibility() != View.VISIBLE) {
                    loginButton.setEnabled(true);
                    fadeInLoginButton();
                }

            } else {
                if (loginButton.getVisibility() == View.VISIBLE) {
                    loginButton.setEnabled(false);
                    fadeOutLoginButton();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private class CustomTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            userPhoto.setVisibility(View.VISIBLE);
            // The view is made visible before the bitmap replaces the placeholder.
            userPhoto.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            setAvatar(userSex);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
