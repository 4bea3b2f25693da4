/*
 * Carries a city's id, name and plate code, and lets it travel through a Parcel, also nested
 * inside a User: writeToParcel writes the fields and CREATOR rebuilds them through the protected
 * Parcel constructor in the same order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's city: its id, its name and the licence plate code shown after the user's age.
 */
public class City implements Parcelable {

    private int idCity;
    private String cityName;
    private String licensePlate;

    /**
     * Leaves idCity at 0 and both strings null; only idCity can be set afterwards.
     */
    public City() {
    }

    public int getIdCity() {
        return idCity;
    }

    public void setIdCity(int idCity) {
        this.idCity = idCity;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, string, and the Parcel constructor reads in exactly this
        // order, so reordering either side misreads every field.
        dest.writeInt(this.idCity);
        dest.writeString(this.cityName);
        dest.writeString(this.licensePlate);
    }

    protected City(Parcel in) {
        this.idCity = in.readInt();
        this.cityName = in.readString();
        this.licensePlate = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
