package sk.evlenex.sellevia.common.module.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import sk.evlenex.sellevia.common.module.location.adapter.LocationItem;

/**
 * A city of a region's list, or the city found for a GPS position. Its id is 0: choosing a city
 * saves its name.
 */
public class City implements LocationItem, Parcelable {
    private int id;
    private String name;

    public City() {
    }

    protected City(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
