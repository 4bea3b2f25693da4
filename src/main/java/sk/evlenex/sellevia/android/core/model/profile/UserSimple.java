/*
 * Carries a short form of a user: id, nick, state, sex, photo, status message, counts and skin. A
 * nested Placeholder holds a second status message. Like UserFull, instances are identified by
 * idUser alone. toString returns the nick, so string conversion shows that name.
 */
package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;

import sk.evlenex.sellevia.android.core.model.Photo;

public class UserSimple implements Serializable {

    private int idUser;
    private String nick;
    private int state;
    private int sex;
    private Photo photo;
    private String statusMessage;
    private int photoCount;
    private int profileCompletePercentage;
    private int profileSkin;

    /**
     * Holds a status message apart from the user's own statusMessage field. The two are set
     * independently, and neither setter affects the other.
     */
    public static class Placeholder {

        private String statusMessage;

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }
    }

    private Placeholder placeholders;

    public int getIdUser() {
        return idUser;
    }

    public String getNick() {
        return nick;
    }

    public int getState() {
        return state;
    }

    public int getSex() {
        return sex;
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getProfileCompletePercentage() {
        return profileCompletePercentage;
    }

    public int getProfileSkin() {
        return profileSkin;
    }

    public Placeholder getPlaceholders() {
        return placeholders;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setProfileCompletePercentage(int profileCompletePercentage) {
        this.profileCompletePercentage = profileCompletePercentage;
    }

    public void setProfileSkin(int profileSkin) {
        this.profileSkin = profileSkin;
    }

    public void setPlaceholders(Placeholder placeholders) {
        this.placeholders = placeholders;
    }

    @Override
    public String toString() {
        // Returns null when no nick has been set, rather than a default text.
        return nick;
    }

    @Override
    public boolean equals(Object obj) {
        // Same id-only rule as UserFull, but the instanceof check means a UserSimple never equals
        // a UserFull, even when both share an id.
        return (obj instanceof UserSimple && ((UserSimple)obj).idUser == idUser);
    }

    @Override
    public int hashCode() {
        // The id serves directly as the hash, matching equals.
        return idUser;
    }

}
