/*
 * Holds a room's entry pop-up texts, image links and interval, with no setters once built, and
 * passes it through a Parcel: writeToParcel writes the six fields and CREATOR rebuilds a copy
 * through the Parcel constructor.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pop-up a room shows on entry (rules or approval). interval is how long, in days, an
 * approval lasts; 0 means it is not remembered.
 */
public class EntryPopup implements Parcelable {

    private String title;
    private String subtitle;
    private String description;
    private String imgUrl;
    private String iconUrl;
    private int interval;

    /**
     * Every string stays null, and interval 0, unless something fills the fields without setters.
     */
    public EntryPopup() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings, then the int; the Parcel constructor must read in this same order, since a
        // Parcel holds no field names.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.imgUrl);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.interval);
    }

    protected EntryPopup(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.imgUrl = in.readString();
        this.iconUrl = in.readString();
        this.interval = in.readInt();
    }

    /**
     * Android uses this to rebuild an EntryPopup from a Parcel; newArray serves typed arrays of
     * them.
     */
    public static final Creator<EntryPopup> CREATOR = new Creator<EntryPopup>() {
        @Override
        public EntryPopup createFromParcel(Parcel source) {
            return new EntryPopup(source);
        }

        @Override
        public EntryPopup[] newArray(int size) {
            return new EntryPopup[size];
        }
    };
}
