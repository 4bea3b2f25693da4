/*
 * Unsigned request that starts SMS verification, holding the app data and user data built from
 * login, password and a device code.
 */
package sk.evlenex.sellevia.verification.model.request.unsigned;

import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class InvokeSmsVerificationData {
    private VerifyAppData appData;
    private UserData userData;

    public InvokeSmsVerificationData(VerifyAppData appData, String login, String pswd, String deviceCode) {
        this.appData = appData;
        // The fourth UserData argument is null, the same value UserDataCode passes to its parent.
        this.userData = new UserData(login, pswd, deviceCode, null);
    }

    public VerifyAppData getAppData() {
        return appData;
    }

    public UserData getUserData() {
        return userData;
    }

}
