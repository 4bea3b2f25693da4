/*
 * Callbacks receiving a Location, an error title and message, and a success flag.
 */
package sk.evlenex.sellevia.common.module.profile.rest;

import sk.evlenex.sellevia.common.module.location.model.Location;

public interface UserLocationDataSetter {
    void setUserLocationData(Location data);
    void error(String title, String message);
    void result(boolean success);
}
