/*
 * Holds the chat socket's reply to a room entry: an id, a result code, the room id, an error code
 * and optional error detail. It moves between components as a Parcelable, and writeToParcel and
 * the Parcel constructor use the same order: four ints, then the nested DataErrorEnterRoom.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Odpoved chat socketu na vstup do miestnosti.
 */

public class EnterRoomEmit implements Parcelable {

    private int id;
    private int result;
    private int idRoom;
    private int error;
    /**
     * Extra detail for an error. writeParcelable accepts null here and readParcelable then returns
     * null, so callers must check before use.
     */
    private DataErrorEnterRoom data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResult() {
        return result;
    }

    /**
     * @return ID miestnosti
     */
    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataErrorEnterRoom getData() {
        return data;
    }

    public void setData(DataErrorEnterRoom data) {
        this.data = data;
    }

    public EnterRoomEmit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.result);
        dest.writeInt(this.idRoom);
        dest.writeInt(this.error);
        dest.writeParcelable(this.data, flags);
    }

    protected EnterRoomEmit(Parcel in) {
        this.id = in.readInt();
        this.result = in.readInt();
        this.idRoom = in.readInt();
        this.error = in.readInt();
        // The nested object is read last and with its own class loader, matching its position in
        // writeToParcel.
        this.data = in.readParcelable(DataErrorEnterRoom.class.getClassLoader());
    }

    public static final Creator<EnterRoomEmit> CREATOR = new Creator<EnterRoomEmit>() {
        @Override
        public EnterRoomEmit createFromParcel(Parcel source) {
            return new EnterRoomEmit(source);
        }

        @Override
        public EnterRoomEmit[] newArray(int size) {
            return new EnterRoomEmit[size];
        }
    };
}
