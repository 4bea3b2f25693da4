/*
 * Holds a user's list data: id, sex, nick, photo URL, photoTest, age text, skin, location and
 * status. clone makes a shallow copy that shares the Location object.
 */
package sk.evlenex.sellevia.users.model;

public class UserLite implements Cloneable {
	private int idUser;
	private int sex;
	private String nick;

	private String profilePhotoUrl;
	private int photoTest;
	private String age;
	private int skin;
	private Location location;

	/**
	 * isOnline treats 0 as offline and any other value as online.
	 */
	private int status = 0;


	public int getUserId() {
		return idUser;
	}

	public void setUserId(int idUser) {
		this.idUser = idUser;
	}

	public String getAge() {
		return age;
	}

	public Location getLocation() {
		return location;
	}

	public int getSkin() {
		return skin;
	}

	public void setSkin(int skin) {
		this.skin = skin;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPhoto() {
		return profilePhotoUrl;
	}

	public void setPhoto(String photo) {
		this.profilePhotoUrl = photo;
	}

	public int getPhotoTest() {
		return photoTest;
	}

	public void setPhotoTest(int photoTest){
		this.photoTest = photoTest;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setLocation(Location place){
	    this.location = place;
    }

	public void setStatus(int status){
		this.status = status;
	}

	public String getASL() {
		// age must not be null here, or toCharArray throws a NullPointerException.
		String info = String.copyValueOf(this.age.toCharArray());

		// For example, age "25" with city Bratislava gives "25, Bratislava". Age "0" gives just
		// "Bratislava". A null location gives "25, " with the separator still at the end.
		if ("0".equals(age)) {
			info = "";
		} else {
			info += ", ";
		}

		info += (this.location != null) ? this.location.cityName : "";

		return info;
	}

	public boolean isOnline(){
		return status != 0;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Reads the same field as getUserId.
	 */
	public int getIdUser() {
		return idUser;
	}

	public void setIdUser(int idUser){
		this.idUser = idUser;
	}

	public int getSex(){
		return sex;
	}

	public void setSex(int sex){
		this.sex = sex;
	}

	@Override
	public UserLite clone() {
		try {
			return (UserLite) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
