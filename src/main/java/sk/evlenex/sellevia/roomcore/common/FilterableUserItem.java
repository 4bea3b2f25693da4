package sk.evlenex.sellevia.roomcore.common;

public interface FilterableUserItem {

    /**
     * @return boolean photo info
     */
    boolean getPhoto();

    /**
     * @return int age of user
     */
    int getAge();

    /**
     * @return int of user sex
     */
    int getSex();

    /**
     * @return boolean of user ONTAG status
     */
    boolean isOwnerOnTag();

}
