/*
 * Groups four editable profile options: height and weight as TypeRange values, lookingFor and
 * familyStatus as TypeSelect values. All four are parcelled as nested Parcelables in one fixed
 * order. None of the fields is initialised here, so each getter returns null until a setter or the
 * Parcel constructor fills it.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EditProfile  implements Parcelable{
    /**
     * Height
     */
    private TypeRange height;
    /**
     * Weight
     */
    private TypeRange weight;
    /**
     * Looking
     */
    private TypeSelect lookingFor;
    /**
     * Family Status
     */
    private TypeSelect familyStatus;

    public TypeSelect getLookingFor() {
        return lookingFor;
    }

    public void setLookingFor(TypeSelect lookingFor) {
        this.lookingFor = lookingFor;
    }

    public TypeRange getHeight() {
        return height;
    }

    public void setHeight(TypeRange height) {
        this.height = height;
    }

    public TypeRange getWeight() {
        return weight;
    }

    public void setWeight(TypeRange weight) {
        this.weight = weight;
    }

    public TypeSelect getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(TypeSelect familyStatus) {
        this.familyStatus = familyStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order height, weight, lookingFor, familyStatus, which the Parcel
        // constructor below must mirror exactly; swapping two lines would read a TypeRange where a
        // TypeSelect is expected.
        dest.writeParcelable(height, flags);
        dest.writeParcelable(weight, flags);
        dest.writeParcelable(lookingFor, flags);
        dest.writeParcelable(familyStatus, flags);
    }

    public EditProfile() {
    }

    protected EditProfile(Parcel in) {
        // Each read passes the class loader of the type expected at that position, so the nested
        // object can be recreated from the parcel.
        height = in.readParcelable(TypeRange.class.getClassLoader());
        weight = in.readParcelable(TypeRange.class.getClassLoader());
        lookingFor = in.readParcelable(TypeSelect.class.getClassLoader());
        familyStatus = in.readParcelable(TypeSelect.class.getClassLoader());
    }

    public static final Creator<EditProfile> CREATOR = new Creator<EditProfile>() {
        @Override
        public EditProfile createFromParcel(Parcel in) {
            return new EditProfile(in);
        }

        @Override
        public EditProfile[] newArray(int size) {
            return new EditProfile[size];
        }
    };
}
