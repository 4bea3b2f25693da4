/*
 * Carries one user's profile details with plain getters and setters and passes them between
 * Android components as a Parcelable. The details include identity, nickname, status text, photo
 * and photo counts, age, sex, place, skin and several free-text info blocks. getUserOnlineStatus
 * turns the numeric state into a UserOnlineStatus on demand and caches the result in a field, and
 * writeToParcel stores that cached field. writeToParcel and the Parcel constructor must keep the
 * same field order, which is not the declaration order.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFull implements Parcelable{
    private long idUser;
    private String nick, statusMessage, photo;
    /**
     * state is the raw online code that getUserOnlineStatus maps: 0 offline, 1 online, 2 chatting.
     */
    private int photoCount, profilePhotoCount, state, profilePercentage;
    private int sex, age;
    private boolean canMeet, canSendPhotos;
    private String place;
    private int skin;
    private String basicInfo;
    private String bodyInfo;
    private String lookInfo;
    private String relationInfo;

    public UserFull() {
    }

    public long getIdUser() {
        return idUser;
    }

    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getProfilePhotoCount() {
        return profilePhotoCount;
    }

    public void setProfilePhotoCount(int profilePhotoCount) {
        this.profilePhotoCount = profilePhotoCount;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isCanMeet() {
        return canMeet;
    }

    public void setCanMeet(boolean canMeet) {
        this.canMeet = canMeet;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCanSendPhotos() {
        return canSendPhotos;
    }

    public void setCanSendPhotos(boolean canSendPhotos) {
        this.canSendPhotos = canSendPhotos;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setBodyInfo(String bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setLookInfo(String lookInfo) {
        this.lookInfo = lookInfo;
    }

    public void setRelationInfo(String relationInfo) {
        this.relationInfo = relationInfo;
    }


    public String getRelationInfo() {
        return relationInfo;
    }

    public String getLookInfo() {
        return lookInfo;
    }

    public String getBodyInfo() {
        return bodyInfo;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public void setProfilePercentage(int profilePercentage) {
        this.profilePercentage = profilePercentage;
    }

    public int getProfilePercentage() {
        return profilePercentage;
    }


    /**
     * Cached result of the last mapping or setter call. setState does not update it, so it can
     * disagree with state until getUserOnlineStatus runs again.
     */
    private UserOnlineStatus userOnlineStatus;
    /**
     * Maps state to the enum and stores it in the cache before returning it. A state other than 0,
     * 1 or 2 matches no case, so the previously cached value is returned. That value is null for a
     * new object when neither a mapping nor setUserOnlineStatus has filled the cache.
     */
    public UserOnlineStatus getUserOnlineStatus(){
        switch (state){
            case 0:
                userOnlineStatus = UserOnlineStatus.OFFLINE;
                break;
            case 1:
                userOnlineStatus = UserOnlineStatus.ONLINE;
                break;
            case 2:
                userOnlineStatus = UserOnlineStatus.CHATTING;
                break;
        }
        return userOnlineStatus;
    }



    /**
     * Alias of getSkin; both read the same skin field.
     */
    public int getProfileSkin() {
        return skin;
    }


    /**
     * Alias of setSkin. Both write the same field, so the later of the two calls wins.
     */
    public void setProfileSkin(int profileSkin) {
        this.skin = profileSkin;
    }


    public void setUserOnlineStatus(UserOnlineStatus userOnlineStatus) {
        this.userOnlineStatus = userOnlineStatus;
    }

    /**
     * Field order here must mirror the Parcel constructor exactly. canMeet sits between photoCount
     * and profilePhotoCount, and canSendPhotos comes right after state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idUser);
        dest.writeString(nick);
        dest.writeString(statusMessage);
        dest.writeString(photo);
        dest.writeInt(photoCount);
        dest.writeByte((byte) (canMeet ? 1 : 0));
        dest.writeInt(profilePhotoCount);
        dest.writeInt(state);
        dest.writeByte((byte) (canSendPhotos ? 1 : 0));
        // A Parcel has no direct enum write, so the enum is stored as its ordinal, with -1 for
        // null. The cached field is written, not state, so an object whose status was never mapped
        // or set sends -1.
        dest.writeInt(userOnlineStatus == null ? -1 : userOnlineStatus.ordinal());
        dest.writeInt(profilePercentage);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(place);
        dest.writeInt(skin);
        dest.writeString(basicInfo);
        dest.writeString(bodyInfo);
        dest.writeString(lookInfo);
        dest.writeString(relationInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserFull> CREATOR = new Parcelable.Creator<UserFull>() {
        @Override
        public UserFull createFromParcel(Parcel in) {
            return new UserFull(in);
        }

        @Override
        public UserFull[] newArray(int size) {
            return new UserFull[size];
        }
    };

    protected UserFull(Parcel in) {
        this.idUser = in.readLong();
        this.nick = in.readString();
        this.statusMessage = in.readString();
        this.photo = in.readString();
        this.photoCount = in.readInt();
        this.canMeet = in.readByte() != 0;
        this.profilePhotoCount = in.readInt();
        this.state = in.readInt();
        this.canSendPhotos = in.readByte() != 0;
        int tmpUserOnlineStatus = in.readInt();
        // Turns the ordinal back into the enum by indexing into values(), and -1 restores null.
        // Reordering the UserOnlineStatus constants changes what an already parcelled ordinal
        // decodes to.
        this.userOnlineStatus = tmpUserOnlineStatus == -1 ? null : UserOnlineStatus.values()[tmpUserOnlineStatus];
        this.profilePercentage = in.readInt();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.place = in.readString();
        this.skin = in.readInt();
        this.basicInfo = in.readString();
        this.bodyInfo = in.readString();
        this.lookInfo = in.readString();
        this.relationInfo = in.readString();
    }
}
