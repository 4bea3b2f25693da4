/*
 * Declares the location lookups: country, region and city lists, name suggestions for a partial
 * name, and the city at a longitude and latitude pair. Every method reports its outcome as a
 * Statusable instead of returning the fetched data.
 */
package sk.evlenex.sellevia.location.api;

import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.handler.Statusable;

public interface LocationApi {
    Statusable getCountries(AppData appData, Locations locations);
    Statusable getRegions(AppData appData, Locations locations);
    Statusable getCities(AppData appData, Locations locations);
    Statusable getWhisper(AppData appData, Locations locations, String namePart);
    Statusable getCityGPS(GpsCity gpsCity, double longitude, double latitude);
    Statusable getCityLocation(AppData appData,Locations location, double longitude, double latitude);
}
