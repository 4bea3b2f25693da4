/*
 * Holds two role flags, admin and sub-admin, and moves them through an Android Parcel as two
 * bytes. writeToParcel writes isAdmin and then isSubAdmin, and the Parcel constructor reached
 * through CREATOR reads them in that same order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomAdminInfo implements Parcelable {
    private boolean isAdmin;

    private boolean isSubAdmin;

    /**
     * Each flag is stored as 1 or 0, and the reader treats any nonzero byte as true. Swapping
     * these two writes without changing the reader would exchange the two roles.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isAdmin ? 1 : 0));
        dest.writeByte((byte) (this.isSubAdmin ? 1 : 0));
    }

    public RoomAdminInfo() {
    }

    protected RoomAdminInfo(Parcel in) {
        this.isAdmin = in.readByte() != 0;
        this.isSubAdmin = in.readByte() != 0;
    }

    public static final Creator<RoomAdminInfo> CREATOR = new Creator<RoomAdminInfo>() {
        @Override
        public RoomAdminInfo createFromParcel(Parcel source) {
            return new RoomAdminInfo(source);
        }

        @Override
        public RoomAdminInfo[] newArray(int size) {
            return new RoomAdminInfo[size];
        }
    };

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isSubAdmin() {
        return isSubAdmin;
    }

    public void setSubAdmin(boolean subAdmin) {
        isSubAdmin = subAdmin;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
