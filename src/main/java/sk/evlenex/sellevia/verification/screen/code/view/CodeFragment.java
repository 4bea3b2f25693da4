/*
 * Shows the screen where the user enters a verification code, either from an SMS (CODE_NUMBER) or
 * from an email (CODE_MAIL), depending on the code type in the fragment arguments. onCreate reads
 * the arguments, builds a VerificationRepositoryImpl and either an SmsCodePresenter or an
 * EmailCodePresenter, and registers a receiver for SMS retriever broadcasts. onCreateView then
 * attaches this fragment to the presenter. onViewCreated binds the views and click listeners
 * before calling presenter.resume. After that, typed text flows to presenter.handleCode, and the
 * presenter updates the screen through the CodeView methods. Teardown mirrors setup: the presenter
 * is destroyed with the view, and the receiver is unregistered in onDestroy.
 */
package sk.evlenex.sellevia.verification.screen.code.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.phone.CodeReciever;
import sk.evlenex.sellevia.phone.SmsClient;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.api.VerifyApiManagerHolder;
import sk.evlenex.sellevia.verification.helper.navigation.NavigationButtonListener;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.screen.code.presenter.CodePresenter;
import sk.evlenex.sellevia.verification.screen.code.presenter.EmailCodePresenter;
import sk.evlenex.sellevia.verification.screen.code.presenter.SmsCodePresenter;
import sk.evlenex.sellevia.verification.screen.code.view.helper.CodeInputTextChangeListener;
import sk.evlenex.sellevia.verification.screen.code.view.helper.CodeViewTextsHolder;
import sk.evlenex.sellevia.verification.screen.phonenumber.model.CountryCode;
import sk.evlenex.sellevia.verification.screen.skip.SkipDialogBuilder;

/**
 * Implements CodeView so the presenter can drive it, SmsCodeChangeTarget so the input listener can
 * report text, and ButtonClickConsumer so the host activity can forward cancel and back presses.
 */
