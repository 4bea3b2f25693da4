/*
 * Shows a confirmation screen for deleting the user's account and, once confirmed, runs the signed
 * or unsigned delete use case and then finishes the hosting activity. Arguments come in through
 * newInstance and are read in onCreate, the views are bound and wired in onViewCreated, and the
 * repository and use cases are built in onActivityCreated from the host, which must implement
 * VerifyApiManagerHolder and VerifyNavigator. The requestRunning flag together with
 * setDeleteBtnActive keeps one request in flight and shows a spinner until DeleteAccountObserver
 * finishes the activity or reports the error and restores the button.
 */
package sk.evlenex.sellevia.verification.screen;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.common.module.HandlerUserPromptsProvider;
import sk.evlenex.sellevia.verification.R;
import sk.evlenex.sellevia.verification.api.ApiError;
import sk.evlenex.sellevia.verification.api.ErrorUtils;
import sk.evlenex.sellevia.verification.api.ResponseMaper;
import sk.evlenex.sellevia.verification.api.RestStatusVerification;
import sk.evlenex.sellevia.verification.api.VerifyApiManager;
import sk.evlenex.sellevia.verification.api.VerifyApiManagerHolder;
import sk.evlenex.sellevia.verification.handler.ErrorResultHandler;
import sk.evlenex.sellevia.verification.handler.RestStatusVerificationParser;
import sk.evlenex.sellevia.verification.helper.navigation.VerifyNavigator;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.evlenex.sellevia.verification.repository.Statusable;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.usecase.signed.DeleteAccountSignedUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.DeleteAccountUnsignedUseCase;

public class DeleteAccountFragment extends Fragment {

    private static final String BUNDLE_APPDATA = "BUNDLE_APPDATA";
    private static final String BUNDLE_NICK = "BUNDLE_NICK";
    private static final String BUNDLE_PASSWORD = "BUNDLE_PASSWORD";
    private static final String BUNDLE_SIGNED = "BUNDLE_SIGNED";
    private static final String BUNDLE_URL = "BUNDLE_URL";

    private View root;
    private SelleviaApi selleviaApiManager = null;
    private VerifyApiManager verifyApiManager = null;
    private CompositeDisposable disposables = new CompositeDisposable();

    private VerifyNavigator verifyNavigator;

    private String url = "";

    private boolean isSigned;
    private String nick;
    private String password;
    View deleteBackView;
    View deleteConfirmView;
    TextView deleteContentText;
    ProgressBar progressBar;
    TextView deleteConfirmText;

    /**
     * Shared between the click handler and DeleteAccountObserver; a signed success leaves it set,
     * since the activity is finishing then.
     */
    private boolean requestRunning = false;

    VerifyAppData appData;

    private ErrorResultHandler errorHandler;

    private VerificationRepository verificationRepository;
    private DeleteAccountSignedUseCase deleteAccSignedUseCase;
    private DeleteAccountUnsignedUseCase deleteAccUnsignedUseCase;

    private RestStatusVerificationParser verificationStatusParser;

    public static DeleteAccountFragment newInstance(VerifyAppData appData, String url, String nick, String password, boolean isSigned) {
        Bundle arg = new Bundle();
        arg.putParcelable(BUNDLE_APPDATA, appData);
        arg.putString(BUNDLE_NICK, nick);
        arg.putString(BUNDLE_PASSWORD, password);
        arg.putString(BUNDLE_URL, url);
        arg.putBoolean(BUNDLE_SIGNED, isSigned);
        DeleteAccountFragment fragment = new DeleteAccountFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appData = (VerifyAppData) getArguments().getParcelable(BUNDLE_APPDATA);
        nick = getArguments().getString(BUNDLE_NICK, "");
        password = getArguments().getString(BUNDLE_PASSWORD, "");
        // Unlike AgeFragment, a missing signed flag defaults to true here, so without the argument
        // the signed use case runs. url has no default and may be null.
        isSigned = getArguments().getBoolean(BUNDLE_SIGNED, true);
        url = getArguments().getString(BUNDLE_URL);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.delete_account_layout, container, false);

        errorHandler = new ErrorResultHandler(appData, root);

        verificationStatusParser = new RestStatusVerificationParser();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deleteBackView = view.findViewById(R.id.delete_acc_back);
        deleteConfirmView = view.findViewById(R.id.delete_acc_confirm);
        deleteContentText = view.findViewById(R.id.delete_content_1);
        progressBar = view.findViewById(R.id.loading_spinner);
        deleteConfirmText = view.findViewById(R.id.delete_acc_confirm_textview);

