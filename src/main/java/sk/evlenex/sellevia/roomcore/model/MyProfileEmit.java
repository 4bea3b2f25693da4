/*
 * Carries one profile response as an int id, a UserProfil result and an int error code, and moves
 * them through an Android Parcel. writeToParcel writes id, result and error in that order, and the
 * Parcel constructor reached through CREATOR reads them back in the same order, so the two must
 * change together.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyProfileEmit  implements  Parcelable {

    private int id;
    private UserProfil result;
    private int error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserProfil getResult() {
        return result;
    }

    public void setResult(UserProfil result) {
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

    /**
     * The result goes through writeParcelable, which records the class name before the data, so a
     * null result is written as a null marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeParcelable(result, 0);
        parcel.writeInt(error);
    }

    public MyProfileEmit(){

    }

    protected MyProfileEmit(Parcel in) {
        this.id = in.readInt();
        this.result = in.readParcelable(User.class.getClassLoader());
        this.error = in.readInt();
    }

    public static final Creator<MyProfileEmit> CREATOR = new Creator<MyProfileEmit>() {
        @Override
        public MyProfileEmit createFromParcel(Parcel in) {
            return new MyProfileEmit(in);
        }

        @Override
        public MyProfileEmit[] newArray(int size) {
            return new MyProfileEmit[size];
        }
    };

}
