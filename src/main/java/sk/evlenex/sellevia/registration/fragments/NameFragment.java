/*
 * Collects the nickname in a registration flow and moves on only after the server accepts it.
 * Continue or the keyboard action calls goToWhoIs, which sets the shared load flag, dims the
 * button and, on a plain thread, copies the text into userData, requests free access when appData
 * has no token and starts VersionTask. Depending on the update type, VersionTask runs
 * CheckUserNameTask or asks the host to show an update or service dialog. The name check either
 * passes the nick to the host's goToWhoIs or shows an error, including clickable suggested nicks
 * when the name is taken. The host activity must implement RegistrationSettingListener and
 * UpdateApp.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.FreeAccessManager;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.location.handler.TypeResult;
import sk.evlenex.sellevia.registration.R;
import sk.evlenex.sellevia.registration.RegistrationSettingListener;
import sk.evlenex.sellevia.registration.UpdateApp;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApi;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApiManager;

/**
 * {@link NameFragment} class.
 * <p>Fragment to ask user about name.</p>
 */

public class NameFragment extends Fragment {

    private TextView registrationHint;
    private TextView registrationEditHint;
    private EditText name;

    /**
     * Box holding up to three suggested nicks, made visible only when the server reports that the
     * name already exists.
     */
    private View possibleNickWrapper;
    private TextView possibleNickOne;
    private TextView possibleNickTwo;
    private TextView possibleNickThree;

    private View baseView;
    private View cancelWrapper;
    private View continueWrapper;
    private View baseViewForSnackBar;
    /**
     * Built in onCreateView from appData and the snackbar anchor view; it sorts each status into a
     * TypeResult and shows errors the user should see.
     */
    private ErrorResultHandler errorResultHandler;

    private RegistrationSettingListener registrationSettingListener;
    private UpdateApp updateApp;
    private AppData appData;
    private UserData userData;
    private RegistrationSelleviaApiManager registrationSelleviaApiManager;

    /**
     * Holds the running name check so onPause can cancel it; only CheckUserNameTask instances are
     * stored here.
     */
    private AsyncTask checkTask;
    /**
     * True from a continue request until the name check ends, the version call fails or the
     * optional update dialog is shown; it blocks repeat requests and sets the button's alpha.
     */
    private boolean load;
    /**
     * Set once the optional update dialog has been shown, so the next continue skips it and goes
     * straight to the name check.
     */
    private boolean checkVersion = false;
    /**
     * The activity cached in onCreate, used for colour lookups inside listeners and the UI-thread
     * runnable.
     */
    private Context context;
    private TextView registrationContinue;