        // The nick is placed into the explanation text; it is the empty string when the argument
        // is missing.
        deleteContentText.setText(getResources().getString(R.string.delete_section_info_1, nick));
        deleteConfirmView.setOnClickListener(v -> deleteAccount());
        // Back goes through the activity's onBackPressed and sets no result.
        deleteBackView.setOnClickListener(v -> back());
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isSigned) {
            selleviaApiManager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();
        }

        // The provided manager is cast to the concrete VerifyApiManager class, so a holder
        // returning another implementation makes this throw ClassCastException; the observer later
        // takes its error converter from this field.
        verifyApiManager = (VerifyApiManager) ((VerifyApiManagerHolder) getActivity()).provideApiManager();

        verificationRepository = new VerificationRepositoryImpl(verifyApiManager, selleviaApiManager);

        // Both use cases run on TaskExecutor, deliver on UIThread and are disposed in
        // onDestroyView.
        deleteAccSignedUseCase = new DeleteAccountSignedUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
        deleteAccUnsignedUseCase = new DeleteAccountUnsignedUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        verifyNavigator = (VerifyNavigator) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        verifyNavigator.setCancelIconVisibility(false);
        verifyNavigator.changeTitle(getResources().getString(R.string.verification_delete_account));
        verifyNavigator.changeToolbarColor(
                R.color.verification_white,
                android.R.color.black,
                android.R.color.black
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both use cases and clears requestRunning so that a newly created view accepts a
        // click again. Once disposed, a CompositeDisposable also disposes anything added to it
        // later.
        disposables.dispose();
        deleteAccSignedUseCase.dispose();
        deleteAccUnsignedUseCase.dispose();
        requestRunning = false;
    }

    /**
     * true hides the spinner and shows the label at full opacity; false shows the spinner and dims
     * the label to 0.5. The view stays clickable in both states.
     */
    private void setDeleteBtnActive(boolean active) {
        if (active) {
            progressBar.setVisibility(View.INVISIBLE);
            deleteConfirmText.setAlpha(1f);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            deleteConfirmText.setAlpha(0.5f);
        }
    }

    private void deleteAccount() {
        // The click listener stays attached during a request, so this flag is what prevents
        // duplicate deletion requests. It is cleared on error, on a non-OK status and when the view
        // is destroyed. On success the activity finishes instead.
        if (requestRunning) {
            return;
        }

        // disable while request taking place
        requestRunning = true;
        // requestRunning is now true, so this passes false and shows the spinner.
        setDeleteBtnActive(!requestRunning);

        if (isSigned) {
            deleteAccountAsSignedUser();
        } else {
            deleteAccountAsUnsignedUser();
        }
    }

    private void back() {
        getActivity().onBackPressed();
    }

    private void deleteAccountAsSignedUser() {
        // The signed use case gets null params; only the unsigned one is given the nick and
        // password.
        deleteAccSignedUseCase.execute(new DeleteAccountObserver(isSigned), null);
    }

    private void deleteAccountAsUnsignedUser() {
        deleteAccUnsignedUseCase.execute(new DeleteAccountObserver(isSigned),
                new DeleteAccountUnsignedUseCase.Params(nick, password));
    }

    /**
     * Skips everything once detached. finish() only schedules the teardown, so getActivity() still
     * returns the activity for the prompt call after it; the application must implement
     * HandlerUserPromptsProvider, which is told that the prompt has finished.
     */
    private void quitActivityWithResult(int resultCode) {
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(resultCode);
        getActivity().finish();

        ((HandlerUserPromptsProvider) getActivity().getApplication())
                .getHandlerPrompts()
                .promptFinished(getActivity());
    }


    private class DeleteAccountObserver extends DisposableObserver<BaseResult> {
        private final boolean isSigned;

        private DeleteAccountObserver(boolean isSigned) {
            this.isSigned = isSigned;
        }

        @Override
        public void onNext(BaseResult result) {
            // A signed request counts as deleted on any result and finishes with code 5 without
            // reading the body; requestRunning stays set because the activity is going away.
            if (isSigned) {
                quitActivityWithResult(5);
            } else {
                // For an unsigned request the flag is cleared first; then only
                // RestStatusVerification.OK finishes the activity, and any other status keeps the
                // screen open and restores the button.
                Statusable status = ResponseMaper.toStatus(result);
                requestRunning = false;
                if (status == RestStatusVerification.OK) {
                    quitActivityWithResult(5);
                } else {
                    handleError(status);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // Maps the failure to a status: an IOException becomes NetworkError, an HttpException
            // has its error body parsed and its error code looked up with findStatus, and any
            // other throwable stays Undefined. A read timeout, which arrives as an IOException,
            // therefore shows as NetworkError.
            RestStatusVerification status = RestStatusVerification.Undefined;
            if (error instanceof IOException) {

                status = RestStatusVerification.NetworkError;
            } else if (error instanceof HttpException) {
                ApiError apiError = ErrorUtils.parseError((HttpException) error, verifyApiManager.getErrorConverter());
                status = RestStatusVerificationParser.findStatus(apiError.getErrorCode());
            }
            requestRunning = false;
            handleError(status);
        }

        @Override
        public void onComplete() {
            Log.d("DeleteAccountObserver", "onComplete");
        }

        private void handleError(Statusable status) {
            errorHandler.handleError(status, getActivity());
            // The error handler always runs, but the button is only restored while the fragment is
            // still added, because setDeleteBtnActive touches the bound views.
            if (isAdded()) {
                setDeleteBtnActive(true);
            }
        }
    }
}
