/*
 * Runs the free login sequence over SelleviaLoginApiManager: first an instance key if none is
 * stored, then a nonce, then an access token. That manager writes each returned value into ids.
 * getFreeStatus stops at the first step whose status is not OK and returns that status, or returns
 * FreeSucces after all three steps.
 */
package sk.evlenex.sellevia.freeapi;

import android.content.Context;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.handler.RestStatus;
import sk.evlenex.sellevia.freeapi.model.AppStatus;

public class SelleviaFreeApiManager {
    private SelleviaLoginApiManager selleviaLoginApiManager;
    private Idsable ids;


    public SelleviaFreeApiManager(Context context, Idsable ids) {
        this.ids = ids;
        selleviaLoginApiManager = new SelleviaLoginApiManager(ids);
    }

    /**
     * A stored key returns KeyExists without a request. Otherwise one key request is made: OK is
     * mapped to KeyExists and any other status is returned unchanged.
     */
    public StatusInterface checkInstanceKey() {
        if (ids.getInstanceKey() != null) {
            return AppStatus.KeyExists;
        } else {
            StatusInterface status = initInstanceKey(ids);
            if (status == RestStatus.OK) {
                return AppStatus.KeyExists;
            }
            return status;
        }
    }

    public StatusInterface getFreeStatus() {
        StatusInterface status;
        // Compared by reference, so a step must return the RestStatus.OK instance itself for the
        // flow to continue.
        final StatusInterface requestStort = RestStatus.OK;
        // request for instance key
        if (checkInstanceKey() == AppStatus.KeyNotExists) {
            status = initInstanceKey(ids);
            if (status != requestStort) {
                return status;
            }
        }

        // request for nonce
        status = getNonce(ids);
        if (status != requestStort) {
            return status;
        }

        // request for access token
        status = getAccessToken(ids);
        if (status != requestStort) {
            return status;
        }

        return AppStatus.FreeSucces;
    }

    public StatusInterface initInstanceKey(Idsable ids) {
        return selleviaLoginApiManager.initInstanceKey(ids);
    }

    public StatusInterface getNonce(Idsable ids) {
        return selleviaLoginApiManager.getNonce(ids);
    }

    public StatusInterface getAccessToken(Idsable ids) {
        return selleviaLoginApiManager.getAccessToken(ids);
    }
}
