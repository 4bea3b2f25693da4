/*
 * Holds one selectable option as an id and a display text, built directly or restored from an
 * Android parcel. The parcel constructor reads the id before the text, matching writeToParcel;
 * swapping either order would exchange the two fields on restore.
 */
package sk.evlenex.sellevia.common.module.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a select characteristic: its id and text.
 */
public class Option implements Parcelable {
    private String id;
    private String text;

    public Option(String id, String text) {
        this.id = id;
        this.text = text;
    }

    protected Option(Parcel in) {
        id = in.readString();
        text = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * TypeSelect passes this Creator to createTypedArrayList to rebuild its option list.
     */
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
