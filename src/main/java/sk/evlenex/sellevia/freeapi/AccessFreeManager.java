/*
 * Obtains a free access token through SelleviaFreeApiManager, which writes every returned value
 * into the shared Idsable object. getFreeAccess runs blocking network calls and turns their
 * outcome into LoginSucces or an error status. guardConnectionState waits on a background thread
 * until any network is connected, then requests a token if none is stored. The access flag
 * remembers an earlier success, and handleError reacts to one server status by removing the
 * instance key.
 */
package sk.evlenex.sellevia.freeapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.handler.RestStatus;
import sk.evlenex.sellevia.freeapi.model.AppStatus;

/**
 * Gets a free access token. It makes sure an instance key exists, then asks SelleviaFreeApiManager
 * for a nonce and a token.
 */
public class AccessFreeManager {

    private SelleviaFreeApiManager loginManager;

    private Idsable ids;
    private Context context;
    private boolean validInstanceKey = false;
    private boolean access;
    /**
     * Written by the guard thread and by stopGuardConnection from other threads; volatile makes
     * each write visible to the loop's next check.
     */
    private volatile boolean repeat;

    private final static String debugTag = AccessFreeManager.class.getName();

    public AccessFreeManager(Context context, Idsable ids) {
        this.context = context;
        this.ids = ids;
        loginManager = new SelleviaFreeApiManager(context, ids);
    }

    public boolean checkFreeAccesToken() {
        // A missing ids object counts as having a token, so the guard thread does not request one
        // without it.
        if (ids == null) {
            return true;
        }
        // "".equals(null) is false, so a null token passes the first test, is rejected by the
        // second, and the method returns false.
        if (!"".equals(ids.getFreeAccessToken()) && ids.getFreeAccessToken() != null) {
            return true;
        }

        return false;
    }



    public void guardConnectionState(){

        // Each call starts a new thread, and setting repeat here re-arms the loop even after an
        // earlier stopGuardConnection.
        repeat = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (repeat) {
                    if (isConnectingToInternet()) {
                        // Cleared before the token request, so the loop ends after this pass
                        // whatever getFreeAccess returns. The request runs on this background
                        // thread and blocks it.
                        repeat = false;
                        if (!checkFreeAccesToken()) {
                            getFreeAccess();
                        }
                    }
                    // An interrupt only cuts the two-second wait short and is logged; polling
                    // continues while repeat is true.
                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        Log.e(debugTag, "sleep", e);
                    }
                }
            }
        });
        t.start();
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Stop looping reconnect on separate thread in guardConnectionState.
     */
    public void stopGuardConnection() {
        repeat = false;
    }

    public StatusInterface getFreeAccess() {
        StatusInterface loginStatus;
        // Returned only when the second instance key request also fails, and the same value is
        // passed to handleError.
        StatusInterface status = AppStatus.UnknownAppError;

        // SelleviaFreeApiManager.checkInstanceKey already tries to create a missing key, so this else
        // branch makes a second attempt.
        if (checkInstanceKey() == AppStatus.KeyExists) {
            loginStatus = loginManager.getFreeStatus();
        } else {
            if (loginManager.initInstanceKey(ids) == RestStatus.OK) {
                loginStatus = loginManager.getFreeStatus();
            } else {
                handleError(status);
                return status;
            }
        }

        return handleLoginStatus(loginStatus);
    }

    public String getFreeAccessToken() {
        if (ids != null) {
            return ids.getFreeAccessToken();
        } else {
            // Without ids, an empty string stands for no token.
            return "";
        }
    }

    public StatusInterface checkInstanceKey() {
        StatusInterface status;
        status = loginManager.checkInstanceKey();
        if (status == AppStatus.KeyExists) {
            setValidInstanceKey(true);
        }

        return status;
    }

    /**
     * getFreeStatus reports success as FreeSucces, which is handed on as LoginSucces. Once access is
     * true, later non-success statuses are still reported as LoginSucces. Only failures before the
     * first success reach handleError.
     */
    private StatusInterface handleLoginStatus(StatusInterface loginStatus) {
        if (loginStatus != AppStatus.FreeSucces && !access) {
            handleError(loginStatus);
            return loginStatus;
        }
        access = true;
        loginSuccesEvent();
        return AppStatus.LoginSucces;
    }

    /**
     * Does nothing here and is called after each reported success. Being public and non-final, it
     * can be overridden to react to that success.
     */
    public void loginSuccesEvent() {
    }

    private void setValidInstanceKey(boolean value) {
        validInstanceKey = value;
    }


    public void handleError(StatusInterface loginStatus) {
        // Matches on the status text. Only UnauthorizedAppInstance has an effect, removing the
        // stored instance key through ids; every other status is ignored.
        switch (loginStatus.getStatus()) {
            case "UnauthorizedAppInstance":
                ids.removeInstanceKey();
                break;
        }
    }
}
