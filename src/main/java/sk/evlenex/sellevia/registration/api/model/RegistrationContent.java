/*
 * Request body for registration: an AppData and a nested UserData, each set through its setter and
 * read back through the outer getters.
 */
package sk.evlenex.sellevia.registration.api.model;

import sk.evlenex.sellevia.common_api.AppData;

/**
 * Class which holds data for the register call: the whole form and the accepted terms.
 */
public class RegistrationContent {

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
     * The form fields are public and have setters but no getters, so they are read straight from
     * the fields; no setter checks or trims its value.
     */
    public static class UserData {
        public String username;
        /**
         * The repeated password is kept as entered; nothing here compares it with password.
         */
        public String password;
        public String passwordReprise;
        public String birthDate;
        public String city;
        public String phone;
        /**
         * If never set, sex stays 0 and tos and marketing stay false, as Java defaults give.
         */
        public int sex;
        public boolean tos;
        public boolean marketing;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPasswordReprise(String passwordReprise) {
            this.passwordReprise = passwordReprise;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTos(boolean tos) {
            this.tos = tos;
        }

        public void setMarketing(boolean marketing) {
            this.marketing = marketing;
        }
    }

}
