/*
 * Wraps a single int photo id so it can travel inside Intents or Bundles as a Parcelable.
 */
package sk.evlenex.sellevia.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple parcelable holder of a photo ID.
 */
public class PhotoID implements Parcelable {
    int photoID;
    public PhotoID(int photoID) {
        this.photoID = photoID;
    }

    /**
     * The parcel holds only the one int, which writeToParcel writes and this constructor reads
     * back from the same position.
     */
    protected PhotoID(Parcel in) {
        photoID = in.readInt();
    }

    /**
     * CREATOR is the static field that Android's Parcel machinery looks up to rebuild PhotoID
     * instances and arrays of them.
     */
    public static final Creator<PhotoID> CREATOR = new Creator<PhotoID>() {
        @Override
        public PhotoID createFromParcel(Parcel in) {
            return new PhotoID(in);
        }

        @Override
        public PhotoID[] newArray(int size) {
            return new PhotoID[size];
        }
    };

    public int getPhotoID() {
        return photoID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoID);
    }
}
