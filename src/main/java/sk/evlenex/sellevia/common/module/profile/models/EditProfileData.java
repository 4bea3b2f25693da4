/*
 * Pairs the id of the user being edited with the ProfileDataValue holding the new values, so both
 * can travel together in a Parcel. A new instance starts with an empty ProfileDataValue, so the
 * getter returns a usable object until a setter or the Parcel constructor replaces it.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EditProfileData implements Parcelable {
    /**
     * Id of user, whose profile we change
     */
    private int idUser;
    /**
     * Profile values
     */
    private ProfileDataValue profileDataValue = new ProfileDataValue();

    public EditProfileData() {
    }

    protected EditProfileData(Parcel in) {
        idUser = in.readInt();
        // Reads the int id first and then the nested value, mirroring writeToParcel; a null value
        // written there is read back as null.
        profileDataValue = in.readParcelable(ProfileDataValue.class.getClassLoader());
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public ProfileDataValue getProfileDataValue() {
        return profileDataValue;
    }

    public void setProfileDataValue(ProfileDataValue profileDataValue) {
        this.profileDataValue = profileDataValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idUser);
        dest.writeParcelable(profileDataValue, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditProfileData> CREATOR = new Creator<EditProfileData>() {
        @Override
        public EditProfileData createFromParcel(Parcel in) {
            return new EditProfileData(in);
        }

        @Override
        public EditProfileData[] newArray(int size) {
            return new EditProfileData[size];
        }
    };
}
