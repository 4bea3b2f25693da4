/*
 * Carries the data needed to show a user's profile screen (id, nick, photo, back-button flag, sex
 * code, crop-restart path, theme id, age and place) and moves it between Android components as a
 * Parcelable. The constructors fill different subsets, and the remaining fields are set later
 * through setters. writeToParcel and the Parcel constructor must list the nine fields in the same
 * order.
 */
package sk.evlenex.sellevia.model;

import android.os.Parcel;
import android.os.Parcelable;

import sk.evlenex.sellevia.android.core.model.Photo;

public class Profil implements Parcelable {

    /**
     * Android uses this static creator to rebuild a Profil from a parcel or to allocate a
     * null-filled array of them.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Profil> CREATOR = new Parcelable.Creator<Profil>() {
        @Override
        public Profil createFromParcel(Parcel source) {
            return new Profil(source);
        }

        @Override
        public Profil[] newArray(int size) {
            return new Profil[size];
        }
    };
    private Integer userId;
    private String nick;
    private Photo profilePicture;
    private Boolean showBackButton;
    private int sex;
    private String restartCropPath;
    private int themeId;
    private int age;
    private String place;

    /**
     * Fills seven fields. age stays 0 and place stays null until their setters are called.
     */
    public Profil(Integer id, String nick, Photo profilePicture, Boolean showBackButton, int sex, String restartCropPath, int themeId) {
        this.nick = nick;
        this.userId = id;
        this.profilePicture = profilePicture;
        this.showBackButton = showBackButton;
        this.sex = sex;
        this.restartCropPath = restartCropPath;
        this.themeId = themeId;
    }

    /**
     * Shows the back button and leaves the crop path null. For example, (5, "nick", photo, 2, 1)
     * equals the long constructor with (5, "nick", photo, true, 2, null, 1).
     */
    public Profil(Integer userId, String nick, Photo profilePicture, int userSex, int themeId) {
        this(userId, nick, profilePicture, true, userSex, null, themeId);
    }

    /**
     * Leaves object fields null and int fields 0, so getters can return null until the setters
     * run.
     */
    public Profil() {
    }

    /**
     * userId and showBackButton go through readValue, so a null written by writeValue comes back
     * as null. The photo is rebuilt by Java serialization.
     */
    protected Profil(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nick = in.readString();
        this.profilePicture = (Photo) in.readSerializable();
        this.showBackButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sex = in.readInt();
        this.restartCropPath = in.readString();
        this.themeId = in.readInt();
        this.age = in.readInt();
        this.place = in.readString();
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Photo getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(Photo profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * Returns a boxed Boolean that can be null. Unboxing it straight into a boolean would then
     * throw NullPointerException.
     */
    public Boolean isShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(Boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRestartCropPath() {
        return restartCropPath;
    }

    public void setRestartCropPath(String restartCropPath) {
        this.restartCropPath = restartCropPath;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, which lets null Integer and Boolean
        // fields survive the trip.
        dest.writeValue(this.userId);
        dest.writeString(this.nick);
        dest.writeSerializable(this.profilePicture);
        dest.writeValue(this.showBackButton);
        dest.writeInt(this.sex);
        dest.writeString(this.restartCropPath);
        dest.writeInt(this.themeId);
        dest.writeInt(this.age);
        dest.writeString(this.place);
    }
}
