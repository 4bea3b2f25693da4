/*
 * Fetches location data through one API manager: countries, regions, cities, a text-based lookup,
 * and a city for GPS coordinates. Every public query first calls setAppData, which fills the
 * caller's AppData with the signed-in user's base64 login and the current device parameters. It
 * then passes that AppData and the caller's Locations or GpsCity object to the matching manager
 * call and returns its Statusable unchanged.
 */
package sk.evlenex.sellevia;

import android.content.Context;

import sk.evlenex.sellevia.common.DeviceInformation;
import sk.evlenex.sellevia.common.module.location.Locations;
import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.location.api.LocationSelleviaApiManager;
import sk.evlenex.sellevia.location.api.model.DeviceParams;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.location.handler.Statusable;

public class LocationProvider {

    /**
     * One manager per provider instance, built with a fixed endpoint string; every query below
     * goes through it.
     */
    LocationSelleviaApiManager selleviaApiManager = new LocationSelleviaApiManager("https://api.social-app.example/chat/v2.4.2/profiles/?data=");

    /**
     * Mutates the AppData passed in. SignedSelleviaUser.get returns null when no login and code
     * are stored, so a user must be signed in before any query here.
     */
    public void setAppData(AppData appData, Context context){
        SignedSelleviaUser user = SignedSelleviaUser.get(context);
        // The DEFAULT encoding ends with a newline, which trim strips, so the login sent matches
        // the single-line form.
        appData.setLogin64(user.getAzetLoginEqualsBase64().trim());
        DeviceInformation deviceInfo = new DeviceInformation(context);
        appData.setDevice(new DeviceParams(deviceInfo));
    }

    public Statusable getCountries(AppData appData, Locations locations, Context context){
        setAppData(appData, context);
        return selleviaApiManager.getCountries(appData, locations);
    }

    public Statusable getRegions(AppData appData, Locations locations, Context context){
        setAppData(appData, context);
        return selleviaApiManager.getRegions(appData, locations);
    }

    public Statusable getCities(AppData appData, Locations locations, Context context){
        setAppData(appData, context);
        return selleviaApiManager.getCities(appData, locations);
    }

    public Statusable getWhisper(AppData appData, Locations locations, String text, Context context){
        setAppData(appData, context);
        return selleviaApiManager.getWhisper(appData, locations, text);
    }

    public Statusable getCityGPS(AppData appData, GpsCity gpsCity, double lat, double lng, Context context){
        setAppData(appData, context);
        return selleviaApiManager.getGpsCity(appData, gpsCity, lat, lng);
    }

    /**
     * Same manager method name as getCityGPS, but this picks the overload that takes Locations
     * rather than GpsCity.
     */
    public Statusable getCityLocation(AppData appData, Locations locations, double lat, double lng, Context context){
        setAppData(appData, context);
        return selleviaApiManager.getGpsCity(appData, locations, lat, lng);
    }
}
