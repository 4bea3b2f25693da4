package sk.evlenex.sellevia.profile;

import sk.evlenex.sellevia.common.module.profile.rest.UserLocationDataSetter;

/**
 * Contract for loading the user's location data into the given UserLocationDataSetter callback.
 */
public interface GetUserLocation {
    public void getUserLocationData(UserLocationDataSetter userLocationDataSetter);
}
