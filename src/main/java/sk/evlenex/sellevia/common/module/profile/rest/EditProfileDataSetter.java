/*
 * Callbacks receiving edited profile data, an error title and message, and a success flag.
 */
package sk.evlenex.sellevia.common.module.profile.rest;

import sk.evlenex.sellevia.common.module.profile.models.ProfileDataValue;

public interface EditProfileDataSetter {
    void setEditProfileData(ProfileDataValue data);
    void error(String title, String message);
    void result(boolean success);
}
