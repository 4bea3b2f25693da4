/*
 * Wraps a RoomAdminInfo result with an int id and an int error code for transfer through an
 * Android Parcel. The fields go out as id, result, error, and the Parcel constructor behind
 * CREATOR reads them back in that order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomAdminInfoEmit implements Parcelable {

    private int id;

    private RoomAdminInfo result;

    private int error;

    /**
     * The incoming flags are forwarded to the nested writeParcelable call; a null result is
     * written as a null marker and restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.result, flags);
        dest.writeInt(this.error);
    }

    public RoomAdminInfoEmit() {
    }

    protected RoomAdminInfoEmit(Parcel in) {
        this.id = in.readInt();
        // RoomAdminInfo's class loader lets readParcelable locate that type's CREATOR.
        this.result = in.readParcelable(RoomAdminInfo.class.getClassLoader());
        this.error = in.readInt();
    }

    public static final Creator<RoomAdminInfoEmit> CREATOR = new Creator<RoomAdminInfoEmit>() {
        @Override
        public RoomAdminInfoEmit createFromParcel(Parcel source) {
            return new RoomAdminInfoEmit(source);
        }

        @Override
        public RoomAdminInfoEmit[] newArray(int size) {
            return new RoomAdminInfoEmit[size];
        }
    };

    public RoomAdminInfo getResult() {
        return result;
    }

    public void setResult(RoomAdminInfo result) {
        this.result = result;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
