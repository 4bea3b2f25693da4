/*
 * Unsigned age verification request that pairs the app data with user data built from login,
 * password, day, month and year.
 */
package sk.evlenex.sellevia.verification.model.request.unsigned;

import sk.evlenex.sellevia.verification.model.request.common.UserDataAge;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class AgeVerifyData {
    VerifyAppData appData;
    UserDataAge userData;

    public AgeVerifyData(VerifyAppData appData, String login, String pswd, int day, int month, int year) {
        this.appData = appData;
        // Date parts go into UserDataAge without any range check.
        this.userData = new UserDataAge(login, pswd, day, month, year);
    }

    public UserDataAge getUserData() {
        return userData;
    }

}
