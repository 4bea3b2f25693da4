package sk.evlenex.sellevia.registration.api.model;

import sk.evlenex.sellevia.common_api.AppData;

/**
 * Class which holds data for version call.
 */
public class VersionContent {

    /**
     * The version request carries only the app data.
     */
    AppData appData;

    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }
}
