/*
 * Parcelable holder for a single room id, carried as the result inside AddRoomEmit. Its parcel
 * form is just that one int. A default-constructed instance holds 0.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddRoomReply implements Parcelable {

    private int idRoom;

    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idRoom);
    }

    public AddRoomReply() {
    }

    /**
     * Counterpart of writeToParcel; any field added later must be read here at the same position
     * it is written.
     */
    protected AddRoomReply(Parcel in) {
        this.idRoom = in.readInt();
    }

    public static final Parcelable.Creator<AddRoomReply> CREATOR = new Parcelable.Creator<AddRoomReply>() {
        @Override
        public AddRoomReply createFromParcel(Parcel source) {
            return new AddRoomReply(source);
        }

        @Override
        public AddRoomReply[] newArray(int size) {
            return new AddRoomReply[size];
        }
    };
}
