/*
 * Carries the request data for a validate-password call: the shared AppData plus a nested UserData
 * with the password and its repeated entry, each reachable through public fields or through
 * getters and setters.
 */
package sk.evlenex.sellevia.registration.api.model;

import sk.evlenex.sellevia.common_api.AppData;

/**
 * Class which holds data for validate password call.
 */
public class ValidatePasswordContent {

    AppData appData;
    UserData userData;

    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * Nothing in this class compares password with passwordReprise; it only stores the two
     * entries.
     */
    public static class UserData {
        public String password;
        public String passwordReprise;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPasswordReprise() {
            return passwordReprise;
        }

        public void setPasswordReprise(String passwordReprise) {
            this.passwordReprise = passwordReprise;
        }
    }

}
