/*
 * Unsigned request confirming an SMS code: holds the app data and a UserDataCode built from login,
 * password, device code and the code itself.
 */
package sk.evlenex.sellevia.verification.model.request.unsigned;

import sk.evlenex.sellevia.verification.model.request.common.UserDataCode;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class ConfirmSmsVerificationData {
    VerifyAppData appData;
    UserDataCode userData;

    public ConfirmSmsVerificationData(VerifyAppData appData, String login, String pswd, String deviceCode, String code) {
        this.appData = appData;
        // The device code fills the phone_device_id slot of UserDataCode.
        this.userData = new UserDataCode(login, pswd, deviceCode, code);
    }

    public VerifyAppData getAppData() {
        return appData;
    }

    public UserDataCode getUserData() {
        return userData;
    }
}
