/*
 * Collects a phone number in a registration step, validates it against the server on a worker
 * thread, and on success calls goToVopCheck on the host. An empty field is rejected locally as
 * PhoneIsEmtpy, and no request is sent. Arguments, the load flag and the listener lifecycle follow
 * the same pattern as the password step: onCreate reads the models, onCreateView builds the views
 * and the error handler, and the host is held from onAttach to onDetach. Gaining focus on the
 * field calls requestHint, and onActivityResult handles CREDENTIAL_PICKER_REQUEST either by
 * filling the field through phoneCredentials or by bringing the keyboard back.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.core.phone.SelleviaPhoneCredentials;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PhoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhoneFragment extends Fragment {

    private static final String ARG_APPDATA = "appData";
    /**
     * Request code that onActivityResult matches; any other code falls through the switch
     * untouched.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 1;
    private static final String ARG_USERDATA = "userData";

    private View baseview;
    private RegistrationSettingListener registrationSettingListener;
    private View continueWrapper;
    private View cancelWrapper;
    private EditText phoneText;
    private TextView hint;
    private TextView marketingCondition;
    private AppData appData;
    private UserData userData;
    private RegistrationSelleviaApiManager registrationSelleviaApiManager;
    private ErrorResultHandler errorResultHandler;
    private SelleviaPhoneCredentials phoneCredentials;
    /**
     * True while a phone validation is running; it blocks a second request and dims the continue
     * button.
     */
    private boolean load = false;

    public static PhoneFragment newInstance(AppData appData, UserData userData) {
        PhoneFragment fragment = new PhoneFragment();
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
        gaTracker.trackScreenView("Registracia - mobilne cislo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in baseview and is also the view handed to the
        // ErrorResultHandler.
        baseview = inflater.inflate(R.layout.fragment_phone, container, false);

        errorResultHandler = new ErrorResultHandler(getContext(), appData, baseview);
        phoneText = (EditText) baseview.findViewById(R.id.phone_text);
        continueWrapper = baseview.findViewById(R.id.registration_continue);
        cancelWrapper = baseview.findViewById(R.id.registration_cancel);

        cancelWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registrationSettingListener.closeRegistration();
            }
        });



        phoneText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The custom send action or IME_NULL from the Enter key validates and consumes the
                // event; other actions keep their default handling.
                if (actionId == R.id.send || actionId == EditorInfo.IME_NULL) {
                    validatePhone();
                    return true;
                }
                return false;
            }
        });

        continueWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatePhone();
            }
        });

        hint = (TextView) baseview.findViewById(R.id.registration_hint);

        // Every time the field gains focus, requestHint is called, including the focus set in
        // onResume.
        phoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    requestHint();
                }
            }
        });


        return baseview;
    }

    private void requestHint() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CREDENTIAL_PICKER_REQUEST:
                // On success, the credential ID returned by SelleviaPhoneCredentials becomes the
                // field's text, and focus is cleared from the field.
                if (resultCode == Activity.RESULT_OK) {
                    String phone = phoneCredentials.getCredentialID(data);
                    phoneText.setText(phone);
                    phoneText.clearFocus();
                } else {
                    // When the picker returns anything but RESULT_OK, the keyboard is brought back
                    // on the field and focus is restored so the number can be typed.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    if (phoneText != null) {
                        imm.showSoftInput(phoneText, 0);
                    }

                    phoneText.requestFocus();
                }

                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested each time the fragment resumes, which triggers the focus listener set
        // in onCreateView.
        phoneText.requestFocus();
    }

    /**
     * Requires non-empty text, then runs the same busy-flag and worker-thread flow as the password
     * step. For example, an empty field has length 0 and goes straight to
     * handleErrorType(VisibleForUser, PhoneIsEmtpy).
     */
    private void validatePhone() {
        if(phoneText.getText().length() > 0) {
            if (!load) {
                load = true;

                continueWrapper.post(new Runnable() {
                    public void run() {
                        // The keyboard is hidden on the UI thread before the button is dimmed.
                        KeyboardHandler.hideKeyboard(getActivity());
                        handleContinueButton();
                    }
                });

                new Thread(new Runnable() {
                    public void run() {

                        // The raw field text is stored as entered, without trimming or formatting.
                        userData.setPhone(phoneText.getText().toString());

                        Statusable result = registrationSelleviaApiManager.validationPhone(appData, userData);

                        TypeResult handle = errorResultHandler.handleError(result);
                        if (result == RestStatusValidation.OK) {
                            // The listener is read once into a local so that a concurrent onDetach
                            // cannot null it between the check and the call.
                            RegistrationSettingListener listener = registrationSettingListener;
                            if (listener != null) {
                                listener.goToVopCheck();
                            }
                        } else {
                            handleErrorType(handle, result);
                        }
                        // load is cleared whatever the outcome, and the restored opacity is posted
                        // back to the UI thread.
                        load = false;
                        continueWrapper.post(new Runnable() {
                            public void run() {
                                handleContinueButton();
                            }
                        });

                    }
                }).start();
            }
        } else{
            handleErrorType(TypeResult.VisibleForUser, RestStatusValidation.PhoneIsEmtpy);
        }
    }

    /**
     * Visible errors are shown through the ErrorResultHandler, local errors go to
     * handleLocalError, and other kinds are ignored.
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

    /**
     * Shows the state of load as opacity: 0.3 while a request runs and 1.0 otherwise.
     */
    private void handleContinueButton() {
        if(load) {
            continueWrapper.setAlpha(0.3f);
        } else {
            continueWrapper.setAlpha(1.0f);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws unless the host implements RegistrationSettingListener, which both navigation
        // callbacks and the cancel button rely on.
        if (context instanceof RegistrationSettingListener) {
            registrationSettingListener = (RegistrationSettingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RegistrationSettingListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the reference is cleared, a validation that finishes after detach skips navigation
        // instead of calling a stale host.
        registrationSettingListener = null;
    }

}
