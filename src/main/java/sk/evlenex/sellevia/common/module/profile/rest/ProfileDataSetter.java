/*
 * Callbacks receiving an EditProfile, simple user data, an error title and message, and a success
 * flag.
 */
package sk.evlenex.sellevia.common.module.profile.rest;

import sk.evlenex.sellevia.common.module.profile.IUserSimpleData;
import sk.evlenex.sellevia.common.module.profile.models.EditProfile;

public interface ProfileDataSetter {
    void setProfileData(EditProfile data);
    void setUserSimpleAsl(IUserSimpleData data);
    void error(String title, String message);
    void result(boolean success);
}
