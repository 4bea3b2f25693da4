/*
 * Wraps a Rooms result with an int id and an int error code for passing through an Android Parcel.
 * The fields are written as id, result, error and are read back in that order by the Parcel
 * constructor behind CREATOR.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomsEmit implements Parcelable {

    private int id;

    private Rooms result;

    private int error;

    protected RoomsEmit(Parcel in) {
        this.id = in.readInt();
        this.result = (Rooms) in.readValue(Rooms.class.getClassLoader());
        this.error = in.readInt();
    }

    /**
     * writeValue stores a type tag before the Rooms data, so a null result is written as a null
     * tag. The constructor reads it back with readValue and Rooms' class loader and then casts it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeValue(this.result);
        parcel.writeInt(this.error);
    }

    public static final Creator<RoomsEmit> CREATOR = new Creator<RoomsEmit>() {
        @Override
        public RoomsEmit createFromParcel(Parcel in) {
            return new RoomsEmit(in);
        }

        @Override
        public RoomsEmit[] newArray(int size) {
            return new RoomsEmit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Rooms getResult() {
        return result;
    }

    public void setResult(Rooms result) {
        this.result = result;
    }
}
