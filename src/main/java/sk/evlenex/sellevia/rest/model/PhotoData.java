/*
 * Extends the core model Photo with an owner id, a title and an internal-file flag. The
 * constructors cover one URL reused for every size, copying links and status from another core
 * Photo, an empty entry without links, and explicit URLs per size. Parceling writes the base and
 * own fields by hand through getters and setters. Identity is the photo id alone: equals and
 * hashCode ignore title, owner, links and flags.
 */
package sk.evlenex.sellevia.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PhotoData extends sk.evlenex.sellevia.android.core.model.Photo implements Serializable, Parcelable {
    /**
     * Stays 0 unless an owner is given, as in the single-URL constructor.
     */
    private int ownerID = 0;
    private String title;
    private boolean internalFile;

    public PhotoData() {}

    /**
     * One URL is reused for all five sizes, and the owner id is set to 0.
     */
    public PhotoData(final String photoString,
                     final int idPhoto,
                     final String title,
                     final boolean internalFile) {
        this(photoString, photoString, photoString, photoString, photoString, idPhoto, title, internalFile, 0);
    }

    /**
     * Only links and status come from the source photo, and only when it is non-null. The id
     * always comes from idPhoto, and the description and dimensions are not copied.
     */
    public PhotoData(final sk.evlenex.sellevia.android.core.model.Photo photo,
                     final int idPhoto,
                     final String title,
                     final boolean internalFile) {
        this.title = title;
        this.internalFile = internalFile;

        if (photo != null) {
            this.setLinks(photo.getLinks());
            this.setStatus(photo.getStatus());
        }

        this.setId(idPhoto);
    }

    /**
     * This entry has no links, and its id is not set by this constructor.
     */
    public PhotoData(final boolean internalFile) {
        this.title = null;
        this.internalFile = internalFile;
        this.setLinks(null);
    }

    public PhotoData(final String photoStringS,
                     final String photoStringM,
                     final String photoStringL,
                     final String photoStringXL,
                     final String photoStringO,
                     final int idPhoto,
                     final String title,
                     final boolean internalFile,
                     final int ownerID) {
        this.setId(idPhoto);
        this.title = title;
        this.internalFile = internalFile;
        this.ownerID = ownerID;
        // Builds the links with the core model's Link type and its setters.
        final sk.evlenex.sellevia.android.core.model.Photo.Link photoLinks = new sk.evlenex.sellevia.android.core.model.Photo.Link();
        photoLinks.setS(photoStringS);
        photoLinks.setM(photoStringM);
        photoLinks.setL(photoStringL);
        photoLinks.setXl(photoStringXL);
        photoLinks.setO(photoStringO);
        this.setLinks(photoLinks);
    }

    public int getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(int ownerID) {
        this.ownerID = ownerID;
    }

    public long getIdPhoto() {
        return this.getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The flag is written as the string "true" or "false" and parsed back with Boolean.valueOf
        // in the parcel constructor.
        dest.writeString(String.valueOf(internalFile));
        dest.writeInt(ownerID);
        dest.writeInt(this.getId());
        dest.writeInt(this.getOriginalHeight());
        dest.writeInt(this.getOriginalWidth());
        dest.writeInt(this.getStatus());
        dest.writeString(this.getDescription());

        // A Boolean marker comes before the optional five link strings, so the reader knows
        // whether to read them.
        if (this.getLinks() != null) {
            dest.writeValue(true);
            final sk.evlenex.sellevia.android.core.model.Photo.Link photoLinks = this.getLinks();
            dest.writeString(photoLinks.getS());
            dest.writeString(photoLinks.getM());
            dest.writeString(photoLinks.getL());
            dest.writeString(photoLinks.getXl());
            dest.writeString(photoLinks.getO());
        } else {
            dest.writeValue(false);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, flag, owner, id, height, width,
     * status, description, then the marker and optional links. A change on one side must be
     * mirrored on the other.
     */
    protected PhotoData(Parcel in) {
        title = in.readString();
        internalFile = Boolean.valueOf(in.readString());
        ownerID = in.readInt();
        this.setId(in.readInt());
        this.setOriginalHeight(in.readInt());
        this.setOriginalWidth(in.readInt());
        this.setStatus(in.readInt());
        this.setDescription(in.readString());

        // readValue returns the Boolean that writeValue stored, and it is unboxed here.
        final boolean hasPhotoLinks = (boolean) in.readValue(Boolean.class.getClassLoader());

        if (hasPhotoLinks) {
            final sk.evlenex.sellevia.android.core.model.Photo.Link photoLinks = new sk.evlenex.sellevia.android.core.model.Photo.Link();
            photoLinks.setS(in.readString());
            photoLinks.setM(in.readString());
            photoLinks.setL(in.readString());
            photoLinks.setXl(in.readString());
            photoLinks.setO(in.readString());
            this.setLinks(photoLinks);
        }
    }

    @SuppressWarnings("unused")
    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public boolean isInternalFile() {
        return internalFile;
    }

    @Override
    public boolean equals(final Object o) {
        // Two PhotoData objects are equal when their ids match; getIdPhoto widens the other id to
        // long before the comparison.
        return o instanceof PhotoData && this.getId() == ((PhotoData)o).getIdPhoto();
    }

    @Override
    public int hashCode() {
        // Hashing by id alone keeps hashCode consistent with equals.
        return this.getId();
    }
}
