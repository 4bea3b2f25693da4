/*
 * Pairs an AppData with a UserData holding only the phone string, which is set through setPhone
 * and read from the public field.
 */
package sk.evlenex.sellevia.registration.api.model;

import sk.evlenex.sellevia.common_api.AppData;

/**
 * Class which holds data for validate phone call.
 */
public class ValidatePhoneContent {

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
     * The phone is kept exactly as given; nothing here checks its format.
     */
    public static class UserData {
        public String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

}
