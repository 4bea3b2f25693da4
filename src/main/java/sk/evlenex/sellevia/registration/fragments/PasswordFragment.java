/*
 * Collects a password in a registration step, has the server validate it on a worker thread, and
 * on success asks the hosting activity to move on to the phone step. newInstance packs AppData and
 * UserData into the arguments, and onCreate unpacks them and builds the API manager. onCreateView
 * wires the views, the ErrorResultHandler and the listeners, so validatePassword depends on that
 * having run. The load flag blocks overlapping requests and sets the continue button's opacity
 * through handleContinueButton, which the worker thread posts back to the view. The host must
 * implement RegistrationSettingListener and is held only between onAttach and onDetach.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.location.api.model.AppData;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.location.handler.TypeResult;
import sk.evlenex.sellevia.registration.R;
import sk.evlenex.sellevia.registration.RegistrationSettingListener;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApiManager;
import sk.evlenex.sellevia.registration.util.KeyboardHandler;

public class PasswordFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate, so each parcelable is read back under the
     * name it was stored with.
     */
    private static final String ARG_APPDATA = "appData";
    private static final String ARG_USERDATA = "userData";

    private View baseview;
    private RegistrationSettingListener registrationSettingListener;
    private EditText password;
    private TextView registrationContinue;
    private View cancelWrapper;
    private View continueWrapper;
    private View passwordButton;
    private ImageView buttonPasswordImg;
    private TextView passwordCondition;
    private AppData appData;
    private UserData userData;
    /**
     * Flipped on every tap of the toggle button: while false a tap masks the text, while true a
     * tap reveals it.
     */
    private boolean visiblePassword = false;
    private RegistrationSelleviaApiManager registrationSelleviaApiManager;
    private ErrorResultHandler errorResultHandler;
    /**
     * True while a validation request is in flight; validatePassword ignores calls while it is
     * set, and the continue button is drawn at 0.3 alpha.
     */
    private boolean load = false;

    /**
     * Use this factory rather than the constructor, because onCreate reads both models from the
     * arguments it sets.
     */
    public static PasswordFragment newInstance(AppData appData, UserData userData) {
        PasswordFragment fragment = new PasswordFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_APPDATA, appData);
        args.putParcelable(ARG_USERDATA, userData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When no arguments were set, appData and userData both stay null.
        if (getArguments() != null) {
            appData = getArguments().getParcelable(ARG_APPDATA);
            userData = getArguments().getParcelable(ARG_USERDATA);
        }
        registrationSelleviaApiManager = new RegistrationSelleviaApiManager();
        // The Application object must implement GATracker, or this cast throws ClassCastException.
        GATracker gaTracker = (GATracker) getActivity().getApplication();
        gaTracker.trackScreenView("Registracia - heslo");

    }

    /**
     * Maps load to opacity, 0.3 while busy and 1.0 when idle; it touches a view, so the worker
     * thread posts it instead of calling it.
     */
    private void handleContinueButton() {
        if(load) {
            continueWrapper.setAlpha(0.3f);
        } else {
            continueWrapper.setAlpha(1.0f);
        }
    }

    /**
     * ColorStateList takes the first state set that matches, so the checked entry comes first and
     * the empty set catches every other state: a checked box gets checkedColor and an unchecked
     * one gets uncheckedColor.
     */
    public void setCheckBoxColor(CheckBox checkBox, int checkedColor, int uncheckedColor) {

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // unchecked
        };

        int[] colors = new int[]{
                checkedColor,
                uncheckedColor
        };

        CompoundButtonCompat.setButtonTintList(checkBox,new ColorStateList(states, colors));
    }

    /**
     * Sets load and dims the button, then on a new thread calls the blocking validation and either
     * navigates or routes the error. A second call while load is true does nothing, so repeated
     * taps or Enter presses send one request.
     */
    public void validatePassword() {
        if(!load) {

            load = true;
            continueWrapper.post(new Runnable() {
                public void run() {
                    handleContinueButton();
                }
            });

            new Thread( new Runnable() {
                public void run() {


                    // The screen has a single input, so its text fills both the password field and
                    // the repeat field that the validation receives.
                    userData.setPassword(password.getText().toString());
                    userData.setPasswordReprise(password.getText().toString());

                    Statusable result = registrationSelleviaApiManager.validationPassword(appData, userData);
                    // handleError runs for every result, OK included, but its classification is
                    // used only when the result is not OK.
                    TypeResult handle = errorResultHandler.handleError(result);
                    if(result == RestStatusValidation.OK) {
                        // The listener is read once into a local so that an onDetach on the main
                        // thread between the check and the call cannot null it.
                        RegistrationSettingListener listener = registrationSettingListener;
                        if (listener != null) {
                            listener.goToPhone();
                        }
                    } else {
                        handleErrorType(handle, result);
                    }

                    // load is cleared whatever the outcome, so the user can try again, and the
                    // opacity update is posted to the UI thread.
                    load = false;
                    continueWrapper.post(new Runnable() {
                        public void run() {
                            handleContinueButton();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * VisibleForUser errors go to the ErrorResultHandler for display, LocalError goes to
     * handleLocalError, and any other kind is dropped.
     */
    private void handleErrorType(TypeResult typeResult, Statusable result) {
        switch (typeResult) {
            case VisibleForUser:
                errorResultHandler.handleVisibleError(result);
                break;
            case LocalError:
                handleLocalError(result);
                break;
            default:
        }
    }

    private void handleLocalError(Statusable result) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_password, container, false);
        // The error handler is given the inflated view, so it exists only after onCreateView has
        // run.
        errorResultHandler = new ErrorResultHandler(getContext(), appData, view);
        password = (EditText) view.findViewById(R.id.password_text);
        cancelWrapper = view.findViewById(R.id.registration_cancel);
        continueWrapper = view.findViewById(R.id.registration_continue);
        passwordButton = view.findViewById(R.id.button_password);
        passwordCondition = (TextView) view.findViewById(R.id.registration_password_condition);
        buttonPasswordImg = (ImageView) view.findViewById(R.id.button_password_img);

        // The field starts with the transformation that leaves the text readable and with the
        // visibility icon.
        showPassword();

        
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The custom send action and IME_NULL, which is sent for the Enter key, both start
                // validation; returning true consumes the event.
                if (actionId == R.id.send ||
                        actionId == EditorInfo.IME_NULL) {
                    validatePassword();
                    handleContinueButton();
                    return true;
                }
                return false;
            }
        });



        continueWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatePassword();
            }
        });

        cancelWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registrationSettingListener.closeRegistration();
            }
        });

        // Prefills the field when userData already holds a password.
        if(userData.getPassword() != null) {
            password.setText(userData.getPassword());
        }

        passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(visiblePassword) {
                    showPassword();
                } else {
                    hidePassword();
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                password.setSelection(password.getText().length());
                visiblePassword = !visiblePassword;
            }
        });

        if (userData.getPassword() != null) {
            password.setText(userData.getPassword());
        }

        password.requestFocus();

        // Focus is requested first so the forced keyboard attaches to the password field.
        KeyboardHandler.forceOpenKeyboard(getActivity(), password);


        handleContinueButton();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive navigation callbacks.
        if (context instanceof RegistrationSettingListener) {
            registrationSettingListener = (RegistrationSettingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RegistrationSettingListener");
        }
    }

    public View getBaseView() {
        return baseview;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets the worker thread's null check skip navigation once the
        // fragment is detached.
        registrationSettingListener = null;
    }

    /**
     * Masks the text and shows the icon for the hidden state.
     */
    private void hidePassword() {
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        buttonPasswordImg.setBackground(getResources().getDrawable(R.drawable.ic_visibility_off));
    }

    /**
     * Shows the text in plain form and shows the icon for the visible state.
     */
    private void showPassword() {
        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        buttonPasswordImg.setBackground(getResources().getDrawable(R.drawable.ic_visibility));
    }
}
