/*
 * Builds a request body that carries the caller's identity strings and device, along with a
 * latitude and longitude nested under modules.locationGpsCity. Callers normally call setAppData
 * first and then set the coordinates through getModules().getLocationGpsCity(). If a field-based
 * serializer such as Gson writes this object, the field names become the keys, not the getter
 * names.
 */
package sk.evlenex.sellevia.location.api.model.sellevia;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.device.IDevice;

public class GpsCityContent {

    private String access_token, app_id, ins_id, dev_id, login;



    /**
     * Holds the reference that appData.getDevice() returns; no copy is made here.
     */
    private IDevice deviceParams;


    /**
     * Created eagerly along with its LocationGpsCity, so coordinates can be set at once without
     * null checks; until they are set, both are 0.0.
     */
    Modules modules = new Modules();

    /**
     * appData must be non-null. Copies five strings and the device, but not app version or user
     * agent, so those never reach this body.
     */
    public void setAppData(AppData appData) {
        this.access_token = appData.getAccess_token();
        this.app_id = appData.getApp_id();
        this.ins_id = appData.getIns_id();
        this.dev_id = appData.getDev_id();
        this.login = appData.getLogin64();
        this.deviceParams = appData.getDevice();
    }

    public IDevice getDeviceParams() {
        return deviceParams;
    }

    public void setDeviceParams(IDevice deviceParams) {
        this.deviceParams = deviceParams;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getIns_id() {
        return ins_id;
    }

    public void setIns_id(String ins_id) {
        this.ins_id = ins_id;
    }

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Modules getModules() {
        return modules;
    }

    public void setModules(Modules modules) {
        this.modules = modules;
    }

    /**
     * Inner class tied to its enclosing instance; setLocationLists is the setter for
     * locationGpsCity.
     */
    public class Modules {
        LocationGpsCity locationGpsCity = new LocationGpsCity();

        public LocationGpsCity getLocationGpsCity() {
            return locationGpsCity;
        }

        public void setLocationLists(LocationGpsCity locationCityGps) {
            this.locationGpsCity = locationCityGps;
        }


    }

    /**
     * Public doubles with no range check; unset values stay 0.0.
     */
    public class LocationGpsCity {
        public double latitude, longitude;
    }
}
