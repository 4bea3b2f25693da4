/*
 * Pairs one UserFull with its ProfileCharacteristics so both travel as a single object. Each field
 * stays null until its setter is called, and this holder is not Serializable.
 */
package sk.evlenex.sellevia.android.core.model.profile;

public class UserProfile {

    private UserFull userFull;

    private ProfileCharacteristics profileCharacteristics;

    public UserFull getUserFull() {
        return userFull;
    }

    public void setUserFull(UserFull userFull) {
        this.userFull = userFull;
    }

    public ProfileCharacteristics getProfileCharacteristics() {
        return profileCharacteristics;
    }

    public void setProfileCharacteristics(ProfileCharacteristics profileCharacteristics) {
        this.profileCharacteristics = profileCharacteristics;
    }

}
