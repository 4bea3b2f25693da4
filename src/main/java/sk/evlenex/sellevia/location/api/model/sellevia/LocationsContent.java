/*
 * Builds a request body for a location list: the caller's identity strings and device, plus an id
 * and a type held in modules.locationList. A caller copies the identity with setAppData and sets
 * id and type through getModules().getLocationLists(). It has the same identity fields and
 * setAppData logic as the other content classes, but a different module payload.
 */
package sk.evlenex.sellevia.location.api.model.sellevia;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.device.IDevice;

public class LocationsContent {

    private String access_token, app_id, ins_id, dev_id, login;
    /**
     * Holds the reference that appData.getDevice() returns, or one given to setDeviceParams; no
     * copy is made.
     */
    private IDevice deviceParams;

    /**
     * Created eagerly with an empty LocationsBody, so getModules().getLocationLists() can be used
     * right away.
     */
    Modules modules = new Modules();

    /**
     * appData must be non-null. Copies five strings and the device; app version and user agent are
     * not included in this body.
     */
    public void setAppData(AppData appData) {
        this.access_token = appData.getAccess_token();
        this.app_id = appData.getApp_id();
        this.ins_id = appData.getIns_id();
        this.dev_id = appData.getDev_id();
        this.login = appData.getLogin64();
        this.deviceParams = appData.getDevice();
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

    public IDevice getDeviceParams() {
        return deviceParams;
    }

    public void setDeviceParams(IDevice deviceParams) {
        this.deviceParams = deviceParams;
    }

    /**
     * The field is named locationList while its accessors are getLocationLists and
     * setLocationLists; a field-based serializer writes the field name.
     */
    public class Modules {
        LocationsBody locationList = new LocationsBody();

        public LocationsBody getLocationLists() {
            return locationList;
        }

        public void setLocationLists(LocationsBody locationLists) {
            this.locationList = locationLists;
        }


    }

    public class LocationsBody {
        /**
         * id stays 0 and type stays null until they are set.
         */
        int id;
        String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
