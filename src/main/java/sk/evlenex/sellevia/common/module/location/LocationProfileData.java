/*
 * Carries a user id together with a Location across Android parcels. The Parcel constructor reads
 * fields in the same order writeToParcel writes them, and CREATOR links the two.
 */
package sk.evlenex.sellevia.common.module.location;

import android.os.Parcel;
import android.os.Parcelable;

import sk.evlenex.sellevia.common.module.location.model.Location;

public class LocationProfileData implements Parcelable {
    /**
     * Id of user, which we change location city
     */
    private int idUser;
    /**
     * Location object
     */
    private Location location = new Location();


    public LocationProfileData() {
    }

    /**
     * A new instance starts with an empty Location, but this constructor replaces it with whatever
     * was parcelled, so a null written there comes back as null.
     */
    protected LocationProfileData(Parcel in) {
        idUser = in.readInt();
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idUser);
        // The flags are passed through so the nested Location is written with the same options.
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationProfileData> CREATOR = new Creator<LocationProfileData>() {
        @Override
        public LocationProfileData createFromParcel(Parcel in) {
            return new LocationProfileData(in);
        }

        @Override
        public LocationProfileData[] newArray(int size) {
            return new LocationProfileData[size];
        }
    };
}
