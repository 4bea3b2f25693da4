/*
 * Parcelable pair of a main admin user and a list of sub-admin users, written and read in that
 * order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Admins implements Parcelable {

    private User mainAdmin;
    private List<User> subAdmins;

    public List<User> getSubAdmins() {
        return subAdmins;
    }

    public void setSubAdmins(List<User> subAdmins) {
        this.subAdmins = subAdmins;
    }

    public User getMainAdmin() {
        return mainAdmin;
    }

    public void setMainAdmin(User mainAdmin) {
        this.mainAdmin = mainAdmin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mainAdmin, flags);
        // A typed list stores each element's contents without its class name, so the reader must
        // supply User.CREATOR, as the Parcel constructor does.
        dest.writeTypedList(this.subAdmins);
    }

    public Admins() {
    }

    protected Admins(Parcel in) {
        // The main admin is written with its class name by writeParcelable, so only a class loader
        // is needed to rebuild it, and a null value comes back as null.
        this.mainAdmin = in.readParcelable(User.class.getClassLoader());
        this.subAdmins = in.createTypedArrayList(User.CREATOR);
    }

    public static final Parcelable.Creator<Admins> CREATOR = new Parcelable.Creator<Admins>() {
        @Override
        public Admins createFromParcel(Parcel source) {
            return new Admins(source);
        }

        @Override
        public Admins[] newArray(int size) {
            return new Admins[size];
        }
    };
}
