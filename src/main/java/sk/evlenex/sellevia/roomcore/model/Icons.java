/*
 * Holds a map from integer keys to Icon objects, returned by getIcons, and serves as the result
 * type of IconsRoomsEmit.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Icons implements Parcelable {

    private HashMap<Integer, Icon> icons;

    protected Icons(Parcel in) {

    }

    /**
     * Returns the map itself, so callers see and change the same instance; it stays null until
     * something assigns the field.
     */
    public HashMap<Integer, Icon> getIcons() {
        return icons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<Icons> CREATOR = new Creator<Icons>() {
        @Override
        public Icons createFromParcel(Parcel in) {
            return new Icons(in);
        }

        @Override
        public Icons[] newArray(int size) {
            return new Icons[size];
        }
    };
}
