/*
 * Describes a user's full profile as plain fields: id, sex, age, counters, photo, online status
 * details, friendship and a nested communication rank. Identity is the numeric id alone. equals
 * and hashCode both use idUser, so two copies with the same id compare equal and collapse to one
 * entry in hash-based collections. The class is Serializable, except for a transient tag that lets
 * calling code attach any object without it being written out.
 */
package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;

import sk.evlenex.sellevia.android.core.model.OnlineStatusInfo;
import sk.evlenex.sellevia.android.core.model.Photo;

public class UserFull implements Serializable {

    /**
     * Named values for state. setState stores any int, and nothing here limits it to these three.
     */
    public static final int STATE_OK = 0;
    public static final int STATE_DELETED = 1;
    public static final int STATE_BLOCKED = 2;

    /**
     * Named values for sex. As with the state codes, setSex accepts any int unchecked.
     */
    public static final int SEX_NONE = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /**
     * Named values for onlineStatus, which setOnlineStatus also stores without any range check.
     */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_CHATTING = 2;

    @Override
    public boolean equals(Object obj) {
        // Only idUser is compared, so two instances with the same id but different nicks or photos
        // are equal. The instanceof test makes null and every other type, including UserSimple,
        // unequal.
        return (obj instanceof UserFull && ((UserFull)obj).idUser == idUser);
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashing consistent with equals: equal ids give equal
        // hashes, e.g. id 42 hashes to 42.
        return idUser;
    }

    /**
     * Changing the id of an instance already held in a HashSet or used as a HashMap key changes
     * its hash, so lookups will no longer find it.
     */
    private int idUser;
    private int state;
    private int sex;
    private int age;
    private int profilePhotoCount;
    private int photoCount;
    private int profileCompletePercentage;
    private int onlineStatus;
    private String nick;
    private Photo photo;
    private String statusMessage;
    private OnlineStatusInfo onlineStatusInfo;
    private String city;
    private String licensePlate;
    /**
     * Boolean wrappers, like canSendPhotos below, can hold null as well as true and false.
     * Unboxing a null into a plain boolean throws NullPointerException.
     */
    private Boolean isFriend;
    private String registrationInfo;
    private String composeEmailAction;
    private int voteState;
    private Boolean canSendPhotos;
    private CommunicationRank communicationRank;
    private int profileSkin;
    private boolean highlightNew;
    private int rpCount;

    /**
     * Transient, so serialization skips it and it comes back null after deserialization. It also
     * plays no part in equals or hashCode.
     */
    private transient Object tag;

    public int getIdUser() {
        return idUser;
    }

    public int getState() {
        return state;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getProfilePhotoCount() {
        return profilePhotoCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getProfileCompletePercentage() {
        return profileCompletePercentage;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getProfileSkin() {
        return profileSkin;
    }

    public String getNick() {
        return nick;
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public OnlineStatusInfo getOnlineStatusInfo() {
        return onlineStatusInfo;
    }

    public String getCity() {
        return city;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public Boolean getFriend() {
        return isFriend;
    }

    public String getRegistrationInfo() {
        return registrationInfo;
    }

    public String getComposeEmailAction() {
        return composeEmailAction;
    }

    public int getVoteState() {
        return voteState;
    }

    public Boolean getCanSendPhotos() {
        return canSendPhotos;
    }

    public CommunicationRank getCommunicationRank() {
        return communicationRank;
    }

    public boolean isHighlightNew() {
        return highlightNew;
    }

    public int getRpCount() { return rpCount; }

    public Object getTag() {
        return tag;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setProfilePhotoCount(int profilePhotoCount) {
        this.profilePhotoCount = profilePhotoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setProfileCompletePercentage(int profileCompletePercentage) {
        this.profileCompletePercentage = profileCompletePercentage;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setOnlineStatusInfo(OnlineStatusInfo onlineStatusInfo) {
        this.onlineStatusInfo = onlineStatusInfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setFriend(Boolean friend) {
        isFriend = friend;
    }

    public void setRegistrationInfo(String registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public void setComposeEmailAction(String composeEmailAction) {
        this.composeEmailAction = composeEmailAction;
    }

    public void setVoteState(int voteState) {
        this.voteState = voteState;
    }

    public void setCanSendPhotos(Boolean canSendPhotos) {
        this.canSendPhotos = canSendPhotos;
    }

    public void setCommunicationRank(CommunicationRank communicationRank) {
        this.communicationRank = communicationRank;
    }

    public void setProfileSkin(int profileSkin) {
        this.profileSkin = profileSkin;
    }

    public void setHighlightNew(boolean highlightNew) {
        this.highlightNew = highlightNew;
    }

    public void setRpCount(int rpCount) { this.rpCount = rpCount; }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Pairs a numeric rank with its text form. It implements Serializable, as its enclosing
     * UserFull does.
     */
    public static class CommunicationRank implements Serializable {

        private double rank;
        private String rankText;

        public double getRank() {
            return rank;
        }

        public String getRankText() {
            return rankText;
        }

        /**
         * The field is a double but this setter takes an int, so ranks set through it are whole
         * numbers: setRank(3) makes getRank return 3.0.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRankText(String rankText) {
            this.rankText = rankText;
        }
    }

}
