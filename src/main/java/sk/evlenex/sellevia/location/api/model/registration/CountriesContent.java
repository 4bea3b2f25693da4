/*
 * Holds only an AppData value, read and written through one getter and setter pair.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import sk.evlenex.sellevia.common_api.AppData;

public class CountriesContent {

    AppData appData;

    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }
}
