/*
 * Request for meeting data that names two modules, newMatches and newInterested, each set to
 * JSONObject.NULL rather than Java null, next to the auth data held by RequestData.
 */
package sk.evlenex.sellevia.users.api.model;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;

public class UsersMeetingRequestData extends RequestData {

    public UsersMeetingRequestData(AuthData authData) {
        super(authData);
        this.modules = new UsersMeetingRequestDataModules();
    }

    static class UsersMeetingRequestDataModules {
        Object newMatches;
        Object newInterested;

        public UsersMeetingRequestDataModules() {
            this.newMatches = JSONObject.NULL;
            this.newInterested = JSONObject.NULL;
        }
    }

}
