/*
 * Photo model with an id, description, moderation status, original dimensions and a PhotoLinks set
 * of URLs for five sizes. It can be passed around as a Parcelable or through Java serialization.
 * Photo and PhotoLinks each write and read their parcels in one fixed field order, and both sides
 * must stay in sync. hasPhotoLinksValid checks for non-blank URLs with jsoup's StringUtil.isBlank,
 * either for one PhotoSize or, when the size is null, for all five. The static isValid adds a null
 * check on the photo itself.
 */
package sk.evlenex.sellevia.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.jsoup.internal.StringUtil;

public class Photo implements Parcelable, Serializable {

    public static class PhotoLinks implements Serializable, Parcelable {
        private String s;
        private String m;
        private String l;
        private String xl;
        private String o;

        public PhotoLinks() {
        }

        /**
         * Reads the five URLs in the exact order writeToParcel writes them: s, m, l, xl, o.
         */
        protected PhotoLinks(Parcel in) {
            s = in.readString();
            m = in.readString();
            l = in.readString();
            xl = in.readString();
            o = in.readString();
        }

        /**
         * The Android framework uses this public static CREATOR to rebuild PhotoLinks from a
         * parcel.
         */
        public static final Creator<PhotoLinks> CREATOR = new Creator<PhotoLinks>() {
            @Override
            public PhotoLinks createFromParcel(Parcel in) {
                return new PhotoLinks(in);
            }

            @Override
            public PhotoLinks[] newArray(int size) {
                return new PhotoLinks[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(s);
            dest.writeString(m);
            dest.writeString(l);
            dest.writeString(xl);
            dest.writeString(o);
        }

        public String getS() {
            return s;
        }

        public String getM() {
            return m;
        }

        public String getL() {
            return l;
        }

        public String getXl() {
            return xl;
        }

        public String getO() {
            return o;
        }

        /**
         * Maps each PhotoSize to its URL field. It returns null when that URL is unset or the size
         * matches none of the five.
         */
        public final String getPhotoLinkBySize(PhotoSize photoSize) {
            if (photoSize.equals(PhotoSize.Small)) {
                return s;
            } else if (photoSize.equals(PhotoSize.Medium)) {
                return m;
            } else if (photoSize.equals(PhotoSize.Large)) {
                return l;
            } else if (photoSize.equals(PhotoSize.XLarge)) {
                return xl;
            } else if (photoSize.equals(PhotoSize.Original)) {
                return o;
            }
            return null;
        }
    }

    /**
     * Each constant corresponds to the PhotoLinks field named in its comment.
     */
    public enum PhotoSize {
        Small, // s
        Medium, // m
        Large, // l
        XLarge, // xl
        Original // o
    }

    /* statusy fotiek */
    public static final int NEW_VISIBLE = 1;
    public static final int NEW_INVISIBLE = 2;
    public static final int APPROVED = 3;
    public static final int ADULT_CONTENT = 4;
    public static final int REJECTED = 5;

    protected int id;

    protected String description;

    protected int status;

    protected PhotoLinks links;

    protected int originalHeight;

    protected int originalWidth;
    
    public Photo() {
		super();
	}


	/**
	 * A missing photo counts as invalid; otherwise the check is delegated to the instance.
	 */
	public static boolean isValid(final Photo photo, final PhotoSize photoSize) {
        if (photo == null) {
            return false;
        } else {
            return photo.hasPhotoLinksValid(photoSize);
        }
    }

    /**
     * Builds a photo from plain values; the original width and height are left at 0.
     */
    public static Photo createPhoto(int id,
                                    String description,
                                    int status,
                                    String s,
                                    String m,
                                    String l,
                                    String xl,
                                    String o) {
        Photo photo = new Photo();
        photo.id = id;
        photo.description = description;
        photo.status = status;
        photo.links = new PhotoLinks();
        photo.links.s = s;
        photo.links.m = m;
        photo.links.l = l;
        photo.links.xl = xl;
        photo.links.o = o;
        return photo;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PhotoLinks getPhotoLinks() {
        return links;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    /**
     * Replaces the links object instead of changing it, so a PhotoLinks returned earlier by
     * getPhotoLinks keeps its old URLs.
     */
    public void setNewPhotoLinks(final String s, final String m, final String l, final String xl, final String o) {
        links = new PhotoLinks();
        links.s = s;
        links.m = m;
        links.l = l;
        links.xl = xl;
        links.o = o;
    }

    public boolean hasPhotoLinksValid(final PhotoSize photoSize) {
        if (links == null) {
            return false;
        }

        // A null size means every size must be present. For example, a photo with only s and m set
        // passes for Small but fails here.
        if (photoSize == null) {
            return !StringUtil.isBlank(links.getS()) && !StringUtil.isBlank(links.getM()) && !StringUtil.isBlank(links.getL()) && !StringUtil.isBlank(links.getXl()) && !StringUtil.isBlank(links.getO());
        }

        // isBlank treats null, empty and whitespace-only strings alike, so a URL of "  " counts as
        // missing.
        final boolean isBlank;

        switch (photoSize) {
            case Small:
                isBlank = StringUtil.isBlank(links.getS());
                break;
            case Medium:
                isBlank = StringUtil.isBlank(links.getM());
                break;
            case Large:
                isBlank = StringUtil.isBlank(links.getL());
                break;
            case XLarge:
                isBlank = StringUtil.isBlank(links.getXl());
                break;
            case Original:
                isBlank = StringUtil.isBlank(links.getO());
                break;
            // No current enum constant reaches this branch; a value added to PhotoSize without a
            // case would report false.
            default:
                return false;
        }

        return !isBlank;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match Photo(Parcel) exactly: id, description, status, links,
        // originalHeight, originalWidth.
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeInt(status);
        // writeParcelable accepts null links and readParcelable then returns null, so links that
        // were never set survive the round trip.
        dest.writeParcelable(links, flags);
        dest.writeInt(originalHeight);
        dest.writeInt(originalWidth);
    }

    protected Photo(Parcel in) {
        id = in.readInt();
        description = in.readString();
        status = in.readInt();
        // PhotoLinks' class loader is passed so the framework can find its CREATOR when
        // unparceling.
        links = in.readParcelable(PhotoLinks.class.getClassLoader());
        originalHeight = in.readInt();
        originalWidth = in.readInt();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
