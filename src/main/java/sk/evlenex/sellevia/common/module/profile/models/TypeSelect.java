/*
 * Describes one characteristic whose value is chosen from a list of Option entries, along with id,
 * name, unit and type strings. It is filled through setters and passed across Android parcels. The
 * options are written after the four strings as a typed list, each Option flattened by its own
 * writeToParcel. Only the option list has a getter.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A characteristic chosen from options (family status, looking for).
 */
public class TypeSelect implements Parcelable {
    private String id;
    private String name;
    private String unit;
    private String type;
    private List<Option> optionList;

    public TypeSelect() {
    }

    protected TypeSelect(Parcel in) {
        id = in.readString();
        name = in.readString();
        unit = in.readString();
        type = in.readString();
        // createTypedArrayList with Option.CREATOR rebuilds the list written by writeTypedList; a
        // null list written there reads back as null.
        optionList = in.createTypedArrayList(Option.CREATOR);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeString(type);
        dest.writeTypedList(optionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeSelect> CREATOR = new Creator<TypeSelect>() {
        @Override
        public TypeSelect createFromParcel(Parcel in) {
            return new TypeSelect(in);
        }

        @Override
        public TypeSelect[] newArray(int size) {
            return new TypeSelect[size];
        }
    };
}
