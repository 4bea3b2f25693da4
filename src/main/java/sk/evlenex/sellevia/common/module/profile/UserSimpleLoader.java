package sk.evlenex.sellevia.common.module.profile;

import android.app.Activity;
import android.widget.ImageView;

import sk.evlenex.sellevia.common.module.location.LocationProfileData;
import sk.evlenex.sellevia.common.module.profile.models.EditProfileData;
import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;
import sk.evlenex.sellevia.common.module.profile.rest.ResultRequest;

/**
 * Each load method fills a ProfileDataSetter, and each load or upload method takes a ResultRequest
 * for its outcome. loadImage targets an ImageView by url, with imageID passed alongside.
 * runMainActivity uses the given Activity.
 */
public interface UserSimpleLoader {
    /**
     * Getter of profile information, idUser, url, nick ,age and location
     */
    void loadUserSimpleData(ProfileDataSetter dataSetter, ResultRequest resultRequest);
    /**
     * Getter simple information of location, city, region and country
     */
    void loadUserLocation(ProfileDataSetter dataSetter, ResultRequest resultRequest);
    /**
     * This method loads an image into an ImageView from the url
     * @param url
     * @param imageView
     * @param imageID
     */
    void loadImage(String url, ImageView imageView, String imageID);
    /**
     * This method start main activity application
     * @param activity
     */
    void runMainActivity(Activity activity);
    /**
     * This method refreshes the user
     */
    void refreshUser();

    /**
     * Method that uploads profile data
     */
    void uploadProfile(EditProfileData editProfileData,ResultRequest resultRequest);

    /**
     * Method that uploads location city
     */
    void uploadUserLocation(LocationProfileData locationProfileData,ResultRequest resultRequest);

    /**
     * Method that uploads photo user
     */
    void uploadPhoto(String photoPath,ResultRequest resultRequest);
}
