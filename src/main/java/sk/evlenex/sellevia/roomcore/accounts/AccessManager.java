/*
 * Keeps the app's login and connection state in one shared instance, drives login through
 * LoginManager, and reacts to results that arrive on the default EventBus. checkAccess and
 * loginAccess first make sure an instance key exists, then run a login check or a full login.
 * handleLoginStatus then turns the outcome into a LoginSuccesEvent or passes it to handleError,
 * which may clear stored keys and log in again. Subscribers for network changes, token expiry and
 * JSON-RPC results update the access flag, open the web socket, post update events, or re-run
 * checkAccess after a growing delay. The flags access, validToken and connecting are plain fields
 * shared between these callers and the background handlers.
 */
package sk.evlenex.sellevia.roomcore.accounts;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.roomcore.api.JsonRpcResultEvent;
import sk.evlenex.sellevia.roomcore.api.handler.RestStatus;
import sk.evlenex.sellevia.roomcore.api.model.LoginData;
import sk.evlenex.sellevia.roomcore.common.StatusInterface;
import sk.evlenex.sellevia.roomcore.fragments.ConnectionGuardThread;
import sk.evlenex.sellevia.roomcore.model.AppStatus;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.network.NetworkStateChanged;
import sk.evlenex.sellevia.roomcore.network.WebSocket;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class AccessManager {

    private static String debugTag = AccessManager.class.getName();
    /**
     * True once a login or check has succeeded; cleared by lost network, a failed handleLogin, the
     * retry branch of onJSONRpcEvent and both block methods; while true, checkAccess and
     * loginAccess skip the server and report success.
     */
    private boolean access;
    /**
     * Set by startConnecting and cleared by stopConnecting or by any JSON-RPC result with code 0
     * to 3.
     */
    private boolean connecting;
    /**
     * Follows the outcome of the last handleLogin; handleExpireToken can only set it, never clear
     * it.
     */
    private boolean validToken;
    private boolean validInstanceKey = false;
    private LoginManager loginManager;

    /**
     * Never reassigned in this class, so every ErrorEvent built from it carries UnknownAppError.
     */
    private StatusInterface statusError = AppStatus.UnknownAppError;
    private WebSocket webSocket;
    private EventBus eventBus;
    private String wsUrl;
    private Context context;
    private SignedUser signedUser;
    private Intent intent;
    /**
     * Shared instance, created by init or lazily by getInstance.
     */
    private static AccessManager instance;
    private Idsable idsable;
    /**
     * Retry delay in milliseconds for the default branch of onJSONRpcEvent; codes 0 to 3 reset it
     * to 1000.
     */
    private int time = 1000;
    private String newVersion = "";
    /**
     * Stops a second ConnectionGuardThread from starting until a code 0 to 3 result clears it.
     */
    private boolean watcherActive = false;

    /**
     * Because of the registration here, every constructed instance starts receiving network, token
     * and JSON-RPC events at once.
     */
    public AccessManager(Context context) {
        loginManager = new LoginManager(context);
        access = false;
        validToken = false;
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        webSocket = WebSocket.getInstance();
        this.context = context;
    }

    /**
     * Always replaces the stored instance with a new one built from the given context as is,
     * unlike getInstance, which builds one only when none exists and uses the application context.
     */
    public static synchronized void init(Context context) {
        instance = new AccessManager(context);
    }

    public static synchronized AccessManager getInstance(Context context) {
        if (instance == null) {
            Log.d(debugTag, "getInstance");
            instance = new AccessManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    /**
     * Passes the URL last stored by setWsUrl, which is null if it was never set, then announces
     * the start with ConnectSocketEvent.
     */
    public void initWebsocket() {
        webSocket.initWebSocket(getWsUrl());
        EventBus.getDefault().post(new ConnectSocketEvent());
    }

    public void initSoftUpdate() {
        EventBus.getDefault().post(new SoftUpdateEvent());
    }

    public void initForceUpdate() {
        EventBus.getDefault().post(new ForceUpdateEvent());
    }

    public void initServiceUpdate() {
        EventBus.getDefault().post(new ServiceUpdateEvent());
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * With access already true this skips every server call: si stays UnknownAppError, but
     * handleLoginStatus still returns LoginSucces because isAccess is true.
     */
    public StatusInterface checkAccess() {
        signedUser = SignedUser.getInstanceSignedUser();
        StatusInterface si = AppStatus.UnknownAppError;
        if (!isAccess()) {
            // LoginManager.checktInstanceKey already requests a key when none is stored, so the
            // else branch makes a second request only after that one has failed.
            if (checkInstanceKey() == AppStatus.KeyExists) {
                si = checkLoginUser();
            } else {
                if (loginManager.initInstanceKey(Ids.getInstance(context)) == RestStatus.OK) {
                    si = checkLoginUser();
                } else {
                    // si is still UnknownAppError here, so the REST failure status itself is not
                    // passed on.
                    handleError(si);
                    return si;
                }
            }
        }
        return handleLoginStatus(si);
    }

    /**
     * Same sequence as checkAccess, but a real login through LoginManager replaces the check, so a
     * nonce and an access token are fetched.
     */
    public StatusInterface loginAccess() {
        signedUser = SignedUser.getInstanceSignedUser();
        StatusInterface si = AppStatus.UnknownAppError;
        if (!isAccess()) {
            if (checkInstanceKey() == AppStatus.KeyExists) {
                si = login();
            } else {
                if (loginManager.initInstanceKey(Ids.getInstance(context)) == RestStatus.OK) {
                    si = login();

                } else {
                    handleError(si);
                    return si;
                }
            }
        }
        return handleLoginStatus(si);
    }

    /**
     * Success from either the new status or an access flag already set leads to one
     * LoginSuccesEvent; any other status goes to handleError, which may trigger a repeat login.
     */
    private StatusInterface handleLoginStatus(StatusInterface si) {
        if (si == AppStatus.LoginSucces || isAccess()) {
            setAccess(true);
            loginSuccesEvent();
            return AppStatus.LoginSucces;

        } else {
            handleError(si);
            return si;
        }
    }

    private StatusInterface checkLoginUser() {
        AppStatus status = AppStatus.UnknownAppError;
        return AppStatus.LoginSucces;
    }

    /**
     * Stores through the signedUser field, so a caller must assign it first, as loginAccess does;
     * on success the password in the login data is swapped for the stored temp code.
     */
    public StatusInterface login() {
        StatusInterface si = handleLogin(SignedUser.getInstanceSignedUser().getLoginData());
        if (si == AppStatus.LoginSucces) {
            signedUser.storeNick(signedUser);
            savePswdCode(signedUser.getLoginData());
        }
        return si;
    }

    public StatusInterface checkInstanceKey() {
        // validInstanceKey is only raised here and never lowered on failure; blockAllAccess is
        // what clears it.
        StatusInterface si = loginManager.checktInstanceKey();
        if (si == AppStatus.KeyExists) {
            setValidInstanceKey(true);
        }
        return si;
    }

    /**
     * Both flags follow the result, so a failed attempt revokes access that an earlier login
     * granted.
     */
    public StatusInterface handleLogin(LoginData loginData) {
        StatusInterface si = loginManager.getLoginStatus(loginData);
        if (si == AppStatus.LoginSucces) {
            access = true;
            validToken = true;
            return si;
        } else {
            access = false;
            validToken = false;
            return si;
        }
    }

    /**
     * True when Ids holds a password code, the value savePswdCode copies and logout deletes.
     */
    public boolean checkPswCode() {
        return Ids.getInstance(context).getPswCode() != null ? true : false;
    }

    /**
     * Unlike handleLogin, a failure leaves access and validToken as they were.
     */
    public StatusInterface handleExpireToken() {
        SignedUser signedUser = SignedUser.getInstanceSignedUser();
        StatusInterface si = loginManager.getLoginStatus(signedUser.getLoginData());
        if (si == AppStatus.LoginSucces) {
            access = true;
            validToken = true;
        }
        return si;
    }

    public boolean isToken() {
        return validToken;
    }

    private void setValidInstanceKey(boolean validInstanceKey) {
        this.validInstanceKey = validInstanceKey;
    }

    /**
     * Matches on the status string. UnauthorizedAppInstance drops the key first, so the next
     * getLoginStatus requests a new key before logging in again. The result of these repeat logins
     * shows only in the access and validToken flags.
     */
    public void handleError(StatusInterface si) {
        String statusValue = si.getStatus();
        switch (statusValue) {
            case "InstanceKeyAlreadyExists":
                Ids.getInstance(context).removeInstanceIdAndKey();
                break;
            case "UnauthorizedAppInstance":
                Ids.getInstance(context).removeInstanceKey();
                handleLogin(SignedUser.getInstanceSignedUser().getLoginData());
                break;
            case "ExpiredToken":
                handleLogin(SignedUser.getInstanceSignedUser().getLoginData());
                break;
            case "UnknowAppError":
            case "NetworkError":
                EventBus.getDefault().post(new ErrorEvent(si));
                break;
            default:
                break;
        }
    }

    /**
     * Changes the given LoginData in place: the password is cleared and the temp code is copied
     * from Ids.
     */
    public void savePswdCode(LoginData loginData) {
        loginData.setPassword(null);
        loginData.setPasswordTempCode(Ids.getInstance(context).getPswCode());
    }

    public EventBus getBus() {
        return eventBus;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public void loginSuccesEvent() {
        getBus().post(new LoginSuccesEvent());
    }

    public void errorEvent() {
        getBus().post(new ErrorEvent(statusError));
    }

    /**
     * Closes and drops the shared socket before clearing credentials; a signedUser without a
     * context gets this manager's context before its login data is deleted.
     */
    public void logout() {
        Log.d(debugTag, "logout");
        clearSocket();
        if (signedUser == null) {
            this.signedUser = SignedUser.getInstanceSignedUser(context);
        }
        if (signedUser.getContext() == null) {
            Log.d(debugTag, "logout signedUser.getContext()" + signedUser.toString() + " " + context.toString() + " ");
            signedUser.setContext(context);
        }
        Ids.getInstance(context).deletePswCode();
        if (signedUser != null) {
            signedUser.deleteLoginData();
        }
    }

    /**
     * Closes this manager's socket reference, then calls WebSocket.nullableSocket on the class;
     * the webSocket field still points at the old object.
     */
    public void clearSocket() {
        if (webSocket != null) {
            webSocket.closeSocket();
        }
        WebSocket.nullableSocket();
    }

    /**
     * EventBus BACKGROUND mode delivers on the posting thread when that is not the main thread,
     * and otherwise on the bus's background thread, so this handler never runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNetworkStateChanged(NetworkStateChanged networkStateChanged) {
        // Only a lost connection is acted on; regaining it leaves access false until another check
        // or login runs.
        if (!networkStateChanged.isInternetConnected()) {
            access = false;
            getBus().post(new ErrorEvent(statusError));
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onExpireTokenEvent(ExpireTokenEvent expireTokenEvent) {
        // The returned status is ignored; the outcome shows only in access and validToken.
        handleExpireToken();
    }

    public String getNewVersion() {
        return newVersion;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onJSONRpcEvent(JsonRpcResultEvent jsonRpcResultEvent) {
        // Codes 0 to 3 reset the delay and the connecting and watcher flags. Code 1 stores the new
        // version, starts the socket and posts SoftUpdateEvent. Codes 2 and 3 post
        // ForceUpdateEvent or ServiceUpdateEvent without starting the socket, and code 0 only
        // starts the socket.
        switch (jsonRpcResultEvent.getStatusInterface().getCode()) {
            case 1:
                time = 1000;
                this.newVersion = jsonRpcResultEvent.getNewVersion();
                initWebsocket();
                initSoftUpdate();
                connecting = false;
                watcherActive = false;
                break;

            case 2:
                time = 1000;
                initForceUpdate();
                connecting = false;
                watcherActive = false;
                break;

            case 3:
                time = 1000;
                initServiceUpdate();
                connecting = false;
                watcherActive = false;
                break;

            case 301:
            case 603:
                // Codes 301 and 603 leave time and connecting as they are and start at most one
                // guard thread, until a later code 0 to 3 clears the flag.
                if (!watcherActive) {
                    watcherActive = true;
                    new ConnectionGuardThread(null, context, this).startThread();
                }
                break;

            case 0:
                time = 1000;
                initWebsocket();
                connecting = false;
                watcherActive = false;
                break;

            default:
                // back off before retrying, growing the delay up to a limit
                try {
                    access = false;
                    // The sleep blocks the delivering thread. With time starting at 1000, the
                    // waits run 1000, 2000, 3000, 4000, 5000 and 6000 ms; once time reaches 6000
                    // the check below fails, so 6000 repeats.
                    Thread.sleep(time);
                    if(time<6000)
                    time += 1000;
                } catch (InterruptedException e) {
                    Log.e(debugTag, "jsonrpc", e);
                }
                // access was cleared above, so checkAccess goes back through the instance key
                // check instead of reporting the old success.
                checkAccess();
                break;

        }
    }

    public boolean isSocketConnected() {
        return webSocket.getSocketState();
    }

    /**
     * Clears all three flags before the try, so an exception while deleting the stored credentials
     * is only logged and the flags stay cleared.
     */
    public void blockAllAccess() {
        access = false;
        validToken = false;
        validInstanceKey = false;
        try {
            Ids.getInstance(context).deletePswCode();
            if (signedUser != null) {
                if (signedUser.getContext() == null) {
                    signedUser.setContext(context);
                }
                signedUser.deleteLoginData();
            }
        } catch (Exception e) {
            Log.e(debugTag, "delete pswdCode", e);
        }
    }

    /**
     * Lighter than blockAllAccess: validToken and the instance key are kept, and only the temp
     * code on the current LoginData object is cleared, not the one kept by Ids.
     */
    public void blockWSAccess() {
        access = false;
        webSocket.closeSocket();
        if (signedUser != null) {
            if (signedUser.getLoginData() != null) {
                signedUser.getLoginData().setPasswordTempCode(null);
            }
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void startConnecting() {
        connecting = true;
    }

    public void stopConnecting() {
        connecting = false;
    }
}
