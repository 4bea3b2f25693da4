/*
 * Shows the user agreements text with two tappable links, confirms the agreements with the server,
 * and lets the user either continue or go to account deletion. The confirmation use case is built
 * in onActivityCreated, which the fragment lifecycle runs before onResume. onResume sends a silent
 * confirmation once, and pressing continue sends another one that closes the activity on success.
 * Both requests go through AgreementsObserver and share the requestSuccessful flag, so a failed
 * request makes the next resume retry. The scroll position is saved on pause and restored on
 * resume.
 */
package sk.evlenex.sellevia.verification.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.usecase.signed.ConfirmAgreementsSignedUseCase;

public class UserAgreementsFragment extends Fragment{

    /**
     * Opened in an external app from one of the two link spans built in createClickableConditions.
     */
    private static final String PRIVACY = "https://www.portal.example/help/privacy/";
    private static final String CONDITIONS = "https://www.portal.example/help/terms/";
    private View baseview;
    private TextView conditionsText;
    private TextView continueView;
    private TextView deleteAccText;
    /**
     * Scroll offset saved in onPause and reapplied in onResume, so coming back from another screen
     * keeps the reading position.
     */
    private int lastScroll;
    private ProgressBar progressBar;
    private ScrollView scrollViewRoot;
    /**
     * Set before the silent request is sent and cleared only by a failed response, so resumes send
     * no further silent confirmation until one fails.
     */
    private boolean requestSuccessful = false;

    VerificationRepository verificationRepository;
    private SelleviaApi selleviaApiManager = null;
    ConfirmAgreementsSignedUseCase confirmAgreements;
    private Snackbar snackbar;
    private VerifyNavigator verifyNavigator;

