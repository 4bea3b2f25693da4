/*
 * Holds a user's profile summary, including a nested City and an array of group ids, behind plain
 * getters and setters. It moves between Android components as a Parcelable, and writeToParcel and
 * the Parcel constructor share one field order. The group array is sent as an explicit count
 * followed by the array itself, so the reader can size the array before filling it.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfil implements Parcelable{

    private int idUser;
    private int sex;
    private String nick;
    private String profilePhotoUrl;
    private int regionId;
    private City city;
    private int age;
    private String statusMessage;
    /**
     * Must be set before parcelling, because writeToParcel reads its length and the no-argument
     * constructor leaves it null.
     */
    private int[] groups;
    private int profilePercentage;
    private int photosCount;
    private int status;
    private int skin;

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProfilePercentage() {
        return profilePercentage;
    }

    public void setProfilePercentage(int profilePercentage) {
        this.profilePercentage = profilePercentage;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int[] getGroups() {
        return groups;
    }

    public void setGroups(int[] groups) {
        this.groups = groups;
    }

    public UserProfil() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idUser);
        dest.writeInt(this.sex);
        dest.writeString(this.nick);
        dest.writeString(this.profilePhotoUrl);
        // Written as a nested Parcelable, which records the class name so the reader can find
        // City's CREATOR. writeParcelable also accepts a null city, and readParcelable gives back
        // null for it.
        dest.writeParcelable(this.city, flags);
        dest.writeInt(this.regionId);
        dest.writeInt(this.age);
        dest.writeString(this.statusMessage);
        dest.writeInt(this.profilePercentage);
        dest.writeInt(this.photosCount);
        dest.writeInt(this.status);
        dest.writeInt(this.skin);
        // The explicit length comes first so the reader can allocate the array. writeIntArray then
        // writes its own length again before the values.
        dest.writeInt(this.groups.length);
        dest.writeIntArray(this.groups);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<UserProfil> CREATOR = new Parcelable.Creator<UserProfil>() {
        @Override
        public UserProfil createFromParcel(Parcel in) {
            return new UserProfil(in);
        }

        @Override
        public UserProfil[] newArray(int size) {
            return new UserProfil[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. A mismatch in any step shifts every later
     * field.
     */
    protected UserProfil(Parcel in) {
        this.idUser = in.readInt();
        this.sex = in.readInt();
        this.nick = in.readString();
        this.profilePhotoUrl = in.readString();
        // City's class loader lets the nested object's CREATOR be resolved during unmarshalling.
        this.city = in.readParcelable(City.class.getClassLoader());
        this.regionId = in.readInt();
        this.age = in.readInt();
        this.statusMessage = in.readString();
        this.profilePercentage = in.readInt();
        this.photosCount = in.readInt();
        this.status = in.readInt();
        this.skin = in.readInt();
        // Allocates the array from the first count. readIntArray then reads the second count and
        // throws if it differs from the array's length, so the two writes must stay paired.
        int groupsCount = in.readInt();
        this.groups = new int[groupsCount];
        in.readIntArray(this.groups);
    }
}
