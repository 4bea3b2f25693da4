/*
 * Serializable holder of a user's id, nick, age, sex, theme, place and profile picture, with one
 * getter and one setter per field and no checks. Because it is Serializable, its Photo field must
 * be too, which it is.
 */
package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;

import sk.evlenex.sellevia.android.core.model.Photo;

/**
 * The user whose profile screen is opened, as far as the opener knows it; travels in the
 * screen's arguments.
 */
public class Profile implements Serializable {

    /**
     * Zero when never set, since an int field defaults to 0.
     */
    private int userId;
    private String nick;
    private int age;
    private int sex;
    private int theme;
    private String place;
    private Photo profilePicture;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public Photo getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(Photo profilePicture) {
        this.profilePicture = profilePicture;
    }
}
