/*
 * Collects gender, birth date and location for the registration step that the code names ASL, and
 * validates them with the server before moving on to the password step. Gender is picked on this
 * screen, while the date comes from DatePickerDialogFragment as a Message on a main-looper
 * Handler. The location is chosen on another screen through the listener and returned through
 * refreshUserData. The fields gender, date and location mirror userData: checkUserData copies
 * userData into the views, and checkCompleteAsl enables continue only when all three are set.
 * Continue calls validationAsl on a worker thread, guarded by the load flag, and on OK calls
 * goToPassword on the listener.
 */
package sk.evlenex.sellevia.registration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.location.api.model.registration.UserData;
import sk.evlenex.sellevia.location.handler.ErrorResultHandler;
import sk.evlenex.sellevia.location.handler.RestStatusValidation;
import sk.evlenex.sellevia.location.handler.Statusable;
import sk.evlenex.sellevia.location.handler.TypeResult;
import sk.evlenex.sellevia.registration.R;
import sk.evlenex.sellevia.registration.RefreshUserData;
import sk.evlenex.sellevia.registration.RegistrationSettingListener;
import sk.evlenex.sellevia.registration.api.RegistrationSelleviaApiManager;

public class WhoIsFragment extends Fragment implements RefreshUserData{

    private ImageView manImage, womanImage;
    private TextView manText, womanText;
    private String name;
    private View baseview;
    /**
     * -1 means no gender is chosen. 0 pairs with sex code "1" through selectMan, and 1 pairs with
     * code "2" through selectWoman.
     */
    private int gender = -1;
    /**
     * An empty string means not chosen, because checkCompleteAsl tests the length of date and
     * location.
     */
    private String date = "";
    private String location = "";
    private TextView location_edit;
    private RelativeLayout locations;
    private View manWrapper, womanWrapper,cancelWrapper, continueWrapper;
    private TextView dateView;
    private RegistrationSelleviaApiManager registrationSelleviaApiManager;
    private UserData userData;
    private AppData appData;
    private ErrorResultHandler errorResultHandler;
    private RegistrationSettingListener registrationSettingListener;
    private boolean load = false;
    private boolean completeAsl = false;
    private Handler handler;
    /**
     * Tag used for Log output.
     */
    private static String debugTag = "sk.evlenex.sellevia.registration.fragments.WhoIsFragment";
    private static String bundleName;
    /**
     * These stay -1 until the date picker reports a date. They are handed back to the picker so it
     * opens on the last chosen date.
     */
    private int day = -1;
    private int month= -1;
    private int year= -1;

    /**
     * appData is cast to the location model AppData so it can be stored as a Parcelable. Any other
     * AppData implementation makes this cast throw ClassCastException.
     */
    public static WhoIsFragment newInstance(AppData appData, UserData userData) {
        WhoIsFragment fragment = new WhoIsFragment();
        Bundle args = new Bundle();
        args.putParcelable("appData", (sk.evlenex.sellevia.location.api.model.AppData) appData);
        args.putParcelable("userData", userData);
        fragment.setArguments(args);
        return fragment;
    }

