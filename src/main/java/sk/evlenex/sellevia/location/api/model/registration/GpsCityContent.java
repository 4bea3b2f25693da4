/*
 * Pairs the shared AppData with a Gps value in one bean, each read and written through its own
 * getter and setter.
 */
package sk.evlenex.sellevia.location.api.model.registration;

import sk.evlenex.sellevia.common_api.AppData;

public class GpsCityContent {

    AppData appData;

    /**
     * Stays null until setGps is called; no default is set.
     */
    private Gps gps;

    public AppData getAppData() {
        return appData;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }
}