public class CodeFragment extends Fragment implements CodeView, CodeInputTextChangeListener.SmsCodeChangeTarget,
        NavigationButtonListener.ButtonClickConsumer {

    /**
     * Argument keys written by the two bundle factories and read in onCreate; the
     * custom-phone-verified flag and the action label use string literal keys instead.
     */
    public static final String BUNDLE_BADGUY = "BUNDLE_BADGUY";
    public static final String BUNDLE_CODE_TYPE = "BUNDLE_CODE_TYPE";
    public static final String BUNDLE_NAME = "BUNDLE_NAME";
    public static final String BUNDLE_PASSWORD = "BUNDLE_PASSWORD";
    public static final String BUNDLE_NUMBER = "BUNDLE_NUMBER";
    public static final String BUNDLE_NUMBER_FORMATED = "BUNDLE_NUMBER_FORMATED";
    public static final String BUNDLE_COUNTRY = "BUNDLE_COUNTRY";
    public static final String BUNDLE_DIALOG_CONTEXT = "BUNDLE_DIALOG_CONTEXT";
    public static final String BUNDLE_MAIL = "BUNDLE_MAIL";

    private TextView attemptsText;
    private EditText codeInput;
    private TextView changeButton;
    private TextView resendCodeOrSkipButton;
    private TextView timerText;
    private ProgressBar codeLoaderIndicator;
    private CodePresenter presenter;
    private VerifyNavigator screenRootNavigation;
    private View skip_number;
    private VerificationRepositoryImpl repository;
    private TextView numberMailLabel;
    private ImageView mainCodeIcon;
    private TextView confirmContentText;
    /**
     * Restricted by CodeType to CODE_NUMBER or CODE_MAIL; onCreate, onViewCreated and the click
     * handlers treat any value other than CODE_NUMBER as the mail flow.
     */
    private @CodeType
    int codeType;
    private View btnDivider;
    private String name;
    private String password;
    private String number;
    private String numberFormated;
    private CountryCode country;
    private boolean badguy;
    private String dialogContext;
    private String mail;
    private Dialog skipDialog;
    private GATracker analytics;
    /**
     * These screen names prefix the tracked screen views and serve as the category for tracked
     * clicks, and addLabelPostfix extends them.
     */
    private String GAScreenNameMail = "Medzistranka-overenie-emailu";
    private String GAScreenNamePhone = "Medzistranka-overenie-cisla";
    private String defaultActionLabel = "userprompts-verification";
    /**
     * Replaced in onCreate by the argument value or by defaultActionLabel; an empty value turns
     * off the postfix in addLabelPostfix.
     */
    private String actionLabel = "";
    private boolean customPhoneVerified;
    private CodeReciever codeReceiver;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new CodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the mail, the type and badguy=false, so onCreate falls back to defaults: null
     * name, number and country, an empty dialog context, customPhoneVerified false and the default
     * action label.
     */
    public static Bundle createMailCodeBundle(String mail) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_BADGUY, false);
        args.putInt(BUNDLE_CODE_TYPE, CODE_MAIL);
        args.putBoolean(BUNDLE_BADGUY, false);
        args.putString(BUNDLE_MAIL, mail);
        return args;
    }

    /**
     * context becomes the skip dialog's content text, and res becomes the analytics action label;
     * a null for either still yields "" or the default label in onCreate, because Bundle.getString
     * with a default also replaces null values.
     */
    public static Bundle createPhoneCodeBundle(String numberFormated, String number, String name, String password, CountryCode country,
                                               boolean badguy, String context, boolean customPhoneVerified, String res) {
        Bundle args = new Bundle();
        args.putString(CodeFragment.BUNDLE_NUMBER_FORMATED, numberFormated);
        args.putString(CodeFragment.BUNDLE_NUMBER, number);
        args.putString(CodeFragment.BUNDLE_NAME, name);
        args.putString(CodeFragment.BUNDLE_PASSWORD, password);
        args.putSerializable(CodeFragment.BUNDLE_COUNTRY, country);
        args.putInt(CodeFragment.BUNDLE_CODE_TYPE, CODE_NUMBER);
        args.putBoolean(CodeFragment.BUNDLE_BADGUY, badguy);
        args.putString(CodeFragment.BUNDLE_DIALOG_CONTEXT, context);
        args.putBoolean("BUNDLE_CUSTOM_PHONE_VERIFIED", customPhoneVerified);
        args.putString("BUNDLE_ACTION_LABEL", res);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        name = getArguments().getString(BUNDLE_NAME);
        password = getArguments().getString(BUNDLE_PASSWORD);
        number = getArguments().getString(BUNDLE_NUMBER);
        numberFormated = getArguments().getString(BUNDLE_NUMBER_FORMATED);
        country = (CountryCode) getArguments().getSerializable(BUNDLE_COUNTRY);
        // Defaults to true when the key is absent, but both factories always write it.
        badguy = getArguments().getBoolean(BUNDLE_BADGUY, true);
        // The "" default keeps buildSkipDialog's isEmpty check working on a string even when the
        // phone bundle carried a null context.
        dialogContext = getArguments().getString(BUNDLE_DIALOG_CONTEXT, "");
        mail = getArguments().getString(BUNDLE_MAIL);
        codeType = getArguments().getInt(BUNDLE_CODE_TYPE);
        customPhoneVerified = getArguments().getBoolean("BUNDLE_CUSTOM_PHONE_VERIFIED", false);
        actionLabel = getArguments().getString("BUNDLE_ACTION_LABEL", defaultActionLabel);

        // The Application must implement GATracker and the host Activity must implement
        // VerifyApiManagerHolder, or these casts throw. selleviaApi stays null when the Application
        // is not a ComponentProvider.
        analytics = (GATracker) getActivity().getApplication();
        SelleviaApi selleviaApi = getActivity().getApplication() instanceof ComponentProvider ? ((ComponentProvider) getActivity().getApplication()).getSelleviaApi() : null;

        repository = new VerificationRepositoryImpl(((VerifyApiManagerHolder) getActivity()).provideApiManager(), selleviaApi);

        // The presenter has to exist before onCreateView, which calls presenter.setView.
        if (codeType == CODE_NUMBER) {
            analytics.trackScreenView(addLabelPostfix(GAScreenNamePhone + "-zadanie-SMS-kodu"));
            initSmsCodePresenter();
        } else {
            analytics.trackScreenView(addLabelPostfix(GAScreenNameMail + "-zadanie-kodu"));
            initMailCodePresenter();
        }
        // Listens for the Play Services SMS retriever broadcast and only accepts senders holding
        // its SEND permission. The receiver is exported because that broadcast comes from another
        // process. The receiver gets this fragment, and onDestroy must unregister it.
        IntentFilter int_filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        codeReceiver = new CodeReciever(this);
        ContextCompat.registerReceiver(Objects.requireNonNull(getContext()), codeReceiver, int_filter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * The formatted number becomes the title and "resend code" the secondary button text; the raw
     * number, name, password and badguy go to the presenter.
     */
    void initSmsCodePresenter() {
        CodeViewTextsHolder viewTexts = new CodeViewTextsHolder(numberFormated,
                getResources().getString(R.string.code_content_sms),
                getResources().getString(R.string.hint_insert_sms_code),
                getResources().getString(R.string.change_number),
                getResources().getString(R.string.resend_code));
        presenter = new SmsCodePresenter(repository, TaskExecutor.get(), new UIThread(), analytics, badguy, name, password, number, viewTexts, actionLabel);
    }

    /**
     * The mail address becomes the title, and the secondary button text is "skip" instead of
     * "resend".
     */
    void initMailCodePresenter() {
        CodeViewTextsHolder viewTexts = new CodeViewTextsHolder(mail,
                getResources().getString(R.string.code_content_mail),
                getResources().getString(R.string.hint_insert_mail_code),
                getResources().getString(R.string.change_mail),
                getResources().getString(R.string.skip));
        presenter = new EmailCodePresenter(repository, TaskExecutor.get(), new UIThread(), analytics, mail, viewTexts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaches the view to the presenter created in onCreate, so a presenter is required by
        // this point.
        View v = inflater.inflate(R.layout.sms_code_layout, container, false);
        presenter.setView(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setClickListeners();

        // Both flows use numeric input; they differ in the icon and in whether the skip link and
        // its divider are shown.
        if (codeType == CODE_NUMBER) {
            mainCodeIcon.setImageResource(R.drawable.ic_phone_bg);
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            btnDivider.setVisibility(ViewGroup.VISIBLE);
            skip_number.setVisibility(ViewGroup.VISIBLE);
        } else {
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            mainCodeIcon.setImageResource(R.drawable.ic_mail_bg);
            btnDivider.setVisibility(ViewGroup.GONE);
            skip_number.setVisibility(ViewGroup.GONE);
        }

        // The listener receives this fragment as its target, and codeInputChanged passes each text
        // change to presenter.handleCode.
        codeInput.addTextChangedListener(new CodeInputTextChangeListener(CodeFragment.this));
        // Runs only after initViews, so the views are bound before the presenter starts.
        presenter.resume();
        new SmsClient(getContext());
    }

    private void initViews(View v) {
        numberMailLabel = v.findViewById(R.id.label_number_mail);

        attemptsText = v.findViewById(R.id.text_attempts_left);
        confirmContentText = v.findViewById(R.id.confirm_code_text);
        codeInput = v.findViewById(R.id.code_input);
        changeButton = v.findViewById(R.id.change_number_mail);
        resendCodeOrSkipButton = v.findViewById(R.id.resend_code_or_skip);
        timerText = v.findViewById(R.id.new_code_counter);
        codeLoaderIndicator = v.findViewById(R.id.code_progressbar);
        mainCodeIcon = v.findViewById(R.id.main_code_icon);
        btnDivider = v.findViewById(R.id.btnDivider);
        skip_number = v.findViewById(R.id.skip_number);
    }

    /**
     * The skip link opens the skip dialog, "change" goes back, and resend/skip is decided by the
     * presenter.
     */
    void setClickListeners() {
        skip_number.setOnClickListener(v -> skipNumberClick());
        changeButton.setOnClickListener(v -> changeClicked());
        resendCodeOrSkipButton.setOnClickListener(v -> skipOrResendClicked());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement VerifyNavigator and NavigationButtonListener, or these
        // casts throw; onResume relies on screenRootNavigation being set here.
        screenRootNavigation = ((VerifyNavigator) getActivity());
        ((NavigationButtonListener) getActivity()).registerBackPressListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 2, the SMS text is parsed, and a found code is put into
        // the input; setText fires the text listener, so the presenter receives it like typed
        // input.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            String code = parseOneTimeCode(message);
            if (!code.isEmpty()) {
                codeInput.setText(code);
            }
        }
    }

    /**
     * Takes the third space-separated token, strips whitespace and keeps its first four
     * characters. For example, "Kod je 123456 ok" gives "1234". "A B 12" gives "" because "12" is
     * shorter than four, and null or fewer than three tokens also give "". Double spaces produce
     * empty tokens, so "a  b c" takes "b".
     */
    public String parseOneTimeCode(String input) {
        if (input != null) {
            String[] parse = input.split(" ");
            if (parse.length >= 3) {
                String code = parse[2].replaceAll("\\s", "");
                if (code.length() >= 4) {
                    return code.substring(0, 4);
                }
            }
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title changes only when customPhoneVerified, and the cancel icon is shown only for
        // badguy; the toolbar colours are set on every resume.
        if (customPhoneVerified) {
            screenRootNavigation.changeTitle(getString(R.string.verify_sms_code));
        }
        screenRootNavigation.changeToolbarColor(R.color.verification_white, android.R.color.black, android.R.color.black);
        if (badguy) {
            screenRootNavigation.setCancelIconVisibility(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the presenter with the view, since the presenter was given this view in
        // onCreateView.
        presenter.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate; it runs once per fragment instance, like the
        // registration.
        Objects.requireNonNull(getContext()).unregisterReceiver(codeReceiver);
    }

    //========= Click events =======//
    private void skipNumberClick() {
        analytics.trackClick(GAScreenNamePhone, addLabelPostfix("preskocit-zadavanie-kodu"), null);
        showSkipDialog();
    }

    private void changeClicked() {
        if (codeType == CODE_NUMBER) {
            analytics.trackClick(GAScreenNamePhone, addLabelPostfix("zmenit-cislo"), null);
        } else {
            analytics.trackClick(GAScreenNameMail, addLabelPostfix("zmenit-email"), null);
        }
        // Going back through the activity returns the user to the previous step so they can edit
        // the number or mail.
        getActivity().onBackPressed();
    }

    public void skipOrResendClicked() {
        this.presenter.resendSkipClicked();
    }

    //TextChanged in codeInput
    @Override
    public void codeInputChanged(String s) {
        presenter.handleCode(s);
    }

    // ======= View interface =============//
    @Override
    public void setCodeValidationLoaderVisibility(boolean isVisible) {
        codeLoaderIndicator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorAttemtps(int attemptsLeft) {
        attemptsText.setText(getResources().getString(R.string.attempts_left, attemptsLeft));
        attemptsText.setVisibility(View.VISIBLE);
        // When no attempts are left, the screen goes back after 500 ms, and the null check covers
        // the fragment being detached before the delayed post runs.
        if (attemptsLeft == 0) {
            attemptsText.postDelayed(() -> {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }, 500);
        }
    }

    @Override
    public void hideError() {
        attemptsText.setVisibility(View.GONE);
    }

    @Override
    public void showTooLongCodeError() {
        attemptsText.setText(getResources().getString(R.string.code_too_long_input));
        attemptsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnknownError() {
        attemptsText.setText(R.string.confirm_code_unknown_error);
        attemptsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSkipResendButtonText(String text) {
        resendCodeOrSkipButton.setText(text);
    }

    @Override
    public void setChangeButtonText(String text) {
        changeButton.setText(text);
    }

    @Override
    public void setInputHint(String text) {
        codeInput.setHint(text);
    }

    @Override
    public void setContentText(String text) {
        confirmContentText.setText(text);
    }

    @Override
    public void setTitleText(String title) {
        numberMailLabel.setText(title);
    }

    @Override
    public void setSkipButtonTextColor(String color) {
        resendCodeOrSkipButton.setTextColor(Color.parseColor(color));
    }

    @Override
    public void setTimerVisibility(boolean isVisible) {
        timerText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSkipDialog() {
        // The dialog is built lazily on first use and then reused for later cancel and skip
        // presses.
        if (skipDialog == null) {
            buildSkipDialog();
        }
        skipDialog.show();
    }

    @Override
    public void setCodeLoaderVisibility(boolean isVisible) {
        codeLoaderIndicator.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setCodeInputEnabled(boolean enabled) {
        // Focus is cleared before focusability changes and requested once the input is focusable
        // and enabled again, so a disabled input does not keep focus and an enabled input takes it.
        if (!enabled) {
            codeInput.clearFocus();
        }
        codeInput.setFocusable(enabled);
        codeInput.setFocusableInTouchMode(enabled);
        codeInput.setEnabled(enabled);
        codeInput.setCursorVisible(enabled);
        codeInput.setEnabled(enabled);
        if (enabled) {
            codeInput.requestFocus();
        }
    }

    @Override
    public void navigateToSuccessScreen() {
        // The code type goes to the next screen under BUNDLE_VERIFICATION_TYPE, so it knows
        // whether a phone or a mail was verified.
        Bundle args = new Bundle();
        args.putInt("BUNDLE_VERIFICATION_TYPE", codeType);
        screenRootNavigation.changeScreen(7, args);

    }

    @Override
    public void setTimerText(String s) {
        timerText.setText(s);
    }

    @Override
    public void setSkipButtonEnabled(boolean enabled) {
        resendCodeOrSkipButton.setEnabled(enabled);
        // A disabled button is also dimmed to half opacity.
        resendCodeOrSkipButton.setAlpha(enabled ? 1f : 0.5f);
        if (enabled) {
            resendCodeOrSkipButton.getLayoutParams().height = 0;
        } else {
            resendCodeOrSkipButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public boolean cancelPressed() {
        // Cancel from the navigation bar is answered with the skip dialog, and true is reported to
        // the host listener.
        showSkipDialog();
        return true;
    }

    /**
     * Appends the action label with a dash: "zmenit-cislo" with label "userprompts-verification"
     * gives "zmenit-cislo-userprompts-verification", and an empty label returns the action
     * unchanged.
     */
    private String addLabelPostfix(String action) {
        if (actionLabel.isEmpty()) {
            return action;
        } else {
            return action + "-" + actionLabel;
        }
    }

    private void buildSkipDialog() {
        if (skipDialog == null) {
            SkipDialogBuilder dialogBuilder = SkipDialogBuilder.newBuilder(getActivity());
            // Mail defaults are used for every non-phone type; the phone flow swaps in the badguy
            // texts, with "logout" as the confirm button. CONFIRM feeds the label and LABEL feeds
            // the confirm button.
            int CONFIRM = R.string.skip_label;
            int CONTENT = R.string.skip_content_mail;
            int LABEL = R.string.skip;
            if (codeType == CODE_NUMBER) {
                CONFIRM = !badguy ? R.string.skip_label : R.string.skip_label_badguy;
                CONTENT = !badguy ? R.string.skip_content : R.string.skip_content_badguy;
                LABEL = !badguy ? R.string.skip : R.string.logout;
            }
            dialogBuilder.setLabelText(CONFIRM);
            dialogBuilder.setConfirmText(LABEL);
            // A non-empty dialog context from the arguments overrides the resource content text.
            if (!dialogContext.isEmpty()) {
                dialogBuilder.setContentText(dialogContext);
            } else {
                dialogBuilder.setContentText(CONTENT);
            }

            // Confirming skip finishes the whole activity with RESULT_CANCELED; only the mail flow
            // tracks the click.
            dialogBuilder.setConfirmSkipClick(view -> {
                if (codeType == CODE_MAIL) {
                    analytics.trackClick(GAScreenNameMail, addLabelPostfix("dialog-goodguy-preskocit"), null);
                }
                Intent returnIntent = new Intent();
                getActivity().setResult(Activity.RESULT_CANCELED, returnIntent);
                getActivity().finish();
            });
            if (codeType == CODE_MAIL) {
                // A custom cancel handler is set only in the mail flow, where it tracks the click
                // and cancels the cached dialog.
                dialogBuilder.setCancelSkipClick(view -> {
                    analytics.trackClick(GAScreenNameMail, addLabelPostfix("dialog-goodguy-zrusit"), null);
                    skipDialog.cancel();
                });

            }
            skipDialog = dialogBuilder.build();

        }
    }

    @Override
    public boolean backPressed() {
        // Returns false for every back press and does nothing else here.
        return false;
    }
}
