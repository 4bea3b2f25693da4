/*
 * Builds the request body for a city name lookup: the caller's identity strings and device, plus
 * the text to match, held in modules.locationCityWhisper.namePart. A caller fills the identity
 * with setAppData and the text with getModules().getLocationLists().setNamePart. The response to
 * this request has the shape of LocationWhisperResult.
 */
package sk.evlenex.sellevia.location.api.model.sellevia;

import sk.evlenex.sellevia.common_api.AppData;
import sk.evlenex.sellevia.common_api.device.IDevice;

public class LocationWhisperContent {

    private String access_token, app_id, ins_id, dev_id, login;


    private IDevice deviceParams;


    /**
     * Created eagerly with an empty LocationsWhisperBody, so getModules().getLocationLists() never
     * returns null unless setLocationLists is given null.
     */
    Modules modules = new Modules();

    /**
     * appData must be non-null. Copies access token, app id, ins_id, dev_id, login and the device
     * reference; app version and user agent are not carried.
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
     * The field is named locationCityWhisper while its accessors are getLocationLists and
     * setLocationLists; renaming the field would change the key a field-based serializer writes.
     */
    public class Modules {
        LocationsWhisperBody locationCityWhisper = new LocationsWhisperBody();

        public LocationsWhisperBody getLocationLists() {
            return locationCityWhisper;
        }

        public void setLocationLists(LocationsWhisperBody locationsWhisperBody) {
            this.locationCityWhisper = locationsWhisperBody;
        }


    }

    /**
     * namePart stays null until setNamePart is called.
     */
    public class LocationsWhisperBody {
        String namePart;

        public String getNamePart() {
            return namePart;
        }

        public void setNamePart(String namePart) {
            this.namePart = namePart;
        }
    }


}
