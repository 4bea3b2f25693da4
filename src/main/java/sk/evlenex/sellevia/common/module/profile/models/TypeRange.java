/*
 * Describes one numeric characteristic: id, name, unit, a type string and its Range. It is filled
 * through setters and passed across Android parcels. The Range is nested as its own Parcelable, so
 * its two ints sit after the four strings in this parcel. Only unit and range can be read back
 * through getters.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A characteristic given as a number of a range, in its unit (height, weight).
 */
public class TypeRange implements Parcelable {
    private String id;
    private String name;
    private String unit;
    private String type;
    private Range range;

    public TypeRange() {
    }

    protected TypeRange(Parcel in) {
        id = in.readString();
        name = in.readString();
        unit = in.readString();
        type = in.readString();
        // Must follow the four string reads, the order writeToParcel uses; a null range comes back
        // as null.
        range = in.readParcelable(Range.class.getClassLoader());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeString(type);
        dest.writeParcelable(range, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeRange> CREATOR = new Creator<TypeRange>() {
        @Override
        public TypeRange createFromParcel(Parcel in) {
            return new TypeRange(in);
        }

        @Override
        public TypeRange[] newArray(int size) {
            return new TypeRange[size];
        }
    };
}
