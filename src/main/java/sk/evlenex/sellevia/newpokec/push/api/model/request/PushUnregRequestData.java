/*
 * Builds the authenticated unregister request; its modules object has a pushToken field holding
 * JSONObject.NULL instead of the token object that registration sends.
 */
package sk.evlenex.sellevia.newpokec.push.api.model.request;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class PushUnregRequestData extends RequestData {
    public PushUnregRequestData(AuthData authData) {
        super(authData);
        modules = new PushTokenModule();
    }

    private static class PushTokenModule {
        Object pushToken = JSONObject.NULL;

        PushTokenModule() {
        }
    }
}
