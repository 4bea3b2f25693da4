package sk.evlenex.sellevia.location.api.model.registration;

import sk.evlenex.sellevia.common_api.AppData;

/**
 * The app data and the id whose list is asked for: a country's regions or a region's cities.
 */
public class RegionsContent {

    AppData appData;
    UserData userData;

    public static class UserData {
        public int id;

        public void setId(int id) {
            this.id = id;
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
