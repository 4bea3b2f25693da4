/*
 * Lets the user pick a birth date no later than sixteen years before today, submits it for age
 * verification and then finishes the hosting activity with a result. The date picker is built in
 * onCreate, the views are bound in onViewCreated, and the repository and both use cases are wired
 * in onActivityCreated from the host activity, which must implement VerifyApiManagerHolder and
 * VerifyNavigator. The chosen date is kept in lastDate, which gates the confirm button and is
 * re-applied in onResume. Confirming runs the signed or the unsigned use case depending on
 * isSigned, and SignedAgeVerifyObserver turns the outcome into an activity result or an error
 * shown by ErrorResultHandler.
 */
package sk.evlenex.sellevia.verification.screen;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.api.ErrorUtils;
import sk.evlenex.sellevia.verification.api.ResponseMaper;
import sk.evlenex.sellevia.verification.api.RestStatusVerification;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.api.VerifyApiManagerHolder;
import sk.evlenex.sellevia.verification.handler.ErrorResultHandler;
import sk.evlenex.sellevia.verification.handler.RestStatusVerificationParser;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.evlenex.sellevia.verification.repository.Statusable;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyAgeSignedUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.VerifyAgeUnsignedUseCase;

public class AgeFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; both methods must use the
     * same key for each value.
     */
    private static final String BUNDLE_CAN_SKIP = "BUNDLE_CAN_SKIP";
    private static final String BUNDLE_IS_SIGNED = "BUNDLE_IS_SIGNED";
    private static final String BUNDLE_URL = "BUNDLE_URL";
    private static final String BUNDLE_NICK = "BUNDLE_NICK";
    private static final String BUNDLE_PASSWORD = "BUNDLE_PASSWORD";
    private static final String BUNDLE_APP_DATA = "BUNDLE_APP_DATA";

    /**
     * canSkip picks both the label of the skip view and the result code sent when it is pressed;
     * isSigned picks the use case and whether the SelleviaApi client is fetched.
     */
    private boolean canSkip = false;
    private boolean isSigned = false;
    private ScrollView scrollView;
    private TextView skipView;
    private TextView ageInput;
    private DatePickerDialog datePickerDialog;
    private View confirmView;
    private SelleviaApi selleviaApiManager = null;
    VerificationRepository verificationRepository;
    private VerificationApiManager verifyApiManager = null;
    VerifyAgeSignedUseCase verifyAgeSigned;
    VerifyAgeUnsignedUseCase verifyAgeUnsigned;
    private View removeAccountView;
    private VerifyNavigator verifyNavigator;
    /**
     * The chosen birth date, with a zero-based month as the picker reports it, or null when
     * nothing is chosen; confirmAge does nothing while it is null.
     */
    private DateHolder lastDate;
    /**
     * Scroll offset saved in onPause and restored in onResume. Like lastDate, it is held only in a
     * field, so it lasts as long as this fragment instance but is not written to the saved
     * instance state.
     */
    private int lastScrollY;
    private RestStatusVerificationParser verificationStatusParser;

    private ErrorResultHandler errorHandler;
    private View rootView;
    private String url;
    private String nick;
    private String password;

    private VerifyAppData appData;

    /**
     * Puts every value into the argument bundle so the framework can recreate the fragment with
     * the same state; appData goes in through putParcelable.
     */
    public static AgeFragment newInstance(VerifyAppData appData, boolean canSkip, boolean isSigned, String url, String nick, String password) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(BUNDLE_CAN_SKIP, canSkip);
        arguments.putBoolean(BUNDLE_IS_SIGNED, isSigned);
        arguments.putString(BUNDLE_URL, url);
        arguments.putString(BUNDLE_NICK, nick);
        arguments.putString(BUNDLE_PASSWORD, password);
        arguments.putParcelable(BUNDLE_APP_DATA, appData);
        AgeFragment fragment = new AgeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built before the arguments are read and needs getActivity(), which is
        // available because onCreate runs after onAttach.
        buildDatePicker(this, Calendar.getInstance());

        // Missing keys fall back to false or the empty string, so without these arguments the
        // fragment acts as unsigned and not skippable; appData has no default and can be null.
        canSkip = getArguments().getBoolean(BUNDLE_CAN_SKIP, false);
        isSigned = getArguments().getBoolean(BUNDLE_IS_SIGNED, false);
        url = getArguments().getString(BUNDLE_URL, "");
        nick = getArguments().getString(BUNDLE_NICK, "");
        password = getArguments().getString(BUNDLE_PASSWORD, "");
        appData = getArguments().getParcelable(BUNDLE_APP_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.age_verification_layout, container, false);

        // Both helpers are created with each new view, so they are rebuilt whenever the view is
        // recreated.
        errorHandler = new ErrorResultHandler(appData, rootView);

        verificationStatusParser = new RestStatusVerificationParser();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initClickListeners();
        // Confirm starts disabled and dimmed; only onDateSet enables it.
        enableConfirmButton(false);
        setNegativeButtonText(canSkip);
    }


    private void initClickListeners() {
        ageInput.setOnClickListener(view -> showDatePicker());

        skipView.setOnClickListener(view -> skipAgeVerification());

        removeAccountView.setOnClickListener(view -> deleteAccount());

        confirmView.setOnClickListener(view -> confirmAge());
    }

    private void initViews(View view) {
        skipView = view.findViewById(R.id.age_skip);
        confirmView = view.findViewById(R.id.age_confirm_view);
        removeAccountView = view.findViewById(R.id.age_delete_account);
        ageInput = view.findViewById(R.id.age_input_view);
        scrollView = view.findViewById(R.id.scroll_root);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // selleviaApiManager is only fetched for signed users. For unsigned users it stays null and
        // is passed to the repository as null.
        if (isSigned) {
            selleviaApiManager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        }

        verifyApiManager = ((VerifyApiManagerHolder) getActivity()).provideApiManager();
        verificationRepository = new VerificationRepositoryImpl(verifyApiManager, selleviaApiManager);

        // Both use cases share one repository, run on TaskExecutor and deliver on UIThread; they
        // are released in onDestroy.
        verifyAgeSigned = new VerifyAgeSignedUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
        verifyAgeUnsigned = new VerifyAgeUnsignedUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement VerifyNavigator or this cast throws ClassCastException;
        // it is cached before onCreate for onResume and deleteAccount.
        verifyNavigator = (VerifyNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        verifyNavigator.setCancelIconVisibility(false);
        verifyNavigator.refreshData(4);
        verifyNavigator.changeTitle(getResources().getString(R.string.verification_verify_age));
        verifyNavigator.changeToolbarColor(
                R.color.verification_white,
                android.R.color.black,
                android.R.color.black
        );

        // Restores the offset captured by onPause; on the first resume lastScrollY is 0, so the
        // view starts at the top.
        scrollView.setScrollY(lastScrollY);

        // A recreated view starts with the placeholder and a disabled button from onViewCreated,
        // so a kept date is pushed through onDateSet again to rewrite the label and re-enable
        // confirm. The DatePicker argument is not read by onDateSet.
        if (lastDate != null) {
            onDateSet(datePickerDialog.getDatePicker(), lastDate.year(), lastDate.month(), lastDate.day());
        } else {
            clearDateInput();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lastScrollY = scrollView.getScrollY();
    }

    /**
     * Restores the placeholder, dims it, disables confirm and forgets the date, which puts the
     * screen back in the state where confirmAge ignores clicks.
     */
    private void clearDateInput() {
        String text = getResources().getString(R.string.pick_date);
        ageInput.setText(text);
        ageInput.setAlpha(0.5f);
        enableConfirmButton(false);
        lastDate = null;
    }

    @Override
    public void onDestroyView() {
        // Closes an open picker before the view goes away; the dialog object itself stays in the
        // field, because onCreate does not run again when only the view is recreated.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        verifyAgeSigned.dispose();
        verifyAgeUnsigned.dispose();
    }

    private void showDatePicker() {
        datePickerDialog.show();
    }

    private void skipAgeVerification() {
        // The result code follows canSkip, matching the label from setNegativeButtonText: continue
        // when skipping is allowed, logout otherwise. No Intent is attached in either case.
        if (canSkip) {
            quitActivityWithResult(6, null);
        } else {
            quitActivityWithResult(5, null);
        }
    }

    private void deleteAccount() {
        // Leaves the screen change to the host activity instead of finishing; the meaning of the
        // screen number lies in the VerifyNavigator implementation.
        verifyNavigator.changeScreen(5);
    }

    private void confirmAge() {
        // lastDate is null before the first pick and after clearDateInput, so a click then sends
        // nothing.
        if (lastDate == null) {
            return;
        }
        if (isSigned) {
            verifyAgeAsSignedUser();
        } else {
            verifyAgeAsUnsignedUser();
        }
    }

    /**
     * Turns the picker's zero-based month into a one-based one for the request; a March pick
     * stored as month 2 is sent as 3. Only the date is sent on this path.
     */
    private void verifyAgeAsSignedUser() {
        verifyAgeSigned.execute(new SignedAgeVerifyObserver(isSigned),
                new VerifyAgeSignedUseCase.Params(
                        lastDate.day(),
                        lastDate.month() + 1,
                        lastDate.year()
                ));
    }

    /**
     * Same month conversion as the signed path, with the nick and password from the arguments sent
     * along with the date.
     */
    private void verifyAgeAsUnsignedUser() {
        verifyAgeUnsigned.execute(new SignedAgeVerifyObserver(isSigned),
                new VerifyAgeUnsignedUseCase.Params(
                        lastDate.day,
                        lastDate.month + 1, lastDate.year,
                        this.nick, this.password
                ));
    }

    /**
     * Does nothing once the fragment is detached, because setResult and finish both need the
     * activity. A non-null intent becomes the result data, as with the credentials on an unsigned
     * success.
     */
    private void quitActivityWithResult(int codeAbort0, Intent intent) {
        if (getActivity() == null) {
            return;
        }
        if (intent != null) {
            getActivity().setResult(codeAbort0, intent);
        } else {
            getActivity().setResult(codeAbort0);
        }
        getActivity().finish();
    }

    private void setNegativeButtonText(boolean canSkip) {
        skipView.setText(canSkip ? R.string.continue_text : R.string.logout);
    }

    private void enableConfirmButton(boolean enable) {
        confirmView.setEnabled(enable);
        if (enable) {
            confirmView.setAlpha(1.0f);
        } else {
            confirmView.setAlpha(0.5f);
        }
    }

    /**
     * Opens the picker on today's month and day sixteen years back and makes that same day the
     * latest selectable date; with the current year Y, no birth date after that day in year Y−16
     * can be picked. dateActual is the same Calendar object as date, so the Calendar passed in is
     * moved to that earlier day. lastDate is cleared because a new dialog has no selection.
     */
    private void buildDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar date) {

        int minYear = date.get(Calendar.YEAR) - 16;
        int minMonth = date.get(Calendar.MONTH);
        int minDay = date.get(Calendar.DAY_OF_MONTH);

        lastDate = null;

        datePickerDialog = new DatePickerDialog(getActivity(), listener, minYear, minMonth, minDay);

        Calendar dateActual = date;
        dateActual.set(minYear, minMonth, minDay);
        datePickerDialog.getDatePicker().setMaxDate(dateActual.getTime().getTime());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month, so 1 is added for the displayed text only; the
        // DateHolder keeps the zero-based value, and the verify methods add 1 when they build
        // their params.
        String date = getResources().getString(R.string.date_formatted, dayOfMonth, monthOfYear + 1, year);
        ageInput.setText(date);
        ageInput.setAlpha(1.0f);
        enableConfirmButton(true);
        lastDate = new DateHolder(dayOfMonth, monthOfYear, year);
    }

    /**
     * Handles one verification call for both the signed and the unsigned path; the flag is
     * captured per observer, so the branch taken matches the path that started the request.
     */
    private class SignedAgeVerifyObserver extends DisposableObserver<BaseResult> {
        private final boolean isSigned;

        SignedAgeVerifyObserver(boolean isSigned) {
            this.isSigned = isSigned;
        }

        @Override
        public void onNext(BaseResult result) {
            Log.d("SignedAgeVerifyObserver", "onNext");
            // A signed request finishes with -1, the value of Activity.RESULT_OK, as soon as any
            // result arrives, without checking its status.
            if (isSigned) {
                quitActivityWithResult(-1, null);
            } else {
                // For an unsigned request the response is mapped to a status; only
                // RestStatusVerification.OK finishes the activity, and any other status is shown
                // by the error handler while the screen stays open.
                Statusable status = ResponseMaper.toStatus(result);
                if (status == RestStatusVerification.OK) {

                    // ok, age verified => log in
                    Intent intent = new Intent();
                    intent.putExtra(BUNDLE_NICK, nick);
                    // The password goes under the key BUNDLE_PASS, not the BUNDLE_PASSWORD
                    // argument key, so whoever reads this result must use that exact key.
                    intent.putExtra("BUNDLE_PASS", password);
                    quitActivityWithResult(-1, intent);

                } else {
                    errorHandler.handleError(status, getActivity());
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // The failure is turned into a Statusable by ErrorUtils with the API manager's error
            // converter and shown like a non-OK response; the activity is not finished.
            Statusable status = ErrorUtils.parseError(error, verifyApiManager.getErrorConverter());
            errorHandler.handleError(status, getActivity());
        }

        @Override
        public void onComplete() {
            Log.d("SignedAgeVerifyObserver", "onComplete");
        }
    }

    /**
     * Immutable day, month and year triple whose month is zero-based as the picker delivers it.
     * The fields are package-visible and are read directly by verifyAgeAsUnsignedUser.
     */
    public static class DateHolder {

        final int day;
        final int month;
        final int year;

        DateHolder(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }

        public int day() {
            return day;
        }

        public int month() {
            return month;
        }

        public int year() {
            return year;
        }
    }
}
