/*
 * Shows the email verification screen and connects the input field, the EmailPresenter and the
 * host activity. The fragment builds its own repository and presenter in onCreate and wires views
 * and listeners in onViewCreated. In onResume it resumes the presenter before restoring the saved
 * address into the field, so the text watcher can start a validation. Each text change records the
 * address and a timestamp and hands both to the presenter, which calls back through the EmailView
 * methods to update icons, errors, the send button and the loader. Back and cancel presses, and
 * the skip button, open a dialog whose confirm action finishes the activity with RESULT_CANCELED.
 */
package sk.evlenex.sellevia.verification.screen.email.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.helper.navigation.NavigationButtonListener;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.helper.view.ViewGlobalLayoutListener;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.screen.code.view.CodeFragment;
import sk.evlenex.sellevia.verification.screen.email.presenter.EmailInputChangeListener;
import sk.evlenex.sellevia.verification.screen.email.presenter.EmailPresenter;
import sk.evlenex.sellevia.verification.screen.skip.SkipDialogBuilder;

public class EmailFragment extends Fragment implements EmailView, NavigationButtonListener.ButtonClickConsumer, EmailInputChangeListener.EmailChangeTarget {
    public static final String BUNDLE_PHONE_VERIFIED = "BUNDLE_NUMBER_VERIFIED";
    public static final String BUNDLE_MAIL = "BUNDLE_MAIL";

    private EmailPresenter presenter;
    private VerifyNavigator verifyNavigator;

    private View sendMailView;
    private View skipView;
    private TextView errorText;

    private View rootView;
    private EditText mailInput;
    private ImageView parseStateImg;

    private VerificationRepository repository;

    private ConstraintLayout contentView;
    private TextView mainContentText;
    private long lastEmailChange;
    private ProgressBar progressBar, progressBarParsing;
    private String email;
    private boolean phoneVerified;
    private ViewGlobalLayoutListener globalLayoutListener;

    private Dialog skipDialog;
    private GATracker analytics;

    /**
     * onCreate reads these arguments back, so the fragment must be created through this method or
     * be given the same two bundle keys.
     */
    public static Fragment newInstance(boolean phoneVerified, String email) {

        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_PHONE_VERIFIED, phoneVerified);
        args.putString(BUNDLE_MAIL, email);
        Fragment fragment = new EmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement both ComponentProvider and GATracker, or these casts
        // throw ClassCastException.
        SelleviaApi selleviaApi = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        analytics = (GATracker) getActivity().getApplication();
        this.repository = new VerificationRepositoryImpl(null, selleviaApi);
        presenter = new EmailPresenter(this.repository, TaskExecutor.get(), new UIThread(), analytics);

        // Missing arguments fall back to an unverified phone and an empty address.
        this.phoneVerified = getArguments().getBoolean(BUNDLE_PHONE_VERIFIED, false);
        this.email = getArguments().getString(BUNDLE_MAIL, "");

        analytics.trackScreenView("Medzistranka-overenie-email-goodguy");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.email_layout, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be looked up before any listener or helper below uses them.
        initViews(view);
        sendMailView.setOnClickListener(v -> sendMail());

        presenter.setView(this);

        // Every edit of the field reaches emailInputChanged through this listener, including the
        // setText call in onResume.
        mailInput.addTextChangedListener(new EmailInputChangeListener(this));

        // The error text and the send loader start hidden until the presenter or a click shows
        // them.
        hideErrorMessage();
        setMailLoaderVisibility(false);

        buildSkipDialog();
        initViewContent();

        skipView.setOnClickListener(v -> {
            analytics.trackClick("Medzistranka-overenie-emailu", "preskocit-zadavanie-emailu", null);
            showSkipDialog();
        });

