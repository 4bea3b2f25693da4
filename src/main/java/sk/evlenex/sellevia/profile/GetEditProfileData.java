package sk.evlenex.sellevia.profile;

import sk.evlenex.sellevia.common.module.profile.rest.EditProfileDataSetter;

/**
 * Contract for loading edit-profile data into the given EditProfileDataSetter callback.
 */
public interface GetEditProfileData {
    public void getEditProfileData(EditProfileDataSetter editProfileDataSetter);
}
