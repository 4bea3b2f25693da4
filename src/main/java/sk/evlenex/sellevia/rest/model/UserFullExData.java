/*
 * Extends the full user model with an rpCount and a registration-info string, both marked @Expose
 * so Gson includes them when configured to honour that annotation. An instance can be built field
 * by field or copied from an existing UserFullData through its getters. The friend flag is written
 * only through changeFriendStateInternally and read back by the isFriend override.
 */
package sk.evlenex.sellevia.rest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserFullExData extends UserFullData implements Serializable {

    @Expose
	protected int rpCount;
	
    @Expose
	protected String registrationInfo;	// profile info about registration	
	
	public UserFullExData() {
        
	}
	
	/**
	 * Passes the twelve values the field-by-field constructor accepts; rpCount, registrationInfo
	 * and the source's friend flag are not copied and keep their defaults.
	 */
	public UserFullExData(UserFullData userFullData) {
		this(userFullData.getIdUser(), userFullData.getNick(), userFullData.getPhoto(),
				 userFullData.getStatusMessage(), userFullData.getOnlineStatus(),
                userFullData.getOnlineStatusInfo(), userFullData.getSex(), userFullData.getAge(),
                userFullData.getCity(), userFullData.getPhotosCount(), userFullData.getProfileCompletePercentage(),
                userFullData.isCanSendPhotos());        
	}
	
	public UserFullExData(int idUser, String nick, Photo photo, String statusMessage,
			int onlineStatus,  OnlineStatusInfo onlineStatusInfo, int sex, int age, String city,
            int photoCount, int profileCompeletePercentage, boolean canSendPhotos) {
		super();
		
		this.onlineStatus = onlineStatus;
		this.onlineStatusInfo = onlineStatusInfo;
		
		this.sex = sex;
		// The integer age is widened to fit the inherited double field, so 27 is stored as 27.0.
		this.age = (double) age;
		this.city = city;
		
		this.idUser = idUser;
		this.nick = nick;
		// The photo goes through setPhoto rather than a direct field write, so whatever that
		// setter does also runs here.
		setPhoto(photo);
		
		this.statusMessage = statusMessage;
		
		this.photoCount = photoCount;
		
        this.profileCompletePercentage = profileCompeletePercentage;
        this.canSendPhotos = canSendPhotos;
        
	}
	
	public void changeFriendStateInternally(boolean isFriend) {
		this.isFriend = isFriend;
	} 

	public String getRegistrationInfo() {
		return registrationInfo;
	}

	public void setRegistrationInfo(String registrationInfo) {
		this.registrationInfo = registrationInfo;
	}

	@Override
	public boolean isFriend() {
		return this.isFriend;
	}
	
	public int getRpCount() {
		return rpCount;
	}

	public void setRpCount(int rpCount) {
		this.rpCount = rpCount;
	}

    public static UserFullExData generateRandomUser() {
        return null;
    }

}
