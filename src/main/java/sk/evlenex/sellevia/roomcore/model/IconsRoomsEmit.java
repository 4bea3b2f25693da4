/*
 * Wraps a reply holding an id, an Icons result and an error code, readable through getters, with
 * no setters. The Parcel constructor reads the two ints around the nested Icons in the same order
 * writeToParcel writes them.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IconsRoomsEmit implements Parcelable {

    private int id;
    private Icons result;
    private int error;

    public int getId() {
        return id;
    }

    public int getError() {
        return error;
    }

    public Icons getResult() {
        return result;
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
    }

    public IconsRoomsEmit() {
    }

    protected IconsRoomsEmit(Parcel in) {
        this.id = in.readInt();
        // Icons' own class loader lets Android find its CREATOR when unpacking the nested object.
        this.result = in.readParcelable(Icons.class.getClassLoader());
        this.error = in.readInt();
    }

    public static final Parcelable.Creator<IconsRoomsEmit> CREATOR = new Parcelable.Creator<IconsRoomsEmit>() {
        @Override
        public IconsRoomsEmit createFromParcel(Parcel source) {
            return new IconsRoomsEmit(source);
        }

        @Override
        public IconsRoomsEmit[] newArray(int size) {
            return new IconsRoomsEmit[size];
        }
    };
}
