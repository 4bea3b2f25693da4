/*
 * Models a chat participant that moves between Android components as a Parcelable. writeToParcel,
 * the Parcel constructor and readFromParcel all use one field order, so a field added to one must
 * be added to the other two at the same position, or every later value is read from the wrong
 * offset. Identity is the numeric user id alone: equals and hashCode ignore nick, groups and every
 * other field, so two objects with different nicks but the same id collapse into one entry in a
 * HashSet or map.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChatUser implements Parcelable{

    /**
     * Group ids the user belongs to. It starts as an empty list, so a user built by any public
     * constructor reports no groups until setGroups is called.
     */
    private List<Integer> groups = new ArrayList<>();
    private int idUser;
    private String nick;
    private int sex;
    /**
     * Age is kept as text, and Message.getAge parses it with Integer.valueOf, so it must hold a
     * decimal number or be null.
     */
    private String age;
    private boolean plus;
    private int level;
    private City city;
    private String regionId;
    private String profilePhotoUrl;
    private boolean publicAge;
    private int skin;

    public ChatUser() {
    }

    public ChatUser(int idUser){
        this.idUser = idUser;
    }

    public ChatUser(int idUser, String nick, int sex, String age, boolean plus) {
        this.idUser = idUser;
        this.nick = nick;
        this.sex = sex;
        this.age = age;
        this.plus = plus;
    }

    /**
     * Used by CREATOR. It reads in exactly the order writeToParcel writes, ending with the group
     * list read into a fresh ArrayList.
     */
    protected ChatUser(Parcel in) {
        idUser = in.readInt();
        nick = in.readString();
        sex = in.readInt();
        age = in.readString();
        plus = in.readByte() != 0;
        level = in.readInt();
        city = in.readParcelable(City.class.getClassLoader());
        regionId = in.readString();
        profilePhotoUrl = in.readString();
        publicAge = in.readByte() != 0;
        skin = in.readInt();
        groups = new ArrayList<>();
        in.readList(groups, Integer.class.getClassLoader());
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public boolean isPublicAge() {
        return publicAge;
    }

    public void setPublicAge(boolean publicAge) {
        this.publicAge = publicAge;
    }

    public int getIdUser (){
        return idUser;
    }

    public void setIdUser(int idUser){
        this.idUser = idUser;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this user.
     */
    public List<Integer> getGroups() {
        return groups;
    }

    public void setGroups(List<Integer> groups) {
        this.groups = groups;
    }

    /**
     * Only another ChatUser with the same idUser is equal; null or any other type fails the
     * instanceof check and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ChatUser) {
            ChatUser other = (ChatUser) o;
            return other.idUser == idUser;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use idUser alone; user 42 hashes to 42.
        return idUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idUser);
        dest.writeString(nick);
        dest.writeInt(sex);
        dest.writeString(age);
        dest.writeByte((byte) (plus ? 1 : 0));
        dest.writeInt(level);
        dest.writeParcelable(city, flags);
        dest.writeString(regionId);
        dest.writeString(profilePhotoUrl);
        dest.writeByte((byte) (publicAge ? 1 : 0));
        dest.writeInt(skin);
        dest.writeList(groups);
    }

    /**
     * Refills an existing instance with the same sequence as the Parcel constructor, replacing the
     * group list rather than appending to it.
     */
    public void readFromParcel(Parcel in) {
        idUser = in.readInt();
        nick = in.readString();
        sex = in.readInt();
        age = in.readString();
        plus = in.readByte() != 0;
        level = in.readInt();
        city = in.readParcelable(City.class.getClassLoader());
        regionId = in.readString();
        profilePhotoUrl = in.readString();
        publicAge = in.readByte() != 0;
        skin = in.readInt();
        groups = new ArrayList<>();
        in.readList(groups, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up to rebuild a ChatUser from a Parcel; it delegates to the protected
     * constructor.
     */
    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

}
