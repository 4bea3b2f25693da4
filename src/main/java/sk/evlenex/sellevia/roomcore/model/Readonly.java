/*
 * Holds an on/off flag and a text description and copies both through an Android Parcel. The
 * Parcel constructor used by CREATOR and readFromParcel both read the flag byte and then the
 * string, matching writeToParcel, so any new field has to be added in all three places.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Readonly implements Parcelable {

    private boolean active = false;

    /**
     * These defaults hold only for the no-arg constructor; reading from a parcel replaces
     * description with whatever string was written, including null.
     */
    private String description = "";

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Stored as one byte, 1 or 0; the readers treat any nonzero byte as true.
        parcel.writeByte((byte) (this.active ? 1 : 0));
        parcel.writeString(this.description);
    }

    public void readFromParcel(Parcel in) {
        this.active = in.readByte() != 0;
        this.description = in.readString();
    }

    public Readonly() {

    }

    protected Readonly(Parcel in) {
        this.active = in.readByte() != 0;
        this.description = in.readString();
    }

    public static final Creator<Readonly> CREATOR = new Creator<Readonly>() {
        @Override
        public Readonly createFromParcel(Parcel in) {
            return new Readonly(in);
        }

        @Override
        public Readonly[] newArray(int size) {
            return new Readonly[size];
        }
    };

}
