/*
 * Builds the request for the saved filter, with auth data and a modules object whose only entry,
 * filter, is JSONObject.NULL.
 */
package sk.evlenex.sellevia.users.request;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class GetFilterRequestData extends RequestData {

    public GetFilterRequestData(AuthData authData) {
        super(authData);
        modules = new Modules();
    }

    static class Modules {
        Object filter = JSONObject.NULL;
    }
}
