/*
 * Builds the body for saving a user search filter: the constructor hands each value to a
 * FilterModel placed at modules.filter, next to the auth data kept by RequestData.
 */
package sk.evlenex.sellevia.users.api.model;

import android.util.Log;

import java.io.Serializable;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;
import sk.evlenex.sellevia.users.model.FilterModel;

public class SaveFilterRequestData extends RequestData {

    /**
     * Boxed parameters may be null and reach the FilterModel setters unchanged; ageRange goes to
     * setAge as given.
     */
    public SaveFilterRequestData(AuthData authData, Integer sex, int[] ageRange, String location, Boolean profilePhotoSwitch, Integer distance,
                                 Boolean onlineSwitch, String lookingFor) {
        super(authData);
        this.modules = new SaveFilterModules(sex, ageRange, location, profilePhotoSwitch, distance, onlineSwitch, lookingFor);
    }

    static class SaveFilterModules implements Serializable {

        public FilterModel filter;

        SaveFilterModules(Integer sex, int[] ageRange, String location, Boolean profilePhotoSwitch, Integer distance,
                          Boolean switchOnline, String lookingFor) {
            this.filter = new FilterModel();
            this.filter.setSex(sex);

            this.filter.setAge(ageRange);

            // Distance travels with the location in one setter call rather than on its own.
            this.filter.setLocation(location, distance);

            this.filter.setProfilePhoto(profilePhotoSwitch);

            this.filter.setOnline(switchOnline);

            this.filter.setLookingFor(lookingFor);

            // Logs a fixed debug line on every construction.
            Log.d("SaveFilterModules", "SaveFilterModules");
        }

    }

}
