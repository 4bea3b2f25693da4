/*
 * Bundles AppData with a nested UserData that carries only a name fragment, each reachable through
 * a getter and setter. Both references start null until set.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import sk.evlenex.sellevia.common_api.AppData;

public class LocationWhisperContent {

    AppData appData;
    UserData userData;

    /**
     * A separate type from the package-level UserData class; it holds nothing but namePart.
     */
    public static class UserData {

        public String namePart;

        public String getNamePart() {
            return namePart;
        }

        public void setNamePart(String namePart) {
            this.namePart = namePart;
        }
    }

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
}
