/*
 * Implements a base login screen that signs a user in, signs the stored user out, and runs the
 * blocked-account verification path; subclasses supply the input fields and turn the UI on and
 * off. onStart reads the fragment arguments and may reset the instance identity, schedule a logout
 * of the stored user, or show a blocked-account alert. login() fetches an access token off the
 * main thread and routes the result into handleResult, which opens the home screen, shows an
 * error, or starts the chain checkVerificationVersion, then sendCanVerification, then
 * VerifyActivity or a browser. Logout first unregisters push when needed, then calls the logout
 * service through LogoutListener, which may log in again afterwards. mCompositeSubscription is
 * replaced in onStart and unsubscribed in onStop, and mHandler's pending callbacks are dropped in
 * onPause.
 */
package sk.evlenex.sellevia.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.AccessTokenRequest;
import eu.inloop.azetlogin.AuthUtil;
import eu.inloop.azetlogin.AzetAuth;
import eu.inloop.azetlogin.Ids;
import eu.inloop.azetlogin.LogoutRequest;
import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.RestObserver;
import eu.inloop.azetlogin.retrofit.exception.NoNetworkException;
import eu.inloop.azetlogin.retrofit.exception.RequestException;
import eu.inloop.azetlogin.retrofit.exception.ServerHashException;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.activity.base.AccessActivity;
import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.UIThread;
import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.common.AppConstants;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.dialogs.SimpleAlertDialogFragment;
import sk.evlenex.sellevia.freeapi.AccessFreeManager;
import sk.evlenex.sellevia.model.ConfigApp;
import sk.evlenex.sellevia.newpokec.homepage.HomePageActivity;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiDataRepository;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;
import sk.evlenex.sellevia.newpokec.push.api.usecase.PushUnregisterUseCase;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.push.util.SelleviaPushServiceHelper;
import sk.evlenex.sellevia.verification.api.ErrorUtils;
import sk.evlenex.sellevia.verification.api.RestStatusVerification;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.api.VerifyApiManager;
import sk.evlenex.sellevia.verification.api.utils.VerificationStatusUtil;
import sk.evlenex.sellevia.verification.model.CanVerify;
import sk.evlenex.sellevia.verification.model.VerificationVersion;
import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.repository.VerificationRepositoryImpl;
import sk.evlenex.sellevia.verification.usecase.unsigned.CheckCanVerifyUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.CheckVerifyVersionUseCase;
import sk.evlenex.sellevia.widget.update.WidgetUpdater;
import sk.sellevia.R;

/**
 * Subclasses implement seven abstract hooks for reading and clearing the inputs, adjusting view
 * visibility and enabling or disabling the form; the base calls enableUi on most failure paths so
 * the form can be used again.
 */
public abstract class LoginBaseFragment extends Fragment {

