package sk.evlenex.sellevia.common.module.profile;

/**
 * Basic user fields for profile display. Ids are long here, while EditProfileData and
 * LocationProfileData hold an int idUser. Age, location and sex are plain strings.
 */
public interface IUserSimpleData {
    /**
     * Method that set id User
     * @param idUser ID User
     */
    void setIdUser(long idUser);

    /**
     * Method that returns id User
     * @return ID User
     */
    long getIdUser();

    /**
     * Method that set URL
     * @param url URL
     */
    void setUrl(String url);

    /**
     * Method that returns URL
     * @return URL
     */
    String getUrl();

    /**
     * Method that set Nick
     * @param nick Nick
     */
    void setNick(String nick);

    /**
     * Method that returns Nick
     * @return Nick
     */
    String getNick();

    /**
     * Method that set Age
     * @param age Age
     */
    void setAge(String age);

    /**
     * Method that returns Age
     * @return Age
     */
    String getAge();

    /**
     * Method that set Location
     * @param location Location
     */
    void setLocation(String location);

    /**
     * Method that returns Location
     * @return Location
     */
    String getLocation();
    /**
     * Method that set Sex
     * @param sex Sex
     */
    void setSex(String sex);
    /**
     * Method that returns  Sex
     * @return Sex
     */
    String getSex();
}