    public WhoIsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The value is read back as the common_api AppData type, which the parcelled object
            // must also implement.
            appData = (AppData) getArguments().getParcelable("appData");
            userData = (UserData) getArguments().getParcelable("userData");
            // The username is read once here and later appended to the title.
            name = userData.getUsername();
        }

        registrationSelleviaApiManager = new RegistrationSelleviaApiManager();
        ((GATracker) getActivity().getApplication()).trackScreenView("Registracia - ASL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(debugTag, "onCreateView");
        baseview = inflater.inflate(R.layout.fragment_whois, container, false);

        // The error handler is bound to the baseView child rather than the inflated root.
        View errorBase = baseview.findViewById(R.id.baseView);
        errorResultHandler = new ErrorResultHandler(getContext(), appData, errorBase);

        manImage = baseview.findViewById(R.id.man_image);
        womanImage = baseview.findViewById(R.id.woman_image);
        manText = baseview.findViewById(R.id.man_text);
        womanText = baseview.findViewById(R.id.woman_text);
        cancelWrapper = baseview.findViewById(R.id.registration_cancel);
        continueWrapper = baseview.findViewById(R.id.registration_continue);

        TextView nameView = baseview.findViewById(R.id.registration_title);


        // For the username "user1", this appends " user1?" to the title text from the layout.
        nameView.append(" " + name + "?");

        View dateWrapper = baseview.findViewById(R.id.date_wrapper);

        dateWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(view);
            }
        });

        dateView = baseview.findViewById(R.id.date_edit);

        manWrapper = baseview.findViewById(R.id.man_wrapper);
        womanWrapper = baseview.findViewById(R.id.woman_wrapper);

        locations = baseview.findViewById(R.id.location_wrapper);
        location_edit = baseview.findViewById(R.id.location_edit);

        manWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click listeners already run on the main thread, so runOnUiThread executes the
                // runnable at once, and the choice is saved before completeness is checked.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectMan();
                        checkCompleteAsl();
                    }
                });
            }
        });

        womanWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectWoman();
                        checkCompleteAsl();
                    }
                });
            }
        });

        locations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLocations();
            }
        });

        cancelWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrationSettingListener.closeRegistration();
            }
        });

        // The handler is bound to the main looper, so the picker's result updates the views on the
        // UI thread. It must exist before showDatePickerDialog is called, and it is created here.
        // Missing int keys read as 0.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                date = msg.getData().getString("setDate");
                day = msg.getData().getInt("setDay");
                month = msg.getData().getInt("setMonth");
                year = msg.getData().getInt("setYear");
                dateView.setText(date);
                dateView.setTextAppearance(getContext(), R.style.Registration_EditTextStyle);
                // The date is written into userData before checkUserData runs, because
                // checkUserData copies it from userData back into the date field.
                userData.setBirthDate(date);
                checkUserData();
            }
        };

        // Restores gender, location and date from userData when the step is shown again, and then
        // sets the state of continue.
        checkUserData();

        return baseview;
    }

    /**
     * For example, with gender 0 and a location chosen but date still empty, continue stays
     * disabled.
     */
    private void checkCompleteAsl() {
        if (date.length() > 0 && gender != -1 && location != null && location.length() > 0){
            enableContinue();
        } else  {
            disableContinueButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies only values that are present. A missing value never clears a field, and a sex code
     * other than "1" or "2" leaves gender unchanged.
     */
    public void checkUserData() {
        if (userData != null ) {
            if (userData.getSex() != null) {
                if (userData.getSex().equals("1")) {
                    selectMan();
                    gender = 0;
                }
                if (userData.getSex().equals("2")) {
                    selectWoman();
                    gender = 1;
                }
            }
            if (userData.getSaveLocation() != null && userData.getSaveLocation().length() > 0){
                location_edit.setText(userData.getSaveLocation());
                location = userData.getSaveLocation();
                location_edit.setTextAppearance(getContext(), R.style.Registration_EditTextStyle);
            }

            if (userData.getBirthDate() != null && userData.getBirthDate().length() > 0){
                dateView.setText(userData.getBirthDate());
                date = userData.getBirthDate();
                dateView.setTextAppearance(getContext(), R.style.Registration_EditTextStyle);
            }
        }
        checkCompleteAsl();
    }

    public View getBaseView() {
        return baseview;
    }

    /**
     * Each call installs a fresh listener. The full alpha is applied only after a 300 ms delay.
     */
    public void enableContinue() {
            continueWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These are checked on userData rather than on the fields, because the request
                    // sends userData. The first missing value is reported as a visible error and
                    // no request starts.
                    if (userData.getBirthDate() == null || userData.getSex() == null) {
                        if (userData.getBirthDate() == null) {
                            handleErrorType(TypeResult.VisibleForUser, RestStatusValidation.BirthDateEmpty);
                        } else if (userData.getSex() == null) {
                            handleErrorType(TypeResult.VisibleForUser, RestStatusValidation.SexInvalid);
                        }
                        return;
                    }

                    // While a request runs, the listener stays installed and handleContinueButton
                    // only dims the button, so this check alone stops a second request.
                    if (!load) {
                        load = true;
                        continueWrapper.post(new Runnable() {
                            @Override
                            public void run() {
                                handleContinueButton();
                            }
                        });

                        final Thread registrationThread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // validationAsl returns its status synchronously on this worker
                                // thread.
                                Statusable status = registrationSelleviaApiManager.validationAsl(appData, userData);
                                TypeResult typeResult = errorResultHandler.handleError(status);

                                if (status == RestStatusValidation.OK) {
                                    // A local copy means the null check and the call use the same
                                    // reference, even if onDetach clears the field on the main
                                    // thread in between.
                                    RegistrationSettingListener listener = registrationSettingListener;
                                    if (listener != null) {
                                        listener.goToPassword();
                                    }
                                } else {
                                    handleErrorType(typeResult, status);
                                }
                                // load is reset whether validation succeeded or failed, and the
                                // alpha is restored on the main thread.
                                load = false;

                                continueWrapper.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleContinueButton();
                                    }
                                });
                            }
                        });
                        registrationThread.start();
                    }
                }
            });
            continueWrapper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueWrapper.setAlpha(1);
                }
            }, 300L);
    }

    /**
     *
     * @param typeResult Type of the error returned for the request.
     */
    private void handleErrorType(TypeResult typeResult, Statusable status) {
        // LocalError goes to handleLocalError, which does nothing, so only VisibleForUser errors
        // reach the user.
        switch (typeResult) {
            case LocalError:
                handleLocalError(status);
                break;
            case VisibleForUser:
                errorResultHandler.handleVisibleError(status);
                break;
            default:
                break;
        }
    }

    private void handleLocalError(Statusable status) {
    }


    /**
     * The listener is removed at once, while dimming happens on a later main-thread pass.
     */
    private void disableContinueButton() {
        continueWrapper.post(new Runnable() {
            @Override
            public void run() {
                continueWrapper.setAlpha(0.3F);
            }
        });
        continueWrapper.setOnClickListener(null);
    }

    /**
     * Changes only the alpha, never the listener. Blocking presses during a request relies on the
     * load flag.
     */
    private void handleContinueButton() {
        if (load) {
            continueWrapper.setAlpha(0.3F);
        } else {
            continueWrapper.setAlpha(1);
        }
    }

    public void clickLocations() {
        openLocationWhisper();
    }

    /**
     * The chosen location comes back through refreshUserData.
     */
    private void openLocationWhisper() {
        registrationSettingListener.goToLocationWhisper();
    }

    /**
     * Writes sex code "1" into the shared userData so the choice survives a return to this step.
     * It then swaps both images and text styles and moves the selected state to the man wrapper.
     */
    public void selectMan() {
        userData.setSex("1");
        manImage.setBackground(getResources().getDrawable(R.drawable.muz_selected));
        manText.setTextAppearance(getContext(), R.style.Registration_Hint_text);
        hideWoman();
        gender = 0;
        manWrapper.setSelected(true);
        womanWrapper.setSelected(false);
    }

    /**
     * Mirror of selectMan for code "2".
     */
    public void selectWoman() {
        userData.setSex("2");
        womanImage.setBackground(getResources().getDrawable(R.drawable.zena_selected));
        womanText.setTextAppearance(getContext(), R.style.Registration_Hint_text);
        hideMan();
        gender = 1;
        manWrapper.setSelected(false);
        womanWrapper.setSelected(true);
    }

    public void hideMan() {
        manImage.setBackground(getResources().getDrawable(R.drawable.muz_notselected));
        manText.setTextAppearance(getContext(), R.style.Registration_Soft_Hint_text);
    }

    public void hideWoman() {
        womanImage.setBackground(getResources().getDrawable(R.drawable.zena_notselected));
        womanText.setTextAppearance(getContext(), R.style.Registration_Soft_Hint_text);
    }

    /**
     * Passes the current day, month and year, which are -1 when no date is set, and the handler
     * that receives the chosen date.
     */
    public void showDatePickerDialog(View v) {
        DatePickerDialogFragment newFragment = new DatePickerDialogFragment(handler);
        newFragment.setDate(day, month, year);
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here, before any listener call is made.
        if (context instanceof RegistrationSettingListener){
            registrationSettingListener = (RegistrationSettingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RegistrationSettingListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. The worker thread reads the field into a local and checks it for null
        // before use.
        registrationSettingListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-evaluates continue once the view hierarchy exists.
        checkCompleteAsl();
    }

    @Override
    public void refreshUserData(UserData refreshedData) {
        userData.setSaveLocation(refreshedData.getSaveLocation());
        location = refreshedData.getSaveLocation();
        if (refreshedData.getSaveLocation() != null){
            if (!refreshedData.getSaveLocation().equals("") ) {
                location_edit.setText(refreshedData.getSaveLocation());
                location_edit.setTextAppearance(getContext(), R.style.Registration_EditTextStyle);
            } else {
                location_edit.setText(getActivity().getResources().getText(R.string.registration_location));
            }
        }
        checkUserData();
    }
}