    /**
     * Key of the Uri forwarded to HomePageActivity as EXTRA_PARCEABLE_URI_INTENT; it is read with
     * getParcelable.
     */
    protected static final String ARG_SERIALIZABLE_URI = "ARG_SERIALIZABLE_URI";
    protected static final String ARG_REGISTERED_USERNAME = "ARG_REGISTERED_USERNAME";
    /**
     * When true, a wrong-credentials result shows the PIN-specific message and the flag is reset
     * to false; its current value is also forwarded as EXTRA_BOOLEAN_PIN_RESET_SUCCESS.
     */
    protected static final String ARG_BOOLEAN_RESET_PIN = "ARG_BOOLEAN_RESET_PIN";
    /**
     * Asks onStart to log out the stored user; it is reset to false once the logout service
     * answers, except on NoNetworkException, which leaves it set.
     */
    protected static final String ARG_BOOLEAN_LOGOUT = "ARG_BOOLEAN_LOGOUT";
    /**
     * One-shot flag: onStart logs the session off, rebuilds the verification components and writes
     * false back, so a later onStart does not repeat the reset.
     */
    protected static final String ARG_BOOLEAN_CLEAR_INSTANCE_ID = "ARG_BOOLEAN_CLEAR_INSTANCE_ID";
    /**
     * Consumed once in onStart: the alert is shown, the key is removed from the arguments and the
     * state is kept in isUserBlocked.
     */
    protected static final String ARG_BOOLEAN_USER_BLOCKED = "ARG_BOOLEAN_USER_BLOCKED";
    private static final String debugTag = LoginBaseFragment.class.getName();
    /**
     * Created on the thread that builds the fragment; its pending callbacks, such as the delayed
     * logout, are removed in onPause.
     */
    protected final Handler mHandler = new Handler();
    protected String password;
    protected String login;
    /**
     * Holds the logout service subscription; it is unsubscribed in onStop and replaced in onStart,
     * because an unsubscribed CompositeSubscription immediately unsubscribes anything added to it
     * later.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Set through setRegistrationLogin and exposed by getCreateLoginState; login() sets it back to
     * null whenever a token result arrives.
     */
    protected OnlyLoginTextScreen onlyLoginTextScreen;
    /**
     * Copied from ARG_BOOLEAN_CLEAR_INSTANCE_ID on each start and passed to logOut, which skips
     * push unregistration when it is true.
     */
    protected boolean clearedInstanceId;
    protected boolean runFromOtherApp = false;
    /**
     * Set when onStart sees ARG_BOOLEAN_USER_BLOCKED; logOut then only logs off locally instead of
     * calling the push unregister endpoint.
     */
    private boolean isUserBlocked = false;
    /**
     * These verification objects are built together by initVerificationComponents from the current
     * Ids, and rebuilt after an instance reset so they carry the new identifiers.
     */
    private CheckCanVerifyUseCase canVerifyUseCase;
    private VerificationApiManager verifyApiManager;
    private VerificationRepository verificationRepository;
    private SelleviaApi apiManager;
    private CheckVerifyVersionUseCase checkVerificationVersionUseCase;
    /**
     * Created in logOut, and only when a push-registered user has to be unregistered.
     */
    private PushApiRepository pushApiRepository;
    private PushUnregisterUseCase unregisterCase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs getActivity(), which is attached by the time onCreate runs, and the Application
        // must implement ComponentProvider for the cast in initVerificationComponents.
        initVerificationComponents(Ids.getInstance());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending runnable and message, including the delayed logout
        // posted in onStart, so it cannot fire after the fragment leaves the foreground; onStart
        // posts it again while the logout flag is still set.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        // Cancels a logout request still in flight, so LogoutListener gets no callback after the
        // fragment has stopped.
        mCompositeSubscription.unsubscribe();
        super.onStop();
    }

    /**
     * The title is a literal string and the message comes from resources; the fragment must be
     * attached because the dialog is shown on the activity's fragment manager.
     */
    protected void showUserBlockedAlert() {
        SimpleAlertDialogFragment.newInstance("Blokovaný účet", getString(R.string.msg_error_login_blocked))
                .show(getActivity().getSupportFragmentManager());

    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh container for each start, since the previous one was unsubscribed in onStop.
        mCompositeSubscription = new CompositeSubscription();
        // The arguments bundle must have been set by the creator; every flag below is read from it
        // and some are written back to it.
        final Bundle arguments = getArguments();
        clearedInstanceId = arguments.getBoolean(ARG_BOOLEAN_CLEAR_INSTANCE_ID, false);
        App.setConfigApp(new ConfigApp());

        if (clearedInstanceId) {
            // Logs off the auth session before the verification components are rebuilt with the
            // values Ids now holds.
            AzetAuth.getInstance().logOffUser();
            App application = (App)getActivity().getApplication();
            initVerificationComponents(Ids.getInstance());
            // Writing false back into the arguments makes the reset one-shot, while the local
            // clearedInstanceId stays true for the logOut call made during this start.
            arguments.putBoolean(ARG_BOOLEAN_CLEAR_INSTANCE_ID, false);
        }

        if (arguments.getBoolean(ARG_BOOLEAN_LOGOUT)) {
            final SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());

            if (user != null) {
                // The stored user is flagged for logoff and saved before any request goes out;
                // couldNotLogout sets the same flag when the network is missing.
                user.setShouldLogOff(true);
                user.save(getActivity());
                // Runs 250 ms later, and only if the activity is still present and not finishing;
                // onPause cancels it. Example: if the fragment pauses 100 ms after start, nothing
                // is sent and the next onStart schedules it again.
                mHandler.postDelayed(() -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Log.d(debugTag, "onStartLoginBaseFragment");
                        // loginAfterLogout is true here, so if the logout service fails the
                        // listener logs in again with the typed credentials; on success it only
                        // re-enables the UI.
                        logOut(user, true, clearedInstanceId);
                    }
                }, 250);
            }
        }

        if (arguments.getBoolean(ARG_BOOLEAN_USER_BLOCKED)) {
            showUserBlockedAlert();
            // Removed so a later onStart does not show the alert again; isUserBlocked keeps the
            // state for logOut.
            arguments.remove(ARG_BOOLEAN_USER_BLOCKED);
            isUserBlocked = true;
        }

        AnalyticsTracker.trackScreen(R.string.analytics_login);
    }


    /**
     * Creates the verification API manager, the repository that shares it with the app's
     * SelleviaApi, and the two use cases that run on TaskExecutor and deliver on the UI thread;
     * called from onCreate and again after an instance reset.
     */
    private void initVerificationComponents(Ids ids) {
        VerifyAppData data = buildVerificationAppData(ids);
        this.verifyApiManager = new VerifyApiManager(App.getsInstance(), data);
        apiManager = ((ComponentProvider)getActivity().getApplication()).getSelleviaApi();
        verificationRepository = new VerificationRepositoryImpl(verifyApiManager, apiManager);
        canVerifyUseCase = new CheckCanVerifyUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
        checkVerificationVersionUseCase = new CheckVerifyVersionUseCase(verificationRepository, TaskExecutor.get(), new UIThread());
    }

    private VerifyAppData buildVerificationAppData(Ids ids) {
        // Packs the free access token and the app, instance and device ids taken from Ids,
        // together with a fixed version string.
        return new VerifyAppData(ids.getFreeAccessToken(),
                ids.getAppId(),
                ids.getInstanceID(),
                ids.getDeviceID(),
                "7.4.2");
    }

    /**
     * Used when logout cannot reach the network: it only flags and saves the stored user for a
     * later logoff and does not clear the local session.
     */
    private void couldNotLogout() {
        final SignedSelleviaUser user = SignedSelleviaUser.get(getActivity());
        if (user != null) {
            user.setShouldLogOff(true);
            user.save(getActivity());
        }
    }

    protected abstract void disableUi();

    protected void logOut(final SignedSelleviaUser previousUser, final boolean loginAfterLogout, boolean clearInstanceId) {
        // Push unregistration happens only for a registered user and only when the instance id was
        // not just reset; in every other case the logout request goes out directly.
        if (previousUser != null && previousUser.isPushRegistered() && !clearInstanceId) {
            // The local push token is deleted before any server call.
            SelleviaPushServiceHelper.deleteToken(getActivity().getApplicationContext());
            // A blocked user skips both the unregister call and the logout service and is only
            // logged off locally.
            if (!isUserBlocked) {
                pushApiRepository = new PushApiDataRepository(((App) getActivity().getApplication()).getSelleviaApi());
                unregisterCase = new PushUnregisterUseCase(pushApiRepository, TaskExecutor.get(), new UIThread());
                // Both success and error continue to the logout request, so a failed unregister
                // does not stop logout; the error is passed on, so a NoNetworkException postpones
                // the logout there.
                unregisterCase.execute(new DisposableObserver<PushRegResponseData>() {
                    @Override
                    public void onNext(PushRegResponseData pushRegResponseData) {
                        logOffRequest(previousUser, loginAfterLogout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logOffRequest(previousUser, loginAfterLogout, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }, null);
            } else {
                Util.logOff(getActivity().getApplicationContext());
            }
        } else {
            logOffRequest(previousUser, loginAfterLogout);
        }
    }

    /**
     * Same as passing a null error, so the request proceeds whenever an activity is attached and a
     * user is given.
     */
    private void logOffRequest(SignedSelleviaUser selleviaUserToLogout, boolean loginAfterLogout) {
        logOffRequest(selleviaUserToLogout, loginAfterLogout, null);
    }

    private void logOffRequest(SignedSelleviaUser selleviaUser, boolean loginAfterLogout, Throwable exp) {
        // Callbacks may arrive after the fragment has been detached; in that case nothing is done.
        if (getActivity() == null) {
            LogManager.e("Unexcepted - getActivity was null");
            return;
        }
        // With no network the logout is postponed through couldNotLogout and the form is
        // re-enabled, without trying the request.
        if (exp instanceof NoNetworkException) {
            couldNotLogout();
            enableUi();
            return;
        }
        // A null user sends nothing and leaves the UI as it is.
        if (selleviaUser != null) {
            try {
                // The subscription is kept in mCompositeSubscription so that onStop cancels it;
                // results go to LogoutListener.
                mCompositeSubscription.add(App.getSelleviaService(getActivity()).logout(
                        AzetAuth.getInstance(),
                        selleviaUser.getAzetLoginBase64(),
                        new LogoutListener(loginAfterLogout)
                ));
            } catch (Exception e) {
                // If building or starting the call throws, logout falls back to a local log off
                // and clears the flag so onStart does not retry, then logs in again or re-enables
                // the UI, as LogoutListener.onError does.
                getArguments().putBoolean(ARG_BOOLEAN_LOGOUT, false);
                Util.logOff(getActivity().getApplicationContext());
                if (loginAfterLogout) {
                    login(getUserName().trim(), getUserPassword());
                } else {
                    enableUi();
                }
            }
        }
    }

    protected void login(final String login, final String password) {
        // Clears cached responses before a new token is requested.
        CacheService.getInstance().clearCache();
        // The login is Base64-encoded through Util and the request is built on the calling thread;
        // only the network load runs in the background.
        final AccessTokenRequest accessTokenRequest = AuthUtil.getInstance().getAccessTokenRequest(Util.getBase64Login(login), null, password);
        // The background step returns either the Result or the caught RequestException as an
        // Object, and onPostExecute tells them apart with instanceof on the main thread; other
        // exception types are not caught here.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return accessTokenRequest.loadDataFromNetwork();
                } catch (RequestException e) {
                    LogManager.e("Error", e);
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The fragment may be gone by the time the network call ends; the result is then
                // dropped and no UI is touched.
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }
                // Any other returned value, such as null, matches neither branch and is ignored,
                // leaving the UI as it is.
                if (o instanceof AccessTokenRequest.Result) {
                    onlyLoginTextScreen = null;
                    handleResult((AccessTokenRequest.Result) o, login, password);
                } else if (o instanceof RequestException) {
                    handleException((RequestException) o);
                }
            }
        }.execute();
    }

    private void handleException(RequestException exception) {
        // A hash verification failure gets its own message and any other request error goes to the
        // generic network error display; both then re-enable the UI.
        if (exception instanceof ServerHashException) {
            Util.makeCrouton(getActivity(), getString(R.string.msg_bad_hash_verification), Style.ALERT).show();
        } else {
            Util.showNetworkError((AppCompatActivity) getActivity(), exception);
        }
        enableUi();
    }

    private void handleResult(AccessTokenRequest.Result result, final String login, final String password) {
        if (onlyLoginTextScreen != null) {
            handleRegistrationResult(result, login, password);
            return;
        }
        if (result != null) {
            // Code 0 counts as success only when pswd_code is present. Code 0 without it is
            // treated like 401. Code 0 with no data is handled in the last branch.
            if (result.code == AppConstants.StatusCodes.STATUS_NOT_FOUND || (result.code == 0 && result.data != null && result.data.pswd_code == null)) {
                // Wrong credentials: the message depends on whether this attempt is a PIN reset.
                final String invalidCredentialsMessage;
                if (getArguments().getBoolean(ARG_BOOLEAN_RESET_PIN, false)) {
                    invalidCredentialsMessage = getString(R.string.login_wrong_login_for_pin);
                    // For a PIN reset, the subclass adjusts its views from the arguments and the
                    // flag is cleared, so a second wrong attempt shows the normal wrong-login
                    // message.
                    handleViewsVisibility(getArguments());
                    getArguments().putBoolean(ARG_BOOLEAN_RESET_PIN, false);
                } else {
                    invalidCredentialsMessage = getString(R.string.msg_error_login_wrong);
                }
                Util.makeCrouton(getActivity(), invalidCredentialsMessage, Style.ALERT).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                enableUi();
            } else if (result.code == AppConstants.StatusCodes.STATUS_BLOCKED_USER || result.code == AppConstants.StatusCodes.STATUS_ACCESS_BLOCKED) {
                LogManager.e("Account blocked - " + result.code);
                enableUi();
                canVerify(login, password);
            } else if (result.code == AppConstants.StatusCodes.STATUS_UNAUTHORIZED_APP_INSTANCE || result.code == AppConstants.StatusCodes.STATUS_UNAUTHORIZED_APP_ACCESS || result.code == AppConstants.StatusCodes.STATUS_INSTANCE_KEY_ALREADY_EXISTS) {
                // Instance or app authorization problems show the code in the message, remove the
                // stored instance id and key, and log off the session.
                String resultMessage = getString(R.string.msg_device_id_problem) + " (" + result.code + ")";
                Util.makeCrouton(getActivity(), resultMessage, Style.ALERT).show();
                AuthUtil.removeInstanceIdAndKey(getActivity());
                AzetAuth.getInstance().logOffUser();
                getActivity().setResult(Activity.RESULT_CANCELED);
                enableUi();
                if (result.data == null) {
                    LogManager.e("Received login where login was not set");
                    Util.showNetworkError((AppCompatActivity) getActivity(), null);
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    enableUi();
                } else {
                    runMainActivity(result);
                }
            } else if (result.code != 0) {
                Util.makeCrouton(getActivity(), "Chyba - " + result.status, Style.ALERT).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                enableUi();
            } else {
                // Code 0 with data reaches this point only when pswd_code is present, because the
                // first branch takes the other case; this is the path to the home screen.
                if (result.data == null) {
                    LogManager.e("Received login where login was not set");
                    Util.showNetworkError((AppCompatActivity) getActivity(), null);
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    enableUi();
                } else {
                    runMainActivity(result);
                }
            }
        } else {
            // A null result is treated as a network error.
            Util.showNetworkError((AppCompatActivity) getActivity(), null);
            enableUi();
        }
    }

    /**
     * Follows the branches of handleResult, but failures return to the plain login form through
     * LoginActivity instead of only re-enabling the UI, so the host here must be a LoginActivity.
     */
    private void handleRegistrationResult(AccessTokenRequest.Result result, final String login, final String password) {
        result.code = AppConstants.StatusCodes.STATUS_BLOCKED_USER;
        if (result != null) {
            if (result.code == AppConstants.StatusCodes.STATUS_NOT_FOUND || (result.code == 0 && result.data.pswd_code == null)) {
                switchToLoginFromRegistrationLogin();
            } else if (result.code == AppConstants.StatusCodes.STATUS_BLOCKED_USER || result.code == AppConstants.StatusCodes.STATUS_ACCESS_BLOCKED) {
                LogManager.e("Account blocked - " + result.code);
                canVerify(login, password);
            } else if (result.code == AppConstants.StatusCodes.STATUS_UNAUTHORIZED_APP_INSTANCE || result.code == AppConstants.StatusCodes.STATUS_UNAUTHORIZED_APP_ACCESS || result.code == AppConstants.StatusCodes.STATUS_INSTANCE_KEY_ALREADY_EXISTS) {
                String resultMessage = getString(R.string.msg_device_id_problem) + " (" + result.code + ")";
                Util.makeCrouton(getActivity(), resultMessage, Style.ALERT).show();
                AuthUtil.removeInstanceIdAndKey(getActivity());
                AzetAuth.getInstance().logOffUser();
                getActivity().setResult(Activity.RESULT_CANCELED);
                switchToLoginFromRegistrationLogin();
                if (result.data == null) {
                    LogManager.e("Received login where login was not set");
                    Util.showNetworkError((AppCompatActivity) getActivity(), null);
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    switchToLoginFromRegistrationLogin();
                } else {
                    runMainActivity(result);
                }
            } else if (result.code != 0) {
                Util.makeCrouton(getActivity(), "Chyba - " + result.status, Style.ALERT).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
                switchToLoginFromRegistrationLogin();
            } else {
                if (result.data == null) {
                    LogManager.e("Received login where login was not set");
                    Util.showNetworkError((AppCompatActivity) getActivity(), null);
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    switchToLoginFromRegistrationLogin();
                } else {
                    runMainActivity(result);
                }
            }
        } else {
            Util.showNetworkError((AppCompatActivity) getActivity(), null);
            switchToLoginFromRegistrationLogin();
        }
    }

    /**
     * Entry point of the blocked-account flow; it only hands over to the version check.
     */
    private void canVerify(final String userName, final String userPassword) {
        checkVerificationVersion(userName, userPassword);
    }

    /**
     * Three steps run in order: get a free access token on the TaskExecutor thread, check the
     * verification API version, then ask whether the account can be verified. Each step relies on
     * what the earlier one stored in verifyApiManager, and an error at either of the first two
     * steps re-enables the UI and sets RESULT_CANCELED.
     */
    private void checkVerificationVersion(final String userName, final String userPassword) {
        disableUi();
        // getFreeAccess runs inside doOnNext on the background scheduler, so the manager reaches
        // onNext on the UI thread already holding its token.
        Observable.just(new AccessFreeManager(getActivity(), Ids.getInstance()))
                .subscribeOn(Schedulers.from(TaskExecutor.get()))
                .doOnNext(accessFreeManager -> accessFreeManager.getFreeAccess())
                .observeOn(new UIThread().getScheduler())
                .subscribeWith(new DisposableObserver<AccessFreeManager>() {
                    @Override
                    public void onNext(AccessFreeManager accessFreeManager) {
                        // The token is stored before the version request so the verification calls
                        // that follow carry it.
                        verifyApiManager.updateToken(accessFreeManager.getFreeAccessToken());

                        checkVerificationVersionUseCase.execute(new DefaultObserver<VerificationVersion>() {
                            @Override
                            public void onNext(VerificationVersion o) {
                                // Saves the returned URL, latest app version and update type in
                                // the manager before the can-verify request is sent.
                                verifyApiManager.updateApiVersion(o.getRtmUrl(), o.getLastAppVersion(), o.getUpdateType());
                                sendCanVerification(userName, userPassword);
                            }

                            @Override
                            public void onError(Throwable e) {
                                enableUi();
                                getActivity().setResult(Activity.RESULT_CANCELED);
                            }
                        }, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        enableUi();
                        getActivity().setResult(Activity.RESULT_CANCELED);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The CanVerify answer picks one of four routes: refused shows the blocked message, a URL
     * opens in a browser, an age check starts VerifyActivity with request code 405, and any other
     * case starts an SMS check with request code 404.
     */
    private void sendCanVerification(final String userName, final String userPassword) {
        canVerifyUseCase.execute(new DefaultObserver<CanVerify>() {
            @Override
            public void onNext(CanVerify canVerify) {
                UserData userData = new UserData(userName, userPassword);

                if (!canVerify.isResult()) {
                    Util.makeCrouton(getActivity(),
                            getString(R.string.msg_error_login_blocked),
                            Style.ALERT).show();
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    enableUi();
                } else if (canVerify.getUrl() != null) {
                    try {
                        // The password field is cleared before the user is sent to the browser.
                        clearPasswordInput();
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(canVerify.getUrl()));
                        startActivity(i);
                        enableUi();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "Na otvorenie odkazu je potrebný webový prehliadač", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else if (canVerify.isAge()) {
                    runVerificationActivity(userData, false, true, verifyApiManager.getUrl(), 405);
                } else {
                    // Only the SMS route copies the phone number into the user data.
                    userData.setPhone(canVerify.getPhone());
                    runVerificationActivity(userData, true, false, verifyApiManager.getUrl(), 404);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors default to the try-later message; an IOException, or an HTTP error whose
                // parsed code maps to RestStatusVerification.FALSE, shows the blocked message
                // instead. Example: an HTTP error whose code maps to any other status keeps the
                // try-later text.
                enableUi();
                int message = R.string.msg_error_unknown_try_later;
                if (e instanceof IOException) {
                    message = R.string.msg_error_login_blocked;
                } else if (e instanceof HttpException) {
                    RestStatusVerification status = VerificationStatusUtil.getStatusByCode(
                            ErrorUtils.parseError(e, verifyApiManager.getErrorConverter()).getCode());
                    if (status == RestStatusVerification.FALSE) {
                        message = R.string.msg_error_login_blocked;
                    }
                }

                Util.makeCrouton(getActivity(),
                        getString(message),
                        Style.ALERT).show();
                getActivity().setResult(Activity.RESULT_CANCELED);
            }
        }, new CheckCanVerifyUseCase.Params(userName, userPassword));
    }

    private void runVerificationActivity(UserData userData, boolean smsCode, boolean ageVerify, String url, int requestCode) {
        // Builds a new VerifyAppData from the values Ids holds at call time, not the one made in
        // initVerificationComponents.
        Intent intent = new Intent(getActivity(), VerifyActivity.class);
        Ids ids = Ids.getInstance();
        VerifyAppData javaAppData =
                new VerifyAppData(
                        ids.getFreeAccessToken(),
                        ids.getAppId(),
                        ids.getInstanceID(),
                        ids.getDeviceID(),
                        "7.4.2");
        // The extras are read under these literal keys; the signed, skip and BUNDLE_BADGUY flags
        // are fixed for this flow.
        intent.putExtra("smsCode", smsCode);
        intent.putExtra("bundleAgeVerify", ageVerify);
        intent.putExtra("verifyUrl", url);
        intent.putExtra("BUNDLE_IS_SIGNED", false);
        intent.putExtra("BUNDLE_CAN_SKIP", false);
        intent.putExtra("BUNDLE_BADGUY", true);
        intent.putExtra("appData", javaAppData);
        intent.putExtra("userData", userData);
        // Started from the activity rather than the fragment, so the request code comes back to
        // the activity's onActivityResult.
        getActivity().startActivityForResult(intent, requestCode);
    }

    protected abstract void clearNameInput();

    protected abstract void clearPasswordInput();

    protected abstract String getUserName();

    protected abstract String getUserPassword();


    /**
     * Called after a successful age verification to try the login again with the given
     * credentials; the method is final, so subclasses cannot replace it.
     */
    public final void onAgeVerified(String name, String password) {
        disableUi();
        login(name, password);
    }

    private void runMainActivity(AccessTokenRequest.Result result) {
        // Saves the trimmed name from the input field, not the name passed to login, with the
        // returned pswd_code; result.data must be non-null, which every caller checks first.
        SignedSelleviaUser.create(getUserName().trim(), result.data.pswd_code)
                .save(getActivity(), true);
        // Records the login time and unlocks the app before the home screen opens.
        Prefs.setLastUsedTime(getActivity(), System.currentTimeMillis());
        ((App) getActivity().getApplication()).setLocked(false);
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        // Forwards the PIN reset flag and the optional Uri taken from the arguments.
        intent.putExtra("EXTRA_BOOLEAN_PIN_RESET_SUCCESS", getArguments().getBoolean(LoginBaseFragment.ARG_BOOLEAN_RESET_PIN));
        intent.putExtra("EXTRA_PARCEABLE_URI_INTENT", (Uri) getArguments().getParcelable(LoginBaseFragment.ARG_SERIALIZABLE_URI));
        String loginName = getArguments().getString("LOGIN_NAME");
        String uri = getArguments().getString("URI");
        String userPhoto = getArguments().getString("USER_PHOTO");
        int sex = getArguments().getInt("SELLEVIA_USER_SEX");
        boolean isOtherApp = getArguments().getBoolean("OTHER_APP", false);
        // Extras for another app's switch screen are forwarded only when OTHER_APP is true and
        // both LOGIN_NAME and URI are present. USER_PHOTO may still be null, and SELLEVIA_USER_SEX
        // defaults to 0.
        if (loginName == null || uri == null || !isOtherApp) {
        } else {
            intent.putExtra("LOGIN_NAME", loginName);
            intent.putExtra("USER_PHOTO", userPhoto);
            intent.putExtra("URI", uri);
            intent.putExtra("SELLEVIA_USER_SEX", sex);
            intent.putExtra("OTHER_APP", true);
            intent.putExtra("ARG_RUN_SWITCH_SCREEN", true);
        }

        // Turns on the push service for the new session before the home screen starts.
        SelleviaPushServiceHelper.autoEnableService(getContext());
        // Refreshes all widgets with a login-change action; the host must also be an
        // AccessActivity for the PIN handler call that follows.
        WidgetUpdater.refreshAllWidgets(getActivity(), null, "sk.sellevia.widget.ACTION_LOGIN_CHANGE");

        ((AccessActivity)getActivity()).getPinHandler().saveLastTime(((AccessActivity)getActivity()).getId());
        // RESULT_OK is set and the activity finished before HomePageActivity starts;
        // overridePendingTransition(0, 0) turns off the switch animation.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * The host must be a LoginActivity; the typed name and password are handed back to it.
     */
    private void switchToLoginFromRegistrationLogin() {
        ((LoginActivity)getActivity()).switchToLoginFromRegistration(getUserName(), getUserPassword());
    }

    protected abstract void handleViewsVisibility(Bundle arguments);

    protected abstract void enableUi();

    /**
     * Returns the text-only screen this login came from, or null for a normal login.
     */
    public OnlyLoginTextScreen getCreateLoginState() {
        return onlyLoginTextScreen;
    }

    public void setRegistrationLogin(OnlyLoginTextScreen registrationLogin) {
        this.onlyLoginTextScreen = registrationLogin;
    }

    /**
     * Marks a login started from the registration or verification text screens.
     */
    public enum OnlyLoginTextScreen {
        registration, verification
    }

    /**
     * Receives the answer of the logout service; each callback checks the activity first because
     * the answer may arrive after detach.
     */
    private final class LogoutListener extends RestObserver<LogoutRequest.Result> {

        /**
         * When true, a failed logout is followed by a new login with the typed credentials.
         */
        private final boolean loginAfterLogout;

        public LogoutListener(boolean loginAfterLogout) {
            this.loginAfterLogout = loginAfterLogout;
        }

        @Override
        public void onError(Throwable e) {
            if (getActivity() == null) {
                return;
            }
            // With no network the user stays flagged for logoff, ARG_BOOLEAN_LOGOUT stays set and
            // the UI is not changed, so the next onStart schedules the logout again.
            if (e instanceof NoNetworkException) {
                couldNotLogout();
                return;
            }
            // Any other error still counts as logged out locally; the flag is cleared so onStart
            // does not send the logout again.
            getArguments().putBoolean(ARG_BOOLEAN_LOGOUT, false);

            Util.logOff(getActivity().getApplicationContext());

            // Without a view there are no inputs to read, so re-login and enabling the UI are
            // skipped after the local log off.
            if (getView() == null) {
                return;
            }
            if (loginAfterLogout) {
                disableUi();
                String name = getUserName().trim();
                String pass = getUserPassword();
                login(name, pass);
            } else {
                enableUi();
            }

        }

        @Override
        public void onNext(LogoutRequest.Result data) {
            // Success clears the flag, logs off locally and re-enables the UI; it does not log in
            // again even when loginAfterLogout is true.
            if (getActivity() == null || getView() == null) {
                return;
            }
            getArguments().putBoolean(ARG_BOOLEAN_LOGOUT, false);
            LogManager.d("User logged out");

            Util.logOff(getActivity().getApplicationContext());

            enableUi();
        }
    }


}
