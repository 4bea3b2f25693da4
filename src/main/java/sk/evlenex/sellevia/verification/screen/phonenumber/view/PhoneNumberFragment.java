/*
 * Runs the phone-number step of verification: it reads its arguments, builds a presenter, and
 * prefills a country spinner and a number input from a previously known number. Each country pick
 * and each edit is passed to the presenter, which calls back through PhoneNumberView to update the
 * validation icon, error text, send button and loader, or to move to the SMS-code or email screen.
 * The lifecycle order matters: onCreate builds the presenter, onViewCreated binds the widgets and
 * attaches the view, and onActivityCreated supplies the navigator that later navigation and
 * onResume use. Back and cancel presses always open a skip dialog whose confirm button finishes
 * the host activity.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.api.VerifyApiManagerHolder;
import sk.evlenex.sellevia.verification.helper.navigation.NavigationButtonListener;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.screen.code.view.CodeFragment;
import sk.evlenex.sellevia.verification.screen.phonenumber.Util;
import sk.evlenex.sellevia.verification.screen.phonenumber.adapter.CountryCodeAdapter;
import sk.evlenex.sellevia.verification.screen.phonenumber.listener.CountryCodeSpinnerSelectListener;
import sk.evlenex.sellevia.verification.screen.phonenumber.listener.NumberInputChangeListener;
import sk.evlenex.sellevia.verification.screen.phonenumber.model.CountryCode;
import sk.evlenex.sellevia.verification.screen.phonenumber.presenter.PhoneNumberPresenter;
import sk.evlenex.sellevia.verification.screen.skip.SkipDialogBuilder;

public class PhoneNumberFragment extends Fragment implements PhoneNumberView, CountryCodeSpinnerSelectListener.CountryCodeSelectListener,
        NumberInputChangeListener.NumberChangeTarget, NavigationButtonListener.ButtonClickConsumer {

    /**
     * Argument keys; the title, custom-phone-verified and action-label keys are written and read
     * as inline literals instead, so both places must keep the same strings.
     */
    private static final String BUNDLE_BADGUY = "BUNDLE_BADGUY";
    private static final String BUNDLE_NUMBER = "BUNDLE_NUMBER";
    private static final String BUNDLE_MAIL = "BUNDLE_MAIL";
    private static final String BUNDLE_NICK = "BUNDLE_NICK";
    private static final String BUNDLE_MAIL_VERIFIED = "BUNDLE_MAIL_VERIFIED";
    private static final String BUNDLE_PASSWORD = "BUNDLE_PASSWORD";
    private static final String BUNDLE_DESCRIPTION = "BUNDLE_DESCRIPTION";
    private static final String BUNDLE_HIDE_SUBTITLE = "BUNDLE_HIDE_SUBTITLE";
    private static final String BUNDLE_DIALOG_CONTEXT = "BUNDLE_DIALOG_CONTEXT";


    /**
     * Widget references stay null until onViewCreated looks them up; the presenter callbacks below
     * assume they are bound.
     */
    Spinner phoneCodeSpinner;

    EditText phoneNumberInput;

    TextView sendSmsView;

    View skipView;

    TextView verifyContentText;

    TextView verifyTitle;

    ImageView parseStateImg;

    ProgressBar progressBar;

    ProgressBar validationProgressBar;

    TextView errorTextInput;

    TextView supportHint;

    ConstraintLayout contentView;

    private PhoneNumberPresenter presenter;
    private CountryCodeAdapter countryCodeAdapter;
    private boolean badGuy;
    private GATracker analytics;
    /**
     * Null until the spinner reports a selection or parseLastKnownNumber picks the country of a
     * prefilled number; navigateToSmsCode reads it without a null check.
     */
    private CountryCode selectedCountry;
    private boolean mailVerified;
    /**
     * Starts from the arguments, then follows every edit; it is set to null when a badGuy user's
     * stored number is not Slovak.
     */
    private String number;
    /**
     * Time in milliseconds of the last edit, passed to the presenter with each re-validation.
     */
    private Long lastNumberChange;
    private VerificationRepository repository;
    private String userName;
    private String password;
    private View rootView;
    private String description;
    private boolean hideTitle;
    private VerifyNavigator screenRootNavigation;
    private String dialogContext;
    private String title;

    /**
     * Replaced in onCreate from the arguments, so the empty value only holds before then.
     */
    private String actionLabel = "";
    private boolean customPhoneVerified;
    private String defaultActionLabel = "userprompts-verification";
    private String GAScreenName = "Medzistranka-overenie-cisla";


    /**
     * Built at most once by buildSkipDialog and reused by every showSkipDialog call.
     */
    private Dialog skipDialog;

    /**
     * Short form for the plain case: all optional strings are null and the flags false, so
     * onCreate falls back to its defaults (for example actionLabel becomes defaultActionLabel).
     */
    public static PhoneNumberFragment newInstance(boolean badguy, String number) {
        return newInstance(badguy, number, null, null, null, false, null, false, null, null, false, null);
    }

    public static PhoneNumberFragment newInstance(
            boolean badguy,
            String number,
            String mail,
            String nick,
            String password,
            boolean mailVerified,
            String description,
            boolean subtitle,
            String title,
            String dialogContext,
            boolean customPhoneVerified,
            String actionLabel) {

        // Every value is stored even when null, since the Bundle getString defaults in onCreate
        // also apply to explicitly null values.
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_BADGUY, badguy);
        bundle.putBoolean(BUNDLE_MAIL_VERIFIED, mailVerified);
        bundle.putString(BUNDLE_NUMBER, number);
        bundle.putString(BUNDLE_MAIL, mail);
        bundle.putString(BUNDLE_NICK, nick);
        bundle.putString(BUNDLE_PASSWORD, password);
        bundle.putString(BUNDLE_DESCRIPTION, description);
        bundle.putBoolean(BUNDLE_HIDE_SUBTITLE, subtitle);
        bundle.putString("BUNDLE_TITLE", title);
        bundle.putString(BUNDLE_DIALOG_CONTEXT, dialogContext);
        bundle.putBoolean("BUNDLE_CUSTOM_PHONE_VERIFIED", customPhoneVerified);
        bundle.putString("BUNDLE_ACTION_LABEL", actionLabel);

        PhoneNumberFragment phoneNumberFragment = new PhoneNumberFragment();
        phoneNumberFragment.setArguments(bundle);
        return phoneNumberFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("onCreate", "onCreate");
        super.onCreate(savedInstanceState);
        // A missing flag counts as badGuy, the stricter mode that hides skipping and limits
        // prefill to Slovak numbers.
        this.badGuy = getArguments().getBoolean(BUNDLE_BADGUY, true);
        this.hideTitle = getArguments().getBoolean(BUNDLE_HIDE_SUBTITLE, false);
        this.mailVerified = getArguments().getBoolean(BUNDLE_MAIL_VERIFIED, false);
        // The two-argument getString calls return the default both when the key is absent and when
        // null was stored, so number, description, dialogContext, title and actionLabel are never
        // null after this block.
        this.number = getArguments().getString(BUNDLE_NUMBER, "");
        this.userName = getArguments().getString(BUNDLE_NICK);
        this.password = getArguments().getString(BUNDLE_PASSWORD);
        this.description = getArguments().getString(BUNDLE_DESCRIPTION, "");
        this.dialogContext = getArguments().getString(BUNDLE_DIALOG_CONTEXT, "");
        this.customPhoneVerified = getArguments().getBoolean("BUNDLE_CUSTOM_PHONE_VERIFIED",false);
        this.actionLabel = getArguments().getString("BUNDLE_ACTION_LABEL", defaultActionLabel);
        this.title = getArguments().getString("BUNDLE_TITLE","");

        // The host activity must implement VerifyApiManagerHolder and its application must be a
        // GATracker, or these casts throw. ComponentProvider is optional, and without it selleviaApi
        // stays null.
        VerificationApiManager apiManager = ((VerifyApiManagerHolder) getActivity()).provideApiManager();
        SelleviaApi selleviaApi = null;
        if (getActivity().getApplication() instanceof ComponentProvider) {
            selleviaApi = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        }
        analytics = (GATracker) getActivity().getApplication();
        repository = new VerificationRepositoryImpl(apiManager, selleviaApi);
        // The presenter receives the credentials and mode flags once here; later changes to these
        // fields do not reach it.
        presenter = new PhoneNumberPresenter(
                apiManager,
                repository,
                TaskExecutor.get(),
                new UIThread(),
                analytics,
                userName,
                password,
                badGuy,
                hideTitle,
                actionLabel
        );
        analytics.trackScreenView(getTrackScreenViewName());
    }

    /**
     * Builds the tracked screen name from the mode and label; for example a non-badGuy screen with
     * the default label gives "Medzistranka-overenie-cisla-goodguy-userprompts-verification".
     */
    private String getTrackScreenViewName() {
        String viewName;
        if(badGuy){
            viewName = GAScreenName + "-badguy";
        }else{
            viewName = GAScreenName + "-goodguy";
        }
        if(actionLabel.isEmpty()){
            return viewName;
        }
        viewName += "-"+actionLabel;
        return viewName;
    }

    /**
     * Appends the action label to an analytics tag, so "vyber-krajiny" with label "x" becomes
     * "vyber-krajiny-x", and an empty label leaves it unchanged.
     */
    private String addLabelPostfix(String baseLabel){
        if(actionLabel.isEmpty()){
            return baseLabel;
        }
        return baseLabel + "-"+actionLabel;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also kept in rootView for the lifetime of the fragment.
        return rootView = inflater.inflate(R.layout.phone_number_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneCodeSpinner = (Spinner) view.findViewById(R.id.spinner_phone_code);
        phoneNumberInput = (EditText) view.findViewById(R.id.input_phone_number);
        sendSmsView = (TextView) view.findViewById(R.id.send_sms_button);
        skipView = view.findViewById(R.id.skip_button);
        verifyContentText = (TextView) view.findViewById(R.id.text_verify_phone);
        verifyTitle = (TextView) view.findViewById(R.id.text_verify_label);
        parseStateImg = (ImageView) view.findViewById(R.id.parsing_state_indicator);
        progressBar = (ProgressBar) view.findViewById(R.id.verification_progressbar);
        validationProgressBar = (ProgressBar) view.findViewById(R.id.parsing_state_loading);
        errorTextInput = (TextView) view.findViewById(R.id.verify_number_error_text);
        supportHint = (TextView) view.findViewById(R.id.verify_phone_support_hint);
        contentView = (ConstraintLayout) view.findViewById(R.id.phone_number_root);

        // The view is attached before any listener is added, because the spinner and text
        // callbacks immediately call presenter methods that report back to it.
        presenter.setView(this);
        countryCodeAdapter = new CountryCodeAdapter(getActivity(), badGuy);

        sendSmsView.setOnClickListener(view1 -> {
            onMainButtonClick();
        });
        phoneCodeSpinner.setAdapter(countryCodeAdapter);
        phoneCodeSpinner.setOnItemSelectedListener(new CountryCodeSpinnerSelectListener(this));
        phoneNumberInput.addTextChangedListener(new NumberInputChangeListener(this));

        // The timestamp is set before the first spinner or text callback, so the presenter never
        // receives a null time.
        lastNumberChange = System.currentTimeMillis();
        phoneCodeSpinner.setSelection(0);
        setPhoneCodeSpinnerBackground();
        setDescription();
        buildSkipDialog();
        buildHintText();

        // Prefilling calls setText, which fires the text listener and makes the presenter validate
        // once; the two calls after it reset the error text and the SMS loader.
        parseLastKnownNumber();
        hideErrorMessage();
        setSmsLoaderVisibility(false);

        presenter.checkTitle();
        // A badGuy user cannot skip from this button and can only log out through the back or
        // cancel path.
        if (badGuy) {
            skipView.setVisibility(View.GONE);
        } else {
            skipView.setOnClickListener(view1 -> {
                analytics.trackClick(GAScreenName, addLabelPostfix("preskocit-zadavanie-cisla"), null);
                showSkipDialog();
            });
        }
    }

    private void buildHintText() {
        supportHint.setText(Html.fromHtml(getString(R.string.verify_phone_support_hint)));
    }

    /**
     * A description passed in the arguments is rendered as HTML and replaces the generated info
     * text with its highlighted and clickable parts.
     */
    private void setDescription() {
        if (!description.isEmpty()) {
            verifyContentText.setText(Html.fromHtml(description));
        } else {
            buildVerifyContentText();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement VerifyNavigator and NavigationButtonListener;
        // screenRootNavigation is null before this runs.
        screenRootNavigation = (VerifyNavigator) getActivity();
        ((NavigationButtonListener) getActivity()).registerBackPressListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title from the arguments is only applied in the custom-phone-verified flow;
        // otherwise the toolbar keeps its current title.
        if(customPhoneVerified){
            screenRootNavigation.changeTitle(title);
        }
        screenRootNavigation.changeToolbarColor(R.color.verification_white, android.R.color.black, android.R.color.black);
        if (badGuy) {
            screenRootNavigation.setCancelIconVisibility(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Not in onDestroyView: a view restored from the back stack keeps using the presenter.
        presenter.destroy();
    }

    @Override
    public void showSkipDialog() {
        // Lazily builds the dialog when it is shown before onViewCreated has built it.
        if (skipDialog == null) {
            buildSkipDialog();
        }
        skipDialog.show();
    }

    @Override
    public void setValidationInProgress() {
        parseStateImg.setVisibility(View.INVISIBLE);
        validationProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setValidationIconSuccess() {
        validationProgressBar.setVisibility(View.INVISIBLE);
        parseStateImg.setImageResource(R.drawable.ic_green_checkbox);
        parseStateImg.setVisibility(View.VISIBLE);
    }


    @Override
    public void setValidationIconError() {
        validationProgressBar.setVisibility(View.INVISIBLE);
        parseStateImg.setImageResource(R.drawable.ic_red_warning);
        parseStateImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        errorTextInput.setVisibility(View.GONE);
    }

    @Override
    public void hideTitle() {
        verifyTitle.setVisibility(View.GONE);
    }

    @Override
    public void runCallIntent() {
        startActivity(
                new Intent(
                        "android.intent.action.DIAL",
                        Uri.fromParts("tel", "+421200000000", null)
                )
        );
    }

    /**
     * Disabling the input also switches the main button to its call label and keeps it enabled, so
     * the user still has an action available.
     */
    @Override
    public void setPhoneInputEnabled(boolean enabled) {
        phoneNumberInput.setEnabled(enabled);
        phoneNumberInput.setAlpha(enabled ? 1f : 0.5f);
        if (enabled) {
            sendSmsView.setText(R.string.verify_phone_send_sms);
        } else {
            sendSmsView.setText(R.string.verify_phone_run_call);
            setSendSmsButtonEnabled(true);
        }

    }

    @Override
    public void showErrorMessage(String message) {
        // A null message from the presenter falls back to the generic unknown-error text.
        if (message == null) {
            errorTextInput.setText(R.string.verify_number_unknown_error);
        } else {
            errorTextInput.setText(message);
        }
        errorTextInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNumberFormatErrorMessage() {
        errorTextInput.setVisibility(View.VISIBLE);
        errorTextInput.setText(R.string.verify_number_format_invalid);
    }

    void onMainButtonClick() {
        // The raw editable text goes to the presenter, which decides what the button does in its
        // current state.
        presenter.handleMainButtonClick(phoneNumberInput.getText());
    }

    @Override
    public void onCountrySelected(CountryCode country) {
        // The numeric country code is sent as the analytics value, or null when the spinner
        // reported no country.
        analytics.trackClick(GAScreenName, addLabelPostfix("vyber-krajiny"), country != null ? (long) country.getNumberCode() : null);
        selectedCountry = country;
        // A null selection is reported to the crash tracker together with the current number; the
        // host application must implement CrashEventTracker.
        if (country == null) {
            ((CrashEventTracker) getActivity().getApplication()).sendCrashLog(Log.INFO, getClass().getName(), "cislo " + number);
        }
        // The spinner and the text listener both call the same method, so changing either value
        // re-runs validation with the latest value of the other.
        presenter.invalidateVerificationUI(country, number, lastNumberChange);
    }

    @Override
    public void numberInputChanged(String number) {
        lastNumberChange = System.currentTimeMillis();
        this.number = number;
        presenter.invalidateVerificationUI(selectedCountry, number, lastNumberChange);
    }

    @Override
    public void setSendSmsButtonEnabled(boolean enabled) {
        sendSmsView.setEnabled(enabled);
        sendSmsView.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void hideValidationIndicators() {
        parseStateImg.setVisibility(View.INVISIBLE);
        validationProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void navigateToEmail() {
        Bundle bundle = new Bundle();
        // Tells the email screen that the phone number was not verified.
        bundle.putBoolean("BUNDLE_NUMBER_VERIFIED", false);
        screenRootNavigation.changeScreen(8, bundle);
    }

    @Override
    public void navigateToSmsCode(Phonenumber.PhoneNumber phoneNumber) {
        // The country's text code is joined directly to the national digits; this fails when no
        // country has been selected.
        String numberCode = selectedCountry.getTextCode() + phoneNumber.getNationalNumber();
        Bundle bundle = CodeFragment.createPhoneCodeBundle(
                PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL),
                numberCode,
                userName,
                password,
                selectedCountry,
                badGuy,
                dialogContext,
                customPhoneVerified,
                actionLabel
         );
        screenRootNavigation.changeScreen(3, bundle);
    }

    @Override
    public void setSmsLoaderVisibility(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideSupportHint() {
        supportHint.setVisibility(View.GONE);
    }

    @Override
    public void showSupportHint() {
        supportHint.setVisibility(View.VISIBLE);
    }

    /**
     * Always consumes the back press and asks for confirmation through the skip dialog instead of
     * leaving the screen.
     */
    @Override
    public boolean backPressed() {
        showSkipDialog();
        return true;
    }

    @Override
    public boolean cancelPressed() {
        // badGuy presses get the fixed logout tag without the action-label suffix; other presses
        // get the skip tag with the suffix.
        String tag = badGuy ? "ikona-x-odhlasit" : addLabelPostfix("ikona-x-preskocit");
        analytics.trackClick(GAScreenName, tag, null);
        return backPressed();
    }

    private void setPhoneCodeSpinnerBackground() {
        phoneCodeSpinner.setBackground(getResources().getDrawable(R.drawable.verification_input_background));
        phoneCodeSpinner.setEnabled(true);
    }

    private void buildVerifyContentText() {
        // Only a non-badGuy user whose mail is unverified gets the variant with a clickable email
        // link at the end.
        boolean needMailVerification = !badGuy && !mailVerified;
        int contentStringId = needMailVerification ? R.string.verify_phone_info_with_mail : R.string.verify_phone_info;
        SpannableString spanContent = new SpannableString(getResources().getString(contentStringId));
        // Fixed character range of the highlighted part of the info text
        int firstVerifyStart = 90;
        // These offsets assume both info strings are at least 105 characters long; setSpan rejects
        // ranges past the end of the text.
        int firstVerifyEnd = 105;
        spanContent.setSpan(new StyleSpan(Typeface.BOLD), firstVerifyStart, firstVerifyEnd, 0);
        spanContent.setSpan(new ForegroundColorSpan(Color.BLACK), firstVerifyStart, firstVerifyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int secondVerifyEnd;
        int secondVerifyStart;
        if (needMailVerification) {
            // The link covers the eight characters before the last one; for a 120-character text,
            // it spans indexes 111 to 118.
            secondVerifyEnd = spanContent.length() - 1;
            secondVerifyStart = spanContent.length() - 9;
            spanContent.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            analytics.trackClick("", addLabelPostfix("email-overenie"), null);
                            navigateToEmail();
                        }
                    },
                    secondVerifyStart,
                    secondVerifyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spanContent.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.verification_blue)),
                    secondVerifyStart,
                    secondVerifyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            verifyContentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        verifyContentText.setText(spanContent);
    }

    private void parseLastKnownNumber() {
        // Only a non-empty stored number is prefilled; otherwise the input stays empty and the
        // spinner stays at position 0.
        if (number != null && number.length() > 0) {
            String countryCode = "SK";
            // When no country has been selected yet, the number is parsed as a Slovak number, so a
            // stored number without an international prefix is read as Slovak.
            if (selectedCountry != null) {
                countryCode = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(selectedCountry.getNumberCode());
            }
            Phonenumber.PhoneNumber nationalNumber = Util.parseNumber(this.number, countryCode);
            // An invalid number is left out of the input; number keeps its raw value for the
            // presenter.
            if (Util.isValidNumber(nationalNumber)) {
                CountryCode lastKnown = countryCodeAdapter.getItemByCode(nationalNumber.getCountryCode());
                // badGuy mode only prefills Slovak numbers; any other country clears number and
                // leaves the input empty.
                if(badGuy && lastKnown.getNumberCode() != CountryCode.SVK){
                    number = null;
                    return;
                }
                selectedCountry = lastKnown;
                // The input shows only the national digits, and the country code moves to the
                // spinner selection.
                this.number = String.valueOf(nationalNumber.getNationalNumber());
                phoneCodeSpinner.setSelection(countryCodeAdapter.getPositionByCode(nationalNumber.getCountryCode()));
                phoneNumberInput.setText(this.number);
                phoneNumberInput.setSelection(this.number.length());
            }
        }
    }

    private void buildSkipDialog() {
        // The null check makes repeated calls from onViewCreated and showSkipDialog build only one
        // dialog.
        if (skipDialog != null) {
            return;
        }
        SkipDialogBuilder dialogBuilder = SkipDialogBuilder.newBuilder(getActivity());
        dialogBuilder.setLabelText(
                !this.badGuy ? R.string.skip_label : R.string.skip_label_badguy
        );
        // A non-empty dialog context from the arguments replaces the default explanation text in
        // both modes.
        if(dialogContext.isEmpty()){
            dialogBuilder.setContentText(
                    !this.badGuy ? R.string.skip_content : R.string.skip_content_badguy
            );
        }else{
            dialogBuilder.setContentText(dialogContext);
        }
        dialogBuilder.setConfirmText(
                !this.badGuy ? R.string.skip : R.string.logout
        );
        dialogBuilder.setConfirmSkipClick(view -> {
            String tag = badGuy ? "dialog-badguy-odhlasit" : addLabelPostfix("dialog-goodguy-preskocit");
            analytics.trackClick(GAScreenName, tag, null);
            Intent activityResult = new Intent();
            // The caller receives RESULT_CANCELED with an empty intent when the user skips or logs
            // out here.
            getActivity().setResult(Activity.RESULT_CANCELED, activityResult);
            getActivity().finish();
        });
        dialogBuilder.setCancelSkipClick(view -> {
            String tag = badGuy ? "dialog-badguy-zrusit" : addLabelPostfix("dialog-goodguy-zrusit");
            analytics.trackClick(GAScreenName, tag, null);
            // Reads the field when clicked, and the field is assigned below before the dialog can
            // be shown.
            skipDialog.cancel();
        });
        skipDialog = dialogBuilder.build();
    }
}
