/*
 * Holds the basic public data of a user, filled by Gson through the @Expose fields. Identity rests
 * on idUser alone, since equals and hashCode use nothing else. state changes what getSex returns.
 * The photo helpers either pick a link from the Photo object by size or rewrite a photo URL to
 * another one-letter size code. tag is transient local data attached by callers.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import sk.evlenex.sellevia.model.Profil;

public class UserData implements Serializable {
    /**
     * A regex that matches a slash, one word character and an underscore, such as "/m_";
     * getOtherDimensionOfPhoto replaces such segments.
     */
    private static final String SEARCH_PHOTO_DIMEN = "/\\w_";
    public static final int SEX_NONE = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    public static final int STATE_OK = 0;
    public static final int STATE_DELETED = 1;
    public static final int STATE_BLOCKED = 2;

    @Expose
    protected int state;
    @Expose
    protected int idUser;
    @Expose
    protected String nick;
    @Expose
    protected Photo photo;
    @Expose
    protected int photoCount;
    @Expose
    protected String statusMessage;
    @Expose
    protected UserFullPlaceholders placeholders;
    @Expose
    protected int profilePhotoCount;

    @Expose
    protected int sex;
    @Expose
    protected int profileSkin;
    @Expose
    protected boolean canSendPhotos;
    @Expose
    protected boolean canMeet;
    /**
     * Transient, so it is skipped by Java serialization and by Gson's default exclusion of
     * transient fields; it lives only in memory.
     */
    private transient Object tag;

    /**
     * Get link to other photo dimension.
     */
    public static String getOtherDimensionOfPhoto(String photoUrl, ProfilePhotoDimension dimension) {
        // Each enum value maps to a one-letter code, and replaceAll swaps every "/x_" segment for
        // the new code. For example, ".../m_123.jpg" with Large gives ".../b_123.jpg". A URL
        // without such a segment comes back unchanged, and a null dimension throws
        // NullPointerException in the switch.
        if (photoUrl == null) {
            return null;
        }

        String newDim = "";
        switch (dimension) {
            case Small:
                newDim = "s";
                break;
            case Medium:
                newDim = "m";
                break;
            case Normal:
                newDim = "n";
                break;
            case Bigger:
                newDim = "v";
                break;
            case Larger:
                newDim = "e";
                break;
            case Large:
                newDim = "b";
                break;
        }

        return photoUrl.replaceAll(SEARCH_PHOTO_DIMEN, "/" + newDim + "_");
    }

    public int getPhotosCount() {
        return photoCount;
    }

    public int getProfilePhotoCount() {
        return profilePhotoCount;
    }

    public void setProfilePhotoCount(int profilePhotoCount) {
        this.profilePhotoCount = profilePhotoCount;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isCanSendPhotos() {
        return canSendPhotos;
    }

    public void setCanSendPhotos(boolean canSendPhotos) {
        this.canSendPhotos = canSendPhotos;
    }

    /**
     * Passes the photo to Photo.isValid even when it is null, leaving that check to Photo.
     */
    public boolean hasValidPhoto(Photo.PhotoSize size) {
        return Photo.isValid(photo, size);
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    /**
     * Returns null when there is no photo. Otherwise it reads the matching link from
     * getPhotoLinks(), and any size not listed falls back to the medium link.
     */
    public String getPhotoUrlBySizeType(Photo.PhotoSize size) {
        if (photo == null) {
            return null;
        }
        switch (size) {
            case Small:
                return photo.getPhotoLinks().getS();
            case Medium:
                return photo.getPhotoLinks().getM();
            case Large:
                return photo.getPhotoLinks().getL();
            case XLarge:
                return photo.getPhotoLinks().getXl();
            default:
                return photo.getPhotoLinks().getM();
        }
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(final String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Changes status message without api call.
     */
    public void changeStatusMessageInternally(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Changes placeholder message without api call.
     */
    public void changePlaceholderInternally(String statusMessage) {
        // Replaces the whole placeholders object with a new one that holds only this text.
        this.placeholders = new UserFullPlaceholders(statusMessage);
    }

    public int getSex() {
        // A deleted user always reports SEX_NONE whatever was received; OK and blocked users
        // report the stored value.
        if (state == STATE_DELETED) {
            return SEX_NONE;
        }
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Always returns null.
     */
    public Profil createProfil() {
        return null;
    }

    public int getProfileSkin() {
        return profileSkin;
    }

    public UserFullPlaceholders getPlaceholders() {
        return placeholders;
    }

    public void setPlaceholders(UserFullPlaceholders placeholders) {
        this.placeholders = placeholders;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(final Object tag) {
        this.tag = tag;
    }

    public int getState() {
        return state;
    }

    public void setState(final int state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        // Two users are equal when their idUser values match, even if nick, photo or state differ.
        // hashCode returns idUser so that it agrees with equals.
        return (o instanceof UserData && ((UserData) o).idUser == this.idUser);
    }

    @Override
    public int hashCode() {
        return idUser;
    }

    @Override
    public String toString() {
        return nick;
    }

    /**
     * Reads sex directly, so unlike getSex it does not hide the value for a deleted user. Any
     * value other than the two constants gives "-".
     */
    public final String getSexString() {
        switch (sex) {
            case SEX_FEMALE:
                return "Žena";
            case SEX_MALE:
                return "Muž";
            default:
                return "-";
        }
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }


    /**
     * Photo dimensions
     */
    public enum ProfilePhotoDimension {
        Small,
        Medium,
        Normal,
        Bigger,
        Larger,
        Large;
    }

    /**
     * Wraps the placeholder status message. The no-argument constructor leaves the field for Gson
     * to fill.
     */
    public static class UserFullPlaceholders implements Serializable {
        @Expose
        private String statusMessage;

        public UserFullPlaceholders() {

        }

        public UserFullPlaceholders(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public String getStatusMessage() {
            return statusMessage;
        }
    }
}
