/*
 * Parcelable envelope pairing a request id and an error code with an Admins result. Fields are
 * written and read in the order id, result, error. writeParcelable records the result's class, so
 * readParcelable can rebuild it with the Admins class loader, and a null result comes back as
 * null.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdminsEmit implements Parcelable {
    private int id;
    private Admins result;
    private int error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Admins getResult() {
        return result;
    }

    public void setResult(Admins result) {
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
        dest.writeParcelable(this.result, flags);
        dest.writeInt(this.error);
    }

    public AdminsEmit() {
    }

    /**
     * Must mirror writeToParcel exactly, because reordering either side shifts every later field.
     */
    protected AdminsEmit(Parcel in) {
        this.id = in.readInt();
        this.result = in.readParcelable(Admins.class.getClassLoader());
        this.error = in.readInt();
    }

    public static final Parcelable.Creator<AdminsEmit> CREATOR = new Parcelable.Creator<AdminsEmit>() {
        @Override
        public AdminsEmit createFromParcel(Parcel source) {
            return new AdminsEmit(source);
        }

        @Override
        public AdminsEmit[] newArray(int size) {
            return new AdminsEmit[size];
        }
    };
}
