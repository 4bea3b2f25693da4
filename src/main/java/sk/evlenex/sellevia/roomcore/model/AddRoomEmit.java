/*
 * Parcelable envelope for a room-creation answer: a request id, an AddRoomReply result, an error
 * code and a list of integers. writeToParcel and the Parcel constructor handle the fields in the
 * same order (id, result, error, data) because a Parcel is read back sequentially. CREATOR is what
 * Android uses to rebuild instances from a parcel.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddRoomEmit implements Parcelable {

    private int id;
    private AddRoomReply result;
    private int error;
    private ArrayList<Integer> data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AddRoomReply getResult() {
        return result;
    }

    public void setResult(AddRoomReply result) {
        this.result = result;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ArrayList<Integer> getData() {
        return data;
    }

    public void setData(ArrayList<Integer> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.result, flags);
        dest.writeInt(this.error);
        dest.writeList(this.data);
    }

    public AddRoomEmit() {
    }

    protected AddRoomEmit(Parcel in) {
        this.id = in.readInt();
        this.result = in.readParcelable(AddRoomReply.class.getClassLoader());
        this.error = in.readInt();
        // readList appends into a list it is given rather than returning one, so an empty list
        // must exist before the read.
        this.data = new ArrayList<Integer>();
        in.readList(this.data, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddRoomEmit> CREATOR = new Parcelable.Creator<AddRoomEmit>() {
        @Override
        public AddRoomEmit createFromParcel(Parcel source) {
            return new AddRoomEmit(source);
        }

        @Override
        public AddRoomEmit[] newArray(int size) {
            return new AddRoomEmit[size];
        }
    };
}
