/*
 * Moves a city name between a TextView and an upload request. setLocationData and
 * setLocationEditText fill the view, showing defaultTextForLocation when the name is null or
 * empty. prepareDataUpload reads the view back into a new LocationProfileData, turning empty text
 * or text equal to that default into an empty city name. uploadProfileData then hands the result
 * to the application object, which must implement UserSimpleLoader.
 */
package sk.evlenex.sellevia.profile.controller;

import android.app.Activity;
import android.widget.TextView;

import sk.evlenex.sellevia.common.module.location.LocationProfileData;
import sk.evlenex.sellevia.common.module.location.model.Location;
import sk.evlenex.sellevia.common.module.profile.UserSimpleLoader;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;

/**
 * Controller for location data
 */
public class LocationDataController {

    /**
     * Placeholder shown when no city is set, and treated as "no city" when the text is read back;
     * nothing in this class reassigns it.
     */
    private String defaultTextForLocation = "";
    private Activity activity;
    private TextView location;
    private Location oldLocation;

    /**
     * Constructor location
     * @param location
     * @param activity
     */
    public LocationDataController(TextView location, Activity activity) {

        this.activity = activity;
        this.location = location;
    }


    /**
     * Prepares data for upload
     *
     * @return LocationProfileData
     */
    public LocationProfileData prepareDataUpload() {

        LocationProfileData editProfileData = new LocationProfileData();
        Location location = new Location();

        String locationValue = this.location.getText().toString();
        if (locationValue != null && !"".equals(locationValue)) {
            // Text equal to the placeholder is sent as an empty city, so the placeholder is never
            // uploaded as a real name.
            if (defaultTextForLocation == null || !defaultTextForLocation.equals(locationValue)) {
                location.setCityName(locationValue);
            } else {
                location.setCityName("");
            }
        } else {
            location.setCityName("");
        }

        editProfileData.setLocation(location);
        return editProfileData;
    }

    /**
     * Uploads location data.
     *
     * @param profileData data for upload
     * @param callback    result callback of the upload
     */
    public void uploadProfileData(Activity activity, ResultRequest callback, LocationProfileData profileData) {

        // The cast throws ClassCastException unless the application implements UserSimpleLoader;
        // the activity parameter, not the field, supplies it.
        UserSimpleLoader loader = (UserSimpleLoader) activity.getApplication();
        loader.uploadUserLocation(profileData, callback);
    }

    public void setLocationData(Location location){
        setLocationEditText(location.getCityName());
        oldLocation = location;

    }

    /**
     * Null and empty values both fall back to the placeholder, which prepareDataUpload maps back
     * to an empty city.
     */
    public void setLocationEditText(String value) {
        if (value != null && !"".equals(value)) {
            location.setText(value);
        } else {
            location.setText(defaultTextForLocation);
        }
    }
}
