/*
 * Builds the request for last visited profiles, with auth data and a single lastVisitedProfiles
 * module set to JSONObject.NULL, with no paging or filter.
 */
package sk.evlenex.sellevia.users.request;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class LastVisitedUsersRequestData extends RequestData {

    public LastVisitedUsersRequestData(AuthData authData) {
        super(authData);
        modules = new Modules();
    }

    static class Modules {
        Object lastVisitedProfiles = JSONObject.NULL;
    }
}
