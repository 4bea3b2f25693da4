/*
 * Holds search filter criteria: sex, looking-for text, online-only, location with distance, an age
 * range, and photo and nick conditions. Most criteria stay null until set. getAge caps the upper
 * age bound by writing into the stored array. setProfilePhoto keeps only a true value.
 */
package sk.evlenex.sellevia.users.model;

import java.io.Serializable;
import java.util.Arrays;

public class FilterModel implements Serializable {

	private Integer sex = null;
	private String looking;
	private Boolean online = false;
	/**
	 * This is the cap that getAge applies. There is no setter, so it always stays 65.
	 */
	private int maxDefValue = 65;
	private String location;
	private Integer distance;
	/**
	 * getAge treats index 1 as the upper bound, so a non-null array with fewer than two elements
	 * makes getAge throw ArrayIndexOutOfBoundsException.
	 */
	private int[] age;
	private Boolean profilePhoto;
	private String nick;

	public FilterModel() {
	}

	/**
	 * Only some fields are copied. maxDefValue goes back to 65. The age
	 * array is shared, so clamping through either object changes both.
	 */
	public FilterModel(FilterModel filterModel) {
		this.sex = filterModel.sex;
		this.looking = filterModel.looking;
		this.location = filterModel.location;
		this.distance = filterModel.distance;
		this.age = filterModel.age;
		this.profilePhoto = filterModel.profilePhoto;
		this.nick = filterModel.nick;
		this.online = filterModel.online;
	}

	public Integer getSex() {
		return sex;
	}

	public String getLocation() {
		return location;
	}

	public int[] getAge() {
		// Clamp the upper age bound to maxDefValue
		if (this.age != null && this.age[1] > maxDefValue) {
			// For example, {18, 80} becomes {18, 65}. The array is kept by reference, so the array
			// that was passed to setAge changes too.
			this.age[1] = maxDefValue;
		}
		return this.age;
	}

	public Boolean isProfilePhoto() {
		return profilePhoto;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setLocation(String name, Integer distance) {
		this.location = name;
		this.distance = distance;
	}

	public void setLocation(String name) {
		this.location = name;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setAge(int[] age) {
		this.age = age;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setProfilePhoto(Boolean profilePhoto) {
		this.profilePhoto = profilePhoto;

		// So both setProfilePhoto(false) and setProfilePhoto(null) leave the field null.
		if(profilePhoto != null && profilePhoto.booleanValue() == false){
			this.profilePhoto = null;
		}
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Boolean getProfilePhoto() {
		return profilePhoto;
	}

	public Boolean getOnline() {
		return online;
	}

	public void setOnline(Boolean online) {
		this.online = online;
	}

	@Override public String toString() {
		return "FilterModel{" + "sex=" + sex + ", location='" + location + '\'' + ", distance=" + distance + ", age="
		       + Arrays.toString(age) + ", profilePhoto=" + profilePhoto + ", nick='" + nick + '\'' + ", online="
		       + online + ", maxDefValue=" + maxDefValue + ", looking=" + looking + '}';
	}

	public String getLookingFor(){
		return looking;
	}

	public void setLookingFor(String lookingFor){
		this.looking = lookingFor;
	}
}
