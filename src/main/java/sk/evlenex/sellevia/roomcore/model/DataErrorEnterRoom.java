/*
 * Carries extra detail for a failed room entry and travels as the data field of EnterRoomEmit. Its
 * one text field is parcelled as a single string, so writeToParcel and the Parcel constructor must
 * stay in step.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dalsie udaje k chybe pri vstupe do miestnosti.
 */

public class DataErrorEnterRoom implements Parcelable {

    /**
     * Datum, do ktoreho je vstup do miestnosti blokovany.
     */
    private String blockedUntil;

    public String getBlockedUntil() {
        return blockedUntil;
    }

    public void setBlockedUntil(String blockedUntil) {
        this.blockedUntil = blockedUntil;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written and read back as null, so an unset block time survives the round
        // trip.
        dest.writeString(this.blockedUntil);
    }

    public DataErrorEnterRoom() {
    }

    protected DataErrorEnterRoom(Parcel in) {
        this.blockedUntil = in.readString();
    }

    public static final Creator<DataErrorEnterRoom> CREATOR = new Creator<DataErrorEnterRoom>() {
        @Override
        public DataErrorEnterRoom createFromParcel(Parcel source) {
            return new DataErrorEnterRoom(source);
        }

        @Override
        public DataErrorEnterRoom[] newArray(int size) {
            return new DataErrorEnterRoom[size];
        }
    };
}
