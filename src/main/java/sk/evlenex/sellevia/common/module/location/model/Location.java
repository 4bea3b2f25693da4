/*
 * Holds one city name that Gson maps from the JSON key "city" and that Android can pass between
 * components as a Parcelable. The parcel carries only that string, so the parcel constructor and
 * writeToParcel must keep reading and writing it as the single value.
 */
package sk.evlenex.sellevia.common.module.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user's city, as the userLocation module reads and writes it.
 */
public class Location implements Parcelable {
    /**
     * The JSON key differs from the field name, so renaming the field keeps the Gson mapping only
     * through this annotation.
     */
    @SerializedName("city")
    private String cityName;

    public Location() {
    }

    protected Location(Parcel in) {
        cityName = in.readString();
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
