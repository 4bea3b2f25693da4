/*
 * Holds one photo's server links and id, plus two local-only fields, title and internalFile, which
 * carry no @Expose and are set only through the constructors or the Parcel constructor. CREATOR
 * rebuilds instances from a Parcel through the protected Parcel constructor, and the getters
 * expose every field read-only.
 */
package sk.evlenex.sellevia.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PhotoDataBasic implements Serializable {
    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PhotoDataBasic> CREATOR = new Parcelable.Creator<PhotoDataBasic>() {
        @Override
        public PhotoDataBasic createFromParcel(final Parcel in) {
            return new PhotoDataBasic(in);
        }

        @Override
        public PhotoDataBasic[] newArray(final int size) {
            return new PhotoDataBasic[size];
        }
    };
    @Expose
    protected String photo;
    @Expose
    protected long idPhoto;
    @Expose
    protected String hd;
    /**
     * Internal data.
     */
    protected String title;
    protected boolean internalFile;

    public PhotoDataBasic() {
    }

    /**
     * Leaves hd null; the five-argument form is the one that also sets an HD link.
     */
    public PhotoDataBasic(String photo, long idPhoto, String title, boolean internalFile) {
        this.photo = photo;
        this.idPhoto = idPhoto;
        this.title = title;
        this.internalFile = internalFile;
    }

    public PhotoDataBasic(String photo, long idPhoto, String hd, String title, boolean internalFile) {
        this.photo = photo;
        this.idPhoto = idPhoto;
        this.hd = hd;
        this.title = title;
        this.internalFile = internalFile;
    }

    /**
     * Reads the fields in a fixed order: photo, idPhoto, hd, title, then one byte for
     * internalFile, where any nonzero byte means true. The parcel must have been written in
     * exactly this order, or the values shift into the wrong fields.
     */
    protected PhotoDataBasic(final Parcel in) {
        photo = in.readString();
        idPhoto = in.readLong();
        hd = in.readString();
        title = in.readString();
        internalFile = in.readByte() != 0;
    }

    public String getPhoto() {
        return photo;
    }

    public long getIdPhoto() {
        return idPhoto;
    }

    public String getHd() {
        return hd;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInternalFile() {
        return internalFile;
    }
}