    public static UserAgreementsFragment newInstance() {

        Bundle args = new Bundle();
        UserAgreementsFragment fragment = new UserAgreementsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseview = inflater.inflate(R.layout.user_agreement_layout, container, false);
        return baseview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setOnClickListeners();
        createClickableConditions();
        // Built once here and reused by showErrorCrouton; it needs scrollViewRoot, so initViews
        // must run first.
        snackbar = Snackbar.make(scrollViewRoot, R.string.network_error, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundResource(R.color.red_delete_acc);
    }

    private void setOnClickListeners() {
        deleteAccText.setOnClickListener((v) -> deleteAccount());
        continueView.setOnClickListener((v) -> continueConditions());
    }

    private void initViews(View view) {
        conditionsText = view.findViewById(R.id.main_conditions);
        continueView = view.findViewById(R.id.conditions_continue);
        deleteAccText = view.findViewById(R.id.delete_acc);
        scrollViewRoot = view.findViewById(R.id.scroolview_agreements_root);
        progressBar = view.findViewById(R.id.loading_spinner_vop);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VerifyNavigator, otherwise this cast throws
        // ClassCastException on attach.
        verifyNavigator = (VerifyNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before sending, so a resume while the request is still running sends no
        // second one; false as finishIfSuccess keeps the activity open and suppresses the error
        // snackbar.
        if (!requestSuccessful) {
            requestSuccessful = true;
            sendAgreementsConfirm(false);
        }
        scrollViewRoot.setScrollY(lastScroll);
        verifyNavigator.setCancelIconVisibility(false);
        verifyNavigator.changeTitle(getResources().getString(R.string.agreements_title));
        verifyNavigator.changeToolbarColor(R.color.verification_white, android.R.color.black, android.R.color.black);
    }

    @Override
    public void onPause() {
        super.onPause();
        lastScroll = scrollViewRoot.getScrollY();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application object must implement ComponentProvider, or this cast throws.
        selleviaApiManager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        verificationRepository = new VerificationRepositoryImpl(null, selleviaApiManager);
        confirmAgreements = new ConfirmAgreementsSignedUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        confirmAgreements.dispose();
    }

    private void createClickableConditions() {
        // The link ranges are fixed character offsets into agreements_content, end exclusive: 212
        // to 235 for the terms and 238 to 274 for privacy. Changing the string, or a translation
        // of a different length, moves the links, and an end past the string length makes setSpan
        // throw IndexOutOfBoundsException.
        SpannableString mainConditionsText = new SpannableString(getResources().getString(R.string.agreements_content));
        setSpanToTextLink(mainConditionsText, (v -> openLink(CONDITIONS)), 212, 235);
        setSpanToTextLink(mainConditionsText, (v -> openLink(PRIVACY)), 238, 274);

        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the links would not react.
        conditionsText.setMovementMethod(LinkMovementMethod.getInstance());
        conditionsText.setText(mainConditionsText);
    }

    /**
     * The RxJava Consumer's accept declares a checked Exception, so the span wraps it in a try
     * that only prints the stack trace. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
     * edge outside the link.
     */
    private void setSpanToTextLink(SpannableString mainConditionsText, Consumer<View> yourText, int startPos, int endPos) {
        mainConditionsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    yourText.accept(widget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                updateConditionsLinkTextColor(ds);
            }
        }, startPos, endPos, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    private void updateConditionsLinkTextColor(TextPaint ds) {
        // Without an attached activity no color can be resolved, so the paint keeps its default
        // look.
        if (getActivity() == null) {
            return;
        }

        ds.setColor(ContextCompat.getColor(getActivity(), R.color.verification_blue));
        ds.setUnderlineText(true);
    }

    private void deleteAccount() {
        // Navigation is left to the host activity through VerifyNavigator.
        verifyNavigator.changeScreen(5);
    }

    private void continueConditions() {
        if (getActivity() == null) {
            return;
        }

        // A visible progress bar means a continue request is still running, so repeated taps are
        // ignored until the observer hides it again.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }

        // Half alpha only dims the button; the progress bar check above is what blocks new taps.
        continueView.setAlpha(0.5f);
        progressBar.setVisibility(View.VISIBLE);
        sendAgreementsConfirm(true);
    }

    private void sendAgreementsConfirm(boolean finishIfSuccess) {
        // Each call creates a new observer with its own finishIfSuccess, while all observers share
        // requestSuccessful and the views.
        confirmAgreements.execute(new AgreementsObserver(finishIfSuccess), new ConfirmAgreementsSignedUseCase.Params());
    }

    private void openLink(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity returns null when no installed app handles the link; startActivity would
        // then throw ActivityNotFoundException, so a message is shown instead.
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            Snackbar.make(baseview, "Na otvorenie odkazu je potrebný webový prehliadač", Snackbar.LENGTH_LONG).show();
            return;
        }
        startActivity(browserIntent);
    }

    private void showErrorCrouton() {
        snackbar.show();
    }

    /**
     * Serves both the silent and the continue confirmation; finishIfSuccess tells which one.
     */
    private class AgreementsObserver extends DisposableObserver<BaseResult> {

        boolean finishIfSuccess;

        AgreementsObserver(boolean finishIfSuccess) {
            this.finishIfSuccess = finishIfSuccess;
        }

        @Override
        public void onNext(BaseResult t) {
            //  if success
            continueView.setAlpha(1f);
            progressBar.setVisibility(View.INVISIBLE);
            requestSuccessful = true;
            // Only a continue request closes the screen, and only while the fragment still has an
            // activity. The prompt handler is told before finish, and the application must
            // implement HandlerUserPromptsProvider.
            if (finishIfSuccess && getActivity() != null) {

                ((HandlerUserPromptsProvider) getActivity().getApplication()).getHandlerPrompts().promptFinished(getActivity());
                getActivity().finish();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Clearing the flag makes the next onResume send the silent confirmation again. Only a
            // continue request shows the network error snackbar, so a failed silent request stays
            // unnoticed.
            requestSuccessful = false;
            continueView.setAlpha(1f);
            progressBar.setVisibility(View.INVISIBLE);
            if (finishIfSuccess) {
                showErrorCrouton();
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