    public NameFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param appData  Fundamental data for all call to api.
     * @param userData Data about user.
     * @return A new instance of fragment NameFragment.
     */
    public static NameFragment newInstance(AppData appData, UserData userData) {
        NameFragment fragment = new NameFragment();
        Bundle args = new Bundle();
        // The cast requires appData to be the parcelable AppData from the location model; any
        // other AppData implementation throws ClassCastException here.
        args.putParcelable("appData", (sk.evlenex.sellevia.location.api.model.AppData) appData);
        args.putParcelable("userData", userData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the arguments from newInstance both fields stay null, and onCreateView then
        // fails when it reads userData.
        if (getArguments() != null) {
            appData = getArguments().getParcelable("appData");
            userData = getArguments().getParcelable("userData");
        }
        registrationSelleviaApiManager = new RegistrationSelleviaApiManager();
        context = getActivity();
        ((GATracker) (getActivity()).getApplication()).trackScreenView("Registracia - nick");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_name, container, false);
        baseViewForSnackBar = baseView.findViewById(R.id.baseView);
        errorResultHandler = new ErrorResultHandler(getContext(), appData, baseViewForSnackBar);
        name = (EditText) baseView.findViewById(R.id.name_text);
        cancelWrapper = baseView.findViewById(R.id.registration_cancel);
        continueWrapper = baseView.findViewById(R.id.registration_continue);
        name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the layout's send action id or IME_NULL, the id reported for an Enter
                // key press; this path calls goToWhoIs without the length check the continue
                // button applies.
                if (actionId == R.id.send || actionId == EditorInfo.IME_NULL) {
                    goToWhoIs();
                    return true;
                }
                return false;
            }
        });
        cancelWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrationSettingListener.closeRegistration();
            }
        });
        continueWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least four characters are needed: "abcd" continues, "abc" shows NickTooShort
                // and empty text shows NickEmpty; null text also ends in NickTooShort.
                if (name.getText() != null && name.getText().length() > 3) {
                    goToWhoIs();
                } else {
                    if (name.getText() != null && name.getText().length() == 0) {
                        handleErrorType(TypeResult.VisibleForUser, RestStatusValidation.NickEmpty);
                    } else {
                        handleErrorType(TypeResult.VisibleForUser, RestStatusValidation.NickTooShort);
                    }
                }
            }
        });
        possibleNickWrapper = baseView.findViewById(R.id.possible_nicks_wrapper);
        possibleNickOne = (TextView) baseView.findViewById(R.id.possible_nick_one);
        possibleNickTwo = (TextView) baseView.findViewById(R.id.possible_nick_two);
        possibleNickThree = (TextView) baseView.findViewById(R.id.possible_nick_three);
        registrationEditHint = (TextView) baseView.findViewById(R.id.registration_edit_hint);
        registrationHint = (TextView) baseView.findViewById(R.id.registration_hint);
        // Prefills the nick kept in userData, for example when the user comes back to this step.
        if (userData.getUsername() != null) {
            name.setText(userData.getUsername());
        }
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restores the normal hint and black colours that handleLocalError turned
                // red for a taken name.
                registrationEditHint.setText(getResources().getString(R.string.registration_edit_hint_name));
                registrationEditHint.setTextColor(context.getResources().getColor(R.color.registration_tint_black));
                name.setTextColor(context.getResources().getColor(R.color.registration_black));
            }
        });
        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name.requestFocus();
    }

    private void goToWhoIs() {
        // The load flag makes repeated taps ignored while a version or name check is still
        // running.
        if (!load) {
            load = true;
            // Posting to the view runs the alpha change on the UI thread, since the request work
            // that follows is not on it.
            continueWrapper.post(new Runnable() {
                @Override
                public void run() {
                    handleContinueButton();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // userData is updated first because the name validation request reads the nick
                    // from userData.
                    userData.setUsername(name.getText().toString());
                    // The free access request is made on this background thread before VersionTask
                    // starts, so the version call follows it.
                    if (appData.getAccess_token() == null) {
                        getFreeAccess();
                    }
                    new VersionTask().execute();
                }
            }).start();
        }
    }

    /**
     * Method which holds validate user nick.
     */
    private void validateUserName() {
        // Runs on the CheckUserNameTask background thread; the manager's status is classified by
        // errorResultHandler, and only RestStatusValidation.OK advances.
        Statusable statusable = registrationSelleviaApiManager.validationUserName(appData, userData);
        TypeResult typeResult = errorResultHandler.handleError(statusable);
        if (statusable == RestStatusValidation.OK) {
            // Copied to a local because onDetach can set the field to null between the null check
            // and the call.
            RegistrationSettingListener listener = registrationSettingListener;
            if (listener != null) {
                listener.goToWhoIs(userData.getUsername());
            }
        } else {
            handleErrorType(typeResult, statusable);
        }
        // load is cleared whatever the outcome, so the user can press continue again after an
        // error.
        load = false;
        continueWrapper.post(new Runnable() {
            @Override
            public void run() {
                handleContinueButton();
            }
        });
    }

    /**
     * Method which handle next button.
     */
    private void handleContinueButton() {
        // 0.3 alpha dims the button while a request is in progress; 1.0 restores it.
        if (load) {
            continueWrapper.setAlpha(0.3f);
        } else {
            continueWrapper.setAlpha(1.0f);
        }
    }

    /**
     * Getter which return base view.
     *
     * @return Base view.
     */
    public View getBaseView() {
        return baseView;
    }

    private void handleErrorType(TypeResult typeResult, Statusable statusable) {
        // Only VisibleForUser and LocalError trigger any reaction; other TypeResult values are
        // ignored here.
        switch (typeResult) {
            case VisibleForUser:
                errorResultHandler.handleVisibleError(statusable);
                break;
            case LocalError:
                handleLocalError(statusable);
                break;
        }
    }

    private void handleLocalError(Statusable statusable) {
        // Reached from the background name check, so the view changes are wrapped in
        // runOnUiThread; nothing happens without at least one suggestion.
        if (statusable == RestStatusValidation.NickExistTakeNext && userData.getPotencialNextName() != null && userData.getPotencialNextName().size() > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    possibleNickWrapper.setVisibility(View.VISIBLE);
                    name.setTextColor(context.getResources().getColor(R.color.registration_red_text));
                    registrationHint.setText(getResources().getString(R.string.registration_hint_exist_name));
                    registrationEditHint.setTextColor(context.getResources().getColor(R.color.registration_red_text));
                    registrationEditHint.setText(getResources().getString(R.string.registration_edit_hint_exist_name));
                    // Each filled slot copies its nick into the field and moves the cursor to its
                    // end; with two suggestions only the first two slots are set and the third
                    // keeps what it had.
                    if (userData.getPotencialNextName().size() >= 1) {
                        possibleNickOne.setText(userData.getPotencialNextName().get(0));
                        possibleNickOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                name.setText(possibleNickOne.getText());
                                name.setSelection(name.getText().length());
                            }
                        });
                    }
                    if (userData.getPotencialNextName().size() >= 2) {
                        possibleNickTwo.setText(userData.getPotencialNextName().get(1));
                        possibleNickTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                name.setText(possibleNickTwo.getText());
                                name.setSelection(name.getText().length());
                            }
                        });
                    }
                    // The third slot is filled only when exactly three names came back.
                    if (userData.getPotencialNextName().size() == 3) {
                        possibleNickThree.setText(userData.getPotencialNextName().get(2));
                        possibleNickThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                name.setText(possibleNickThree.getText());
                                name.setSelection(name.getText().length());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getFreeAccess() {
        ((FreeAccessManager) (getActivity()).getApplication()).getFreeAccess(appData);
    }

    /**
     * Runs validateUserName off the UI thread; started only from VersionTask.onPostExecute.
     */
    class CheckUserNameTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            validateUserName();
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both interfaces are required; a host lacking either one makes attach throw a
        // RuntimeException.
        if (context instanceof RegistrationSettingListener) {
            registrationSettingListener = (RegistrationSettingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RegistrationSettingListener");
        }
        if (context instanceof UpdateApp) {
            updateApp = (UpdateApp) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UpdateApp");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the references lets VersionTask see that the fragment is detached and stop
        // without calling the host.
        registrationSettingListener = null;
        updateApp = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the running name check.
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
    }

    /**
     * Fetches the app version in the background, then branches on
     * RegistrationSelleviaApi.getTypeUpdate, not on the returned status object.
     */
    class VersionTask extends AsyncTask<Void, Void, Statusable> {
        @Override
        protected Statusable doInBackground(Void... voids) {
            return registrationSelleviaApiManager.getVersion(appData);
        }

        @Override
        protected void onPostExecute(Statusable result) {
            // A detached fragment only releases the load flag, so nothing is shown.
            if (updateApp == null) {
                load = false;
                return;
            }
            if (result == RestStatusValidation.OK) {
                switch (RegistrationSelleviaApi.getTypeUpdate()) {
                    // Type 0 validates the name at once; type 1 first shows the optional update
                    // dialog and validates on the next continue; types 2 and 3 show the host's API
                    // update or service dialog.
                    case 0:
                        checkTask = new CheckUserNameTask().execute();
                        break;
                    case 1:
                        if (!checkVersion) {
                            handleButton();
                            updateApp.showUpdateDialogAPP();
                            checkVersion = true;
                        } else {
                            checkTask = new CheckUserNameTask().execute();
                        }
                        break;
                    case 2:
                        updateApp.showUpdateDialogAPI();
                        break;
                    case 3:
                        updateApp.showServiceDialogAPP();
                        break;
                }
            } else {
                // A failed version call is classified and shown like a name error, and the button
                // is re-enabled.
                TypeResult typeResult = errorResultHandler.handleError(result);
                handleErrorType(typeResult, result);
                handleButton();
            }
        }

        /**
         * Clears load and restores the button's alpha on the UI thread.
         */
        private void handleButton() {
            load = false;
            continueWrapper.post(new Runnable() {
                @Override
                public void run() {
                    handleContinueButton();
                }
            });
        }
    }
}
