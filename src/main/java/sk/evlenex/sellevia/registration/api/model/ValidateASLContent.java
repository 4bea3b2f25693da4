/*
 * Pairs an AppData with a UserData of three fields, each filled by a setter; the outer getters
 * hand both back unchanged.
 */
package sk.evlenex.sellevia.registration.api.model;

import sk.evlenex.sellevia.common_api.AppData;

/**
 * Class which holds data for validate sex, birth date and city call.
 */
public class ValidateASLContent {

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
     * A subset of the registration form's fields under the same names; sex stays 0 and the strings
     * stay null until set.
     */
    public static class UserData {
        public String birthDate;
        public String city;
        public int sex;

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

}
