/*
 * Unsigned request pairing the given app data with user data built from only a login and password.
 */
package sk.evlenex.sellevia.verification.model.request.unsigned;

import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class CanVerifyRequestData {

    VerifyAppData appData;
    UserData userData;

    public CanVerifyRequestData(VerifyAppData appData, String login, String pswd) {
        this.appData = appData;
        // Uses the two-argument UserData constructor, unlike the SMS requests that also pass a
        // device code.
        this.userData = new UserData(login, pswd);
    }

    public VerifyAppData getAppData() {
        return appData;
    }

    public UserData getUserData() {
        return userData;
    }
}
