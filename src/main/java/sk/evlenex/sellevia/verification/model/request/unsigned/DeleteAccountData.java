/*
 * Unsigned account deletion request that keeps the given app data and builds user data from a
 * login and password.
 */
package sk.evlenex.sellevia.verification.model.request.unsigned;

import sk.evlenex.sellevia.verification.model.request.common.UserData;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class DeleteAccountData {

    private VerifyAppData appData;
    private UserData userData;

    public DeleteAccountData(VerifyAppData appData, String login, String password) {
        this.appData = appData;
        // Unlike DeleteAccountSignedData, which passes auth data, this request carries the login
        // and password themselves.
        this.userData = new UserData(login, password);
    }

    public UserData getUserData() {
        return userData;
    }

    public VerifyAppData getAppData() {
        return appData;
    }
}
