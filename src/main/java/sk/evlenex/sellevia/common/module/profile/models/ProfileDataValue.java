/*
 * Collects the values chosen while editing a profile: height and weight as ints, an EditValuesData
 * each for lookingFor and familyStatus, and a Location. EditProfileData holds one of these next to
 * a user id. lookingFor and familyStatus start as empty objects, location starts as null, and the
 * ints start at 0. writeToParcel and the Parcel constructor handle the five fields in the same
 * order.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

import sk.evlenex.sellevia.common.module.location.model.Location;

public class ProfileDataValue implements Parcelable{
    /**
     * Selected height value
     */
    private int height;
    /**
     * Selected weight value
     */
    private int weight;
    /**
     * Value of model lookingFor value selected and remaining text
     */
    private EditValuesData lookingFor = new EditValuesData();
    /**
     * Value of model familyStatus value selected and remaining text
     */
    private EditValuesData familyStatus = new EditValuesData();
    /**
     * Value of model location, city
     */
    private Location location;

    public ProfileDataValue() {
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public EditValuesData getLookingFor() {
        return lookingFor;
    }

    public void setLookingFor(EditValuesData lookingFor) {
        this.lookingFor = lookingFor;
    }

    public EditValuesData getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(EditValuesData familyStatus) {
        this.familyStatus = familyStatus;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two ints first and then the three nested objects; the Parcel constructor
        // depends on this exact order.
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeParcelable(lookingFor, flags);
        dest.writeParcelable(familyStatus, flags);
        dest.writeParcelable(location, flags);
    }

    protected ProfileDataValue(Parcel in) {
        height = in.readInt();
        weight = in.readInt();
        // Replaces the default empty objects with the parcelled ones, which are null if null was
        // written.
        lookingFor = in.readParcelable(EditValuesData.class.getClassLoader());
        familyStatus = in.readParcelable(EditValuesData.class.getClassLoader());
        // location may be null here, because it starts as null and nothing in this class assigns
        // it a default.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Creator<ProfileDataValue> CREATOR = new Creator<ProfileDataValue>() {
        @Override
        public ProfileDataValue createFromParcel(Parcel in) {
            return new ProfileDataValue(in);
        }

        @Override
        public ProfileDataValue[] newArray(int size) {
            return new ProfileDataValue[size];
        }
    };
}
