/*
 * Wraps a reply holding an id, a Category result and an error code. The result is parcelled
 * between the two ints, and the Parcel constructor reads it in that slot with Category's class
 * loader, so the nested type must be Parcelable and stay in step with this order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteRoomsEmit implements Parcelable {

    private int id;
    private Category result;
    private int error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Category getResult() {
        return result;
    }

    public void setResult(Category result) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.result, 0);
        dest.writeInt(this.error);
    }

    public FavoriteRoomsEmit() {
    }

    protected FavoriteRoomsEmit(Parcel in) {
        this.id = in.readInt();
        // A null result written by writeToParcel comes back as null, so getResult callers must
        // check.
        this.result = in.readParcelable(Category.class.getClassLoader());
        this.error = in.readInt();
    }

    public static final Parcelable.Creator<FavoriteRoomsEmit> CREATOR = new Parcelable.Creator<FavoriteRoomsEmit>() {
        @Override
        public FavoriteRoomsEmit createFromParcel(Parcel source) {
            return new FavoriteRoomsEmit(source);
        }

        @Override
        public FavoriteRoomsEmit[] newArray(int size) {
            return new FavoriteRoomsEmit[size];
        }
    };

}
