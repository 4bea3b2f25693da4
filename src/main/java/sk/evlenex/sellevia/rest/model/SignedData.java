/*
 * Gathers the values sent with a signed request: the application, instance and device ids and the
 * access token from AzetAuth, the user's login, and display and network data. Everything is copied
 * once in the constructors into public fields, so later changes to these sources are not
 * reflected.
 */
package sk.evlenex.sellevia.rest.model;

import eu.inloop.azetlogin.AzetAuth;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.common.DeviceInformation;
import sk.evlenex.sellevia.common.LogManager;

public class SignedData {

    public String app_id;
    public String ins_id;
    public String dev_id;
    public String access_token;
    public String login;

    public DeviceParams deviceParams;

    /**
     * azetAuth and deviceInformation are dereferenced here and must not be null. A null user is
     * tolerated: it is logged as an error and login stays null.
     */
    public SignedData(AzetAuth azetAuth, SignedSelleviaUser user, DeviceInformation deviceInformation) {
        this.app_id = azetAuth.getApplicationId();
        this.ins_id = azetAuth.getInstanceId();
        this.dev_id = azetAuth.getDeviceId();
        this.access_token = azetAuth.getAccessToken();
        if (user == null) {
            LogManager.e("Creating SignedData with null SignedSelleviaUser");
        }
        this.login = user != null ? user.getAzetLoginBase64() : null;

        this.deviceParams = new DeviceParams(deviceInformation);
    }

    public static class DeviceParams {
        /**
         * Copies the density, the width and height in dp, and the network type at construction
         * time.
         */
        public DeviceParams(DeviceInformation deviceInformation) {
            this.display = new Display();
            this.display.density = deviceInformation.getDisplayDensity();
            this.display.widthDP = deviceInformation.getDisplayWidthDP();
            this.display.heightDP = deviceInformation.getDisplayHeightDP();
            this.connectionType = deviceInformation.getNetworkType();
        }

        public Display display;
        public int connectionType;

        public static class Display {
            public int density;
            public int widthDP;
            public int heightDP;
        }
    }
}
