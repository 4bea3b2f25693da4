/*
 * A mutable request body for the users search. Every field has a setter, and all but location,
 * distance and lookingFor also have a getter.
 */
package sk.evlenex.sellevia.users.model;

import java.io.Serializable;

/**
 * Users filter as a request sends it. level widens the filter step by step when a page comes back
 * short; unset fields are left out of the JSON.
 */
public class FilterRequestData implements Serializable {

    private String nick;
    /**
     * The boxed types let sex, distance, profilePhoto and online stay null until they are set.
     * level is a primitive, so it can't be null and starts at 0.
     */
    private Integer sex;
    /**
     * setAge keeps the caller's array and getAge returns that same array, so later changes to it
     * change the request. The array's length is not checked here.
     */
    private int[] age;
    private int level;
    private String location;
    private Integer distance;
    private String lookingFor;
    private Boolean profilePhoto;
    private Boolean online;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public int[] getAge() {
        return age;
    }

    public void setAge(int[] age) {
        this.age = age;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setLookingFor(String lookingFor) {
        this.lookingFor = lookingFor;
    }

    public Boolean isProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(Boolean profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }
}
