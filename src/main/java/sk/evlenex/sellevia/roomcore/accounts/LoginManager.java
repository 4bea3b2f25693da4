/*
 * Thin layer over SelleviaLoginApiManager that shares one Ids object taken from the context.
 * getLoginStatus chains three requests in a fixed order: ensure an instance key, fetch a nonce,
 * then fetch an access token. It returns the first status that is not a success, and LoginSucces
 * only when all three pass. The other methods pass their arguments straight through.
 */
package sk.evlenex.sellevia.roomcore.accounts;

import android.content.Context;

import sk.evlenex.sellevia.roomcore.api.SelleviaLoginApiManager;
import sk.evlenex.sellevia.roomcore.api.handler.RestStatus;
import sk.evlenex.sellevia.roomcore.api.model.LoginData;
import sk.evlenex.sellevia.roomcore.common.StatusInterface;
import sk.evlenex.sellevia.roomcore.model.AppStatus;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class LoginManager {

    private SelleviaLoginApiManager selleviaLoginApiManager;
    private Ids ids;

    public LoginManager(Context context) {
        this.ids = Ids.getInstance(context);
        selleviaLoginApiManager = new SelleviaLoginApiManager(ids);
    }

    /**
     * A stored key is accepted without a server call; otherwise one is requested, and
     * RestStatus.OK is mapped to KeyExists so callers test a single value.
     */
    public StatusInterface checktInstanceKey() {
        if (ids.getInstanceKey() != null) {
            return AppStatus.KeyExists;
        } else {
            StatusInterface si = initInstanceKey(ids);
            return si == RestStatus.OK ? AppStatus.KeyExists : si;
        }
    }

    /**
     * Each step runs only when the previous one succeeded, so a missing key stops the login before
     * any nonce request is made.
     */
    public StatusInterface getLoginStatus(LoginData loginData) {
        StatusInterface si = checktInstanceKey();
        if (si != AppStatus.KeyExists)
            return si;
        si = getNonce(ids);
        if (si != RestStatus.OK)
            return si;
        si = getAccessToken(ids, loginData);
        if (si != RestStatus.OK)
            return si;

        return AppStatus.LoginSucces;
    }

    public StatusInterface initInstanceKey(Ids ids) {
        return selleviaLoginApiManager.initInstanceKey(ids);
    }

    public StatusInterface getNonce(Ids ids) {
        return selleviaLoginApiManager.getNonce(ids);
    }

    public StatusInterface getAccessToken(Ids ids, LoginData loginData) {
        return selleviaLoginApiManager.getAccessToken(ids, loginData);
    }

    public StatusInterface logout(Ids ids, LoginData loginData) {
        return selleviaLoginApiManager.logout(ids, loginData);
    }

}