        // Kept in a field so onDestroyView can remove the same instance it added here.
        globalLayoutListener = new ViewGlobalLayoutListener(rootView, contentView, skipView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void initViews(View view) {
        skipView = view.findViewById(R.id.skip_mail_button);
        sendMailView = view.findViewById(R.id.send_mail_button);
        mailInput = (EditText) view.findViewById(R.id.input_mail);
        errorText = (TextView) view.findViewById(R.id.verify_mail_error_text);
        contentView = view.findViewById(R.id.mail_root);
        parseStateImg = (ImageView) view.findViewById(R.id.parsing_mail_state_indicator);
        progressBar = (ProgressBar) view.findViewById(R.id.verification_mail_progressbar);
        progressBarParsing = (ProgressBar) view.findViewById(R.id.parsing_state_loading);
        mainContentText = (TextView) view.findViewById(R.id.text_verify_mail);
    }

    void initViewContent() {
        // If the phone is already verified, only plain info text is shown; otherwise part of the
        // text becomes a link to phone verification.
        if (phoneVerified) {
            mainContentText.setText(R.string.verify_mail_info_only);

        } else {
            SpannableString changeNumber = new SpannableString(getResources().getString(R.string.verify_mail_info));
            // The span offsets are fixed character positions in the string resource, so they only
            // fit while its wording and length stay unchanged. Ending at length() - 1 leaves the
            // last character unstyled.
            changeNumber.setSpan(new ForegroundColorSpan(0xFF000000), 112, 142, 0);
            changeNumber.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.verification_blue)), 143, changeNumber.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            changeNumber.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    analytics.trackClick("Medzistranka-overenie-emailu", "overenie-tel-cislom", null);
                    navigateToPhone();
                }
            }, 143, changeNumber.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive
            // clicks.
            mainContentText.setMovementMethod(LinkMovementMethod.getInstance());
            mainContentText.setText(changeNumber);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement both VerifyNavigator and NavigationButtonListener, or
        // these casts throw ClassCastException.
        verifyNavigator = (VerifyNavigator) getActivity();
        ((NavigationButtonListener) getActivity()).registerBackPressListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed first because the setText call below triggers validateMail,
        // which adds its task to the CompositeDisposable that resume creates.
        presenter.resume();
        verifyNavigator.changeToolbarColor(R.color.verification_white, android.R.color.black, android.R.color.black);
        verifyNavigator.setCancelIconVisibility(false);

        // Restoring the last known address also re-runs validation for it, which enables the send
        // button if the address is valid. The selection then places the cursor after the text.
        mailInput.setText(email);
        if (email != null) {
            mailInput.setSelection(email.length());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed from the same tree observer it was added to. destroy then
        // disposes pending validations so they no longer update views after this point.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        presenter.destroy();
    }


    /**
     * The back press is always consumed by returning true, and it shows the skip dialog instead of
     * leaving the screen.
     */
    @Override
    public boolean backPressed() {

        showSkipDialog();
        return true;
    }

    @Override
    public boolean cancelPressed() {
        // A cancel press is tracked separately and then handled the same way as a back press.
        analytics.trackClick("Medzistranka-overenie-emailu", "ikona-x-preskocit", null);
        return backPressed();
    }

    public void sendMail() {
        // When text is present, the old error is cleared first; the presenter may show it again if
        // the address fails its pattern.
        if (mailInput.getText() == null) {
            showCommonErrorMessage();
        } else {
            hideErrorMessage();
            presenter.checkMailAndGetCode(mailInput.getText().toString());
        }
    }

    @Override
    public void showSkipDialog() {

        // The dialog is normally built in onViewCreated; this check covers a call that arrives
        // before it exists.
        if (skipDialog == null) {
            buildSkipDialog();
        }
        skipDialog.show();
    }


    @Override
    public void setValidationInProgress() {
        parseStateImg.setVisibility(View.INVISIBLE);
        progressBarParsing.setVisibility(View.VISIBLE);
    }

    @Override
    public void setValidationIconSuccess() {
        progressBarParsing.setVisibility(View.INVISIBLE);
        parseStateImg.setImageResource(R.drawable.ic_green_checkbox);
        parseStateImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void setValidationIconError() {
        progressBarParsing.setVisibility(View.INVISIBLE);
        parseStateImg.setImageResource(R.drawable.ic_red_warning);
        parseStateImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void showCommonErrorMessage() {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.verify_mail_unknown_error);
    }

    @Override
    public void showEmailFormatErrorMessage() {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.verify_mail_format_invalid);
    }

    @Override
    public void setSendMailButtonEnabled(boolean enabled) {
        sendMailView.setEnabled(enabled);
        // The disabled state is also shown by half transparency.
        sendMailView.setAlpha(enabled ? 1.0f : 0.5f);

    }

    @Override
    public void hideValidationIndicators() {
        parseStateImg.setVisibility(View.INVISIBLE);
        progressBarParsing.setVisibility(View.INVISIBLE);
    }

    @Override
    public void navigateToPhone() {
        verifyNavigator.changeScreen(1);
    }

    @Override
    public void navigateToMailCode() {
        // Uses the email field, which emailInputChanged updates on every edit, so the code screen
        // receives the address typed last.
        Bundle codeBundle = CodeFragment.createMailCodeBundle(email);
        verifyNavigator.changeScreen(3, codeBundle);
    }

    @Override
    public void setMailLoaderVisibility(boolean showLoader) {
        progressBar.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

    @Override
    public void emailInputChanged(String email) {
        // This timestamp becomes the presenter's lastMailChange. A later edit replaces it, so
        // results from earlier edits are ignored.
        long changeTimestamp = System.currentTimeMillis();
        this.lastEmailChange = changeTimestamp;
        this.email = email;
        presenter.validateMail(email, changeTimestamp);
    }

    private void buildSkipDialog() {
        // The guard makes repeated calls reuse one dialog and its listeners.
        if (skipDialog == null) {
            SkipDialogBuilder skipDialogBuilder = SkipDialogBuilder.newBuilder(getActivity());
            skipDialogBuilder.setLabelText(R.string.skip_label);
            skipDialogBuilder.setContentText(R.string.skip_content_mail);
            skipDialogBuilder.setConfirmText(R.string.skip);
            skipDialogBuilder.setConfirmSkipClick(v -> {
                Intent skipIntent = new Intent();
                // Confirming the skip ends the whole activity with RESULT_CANCELED and an empty
                // result intent.
                getActivity().setResult(Activity.RESULT_CANCELED, skipIntent);
                getActivity().finish();
            });
            skipDialogBuilder.setCancelSkipClick(v -> {
                analytics.trackClick("Medzistranka-overenie-emailu", "dialog-goodguy-zrusit", null);
                // skipDialog is already assigned by the time this click can happen, so cancel
                // closes the shown dialog.
                skipDialog.cancel();
            });
            skipDialog = skipDialogBuilder.build();
        }
    }
}
