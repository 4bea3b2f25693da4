/*
 * Holds a user's full record as parsed, with nested online-status and photo objects.
 * CommonModelMapper copies every field into a UserFull and maps the two nested objects through
 * their own mappers.
 */
package sk.evlenex.sellevia.android.core.common.model;

public class UserFullData {
    public int age;
    public boolean canSendPhotos;
    public String city;
    public String composeEmailAction;
    public int idUser;
    public boolean isFriend;
    public String licensePlate;
    public String nick;
    public int onlineStatus;
    public OnlineStatusInfoData onlineStatusInfo;
    public PhotoData photo;
    public int photoCount;
    public int profileCompletePercentage;
    public int profilePhotoCount;
    public int sex;
    public int state;
    public String statusMessage;
    public int voteState;
}
