/*
 * Shared string keys, gathered as public constants, that name intent extras and bundle entries; a
 * sender and a receiver that use the same constant are sure to agree on the key.
 */
package sk.evlenex.sellevia.handler;

public class HandlerConstants {
    public static final String OtherApp = "OTHER_APP";
    public static final String URI = "URI";
    public static final String OTHER_APP_RUN = "OtherAppRun";
    public static final String loginName = "LOGIN_NAME";
    public static final String UserPhoto = "USER_PHOTO";
    public static final String UserSex = "SELLEVIA_USER_SEX";
    public static final String PROFILE_SKIN = "ProfileSkin";

    public static final String MIESTNOSTI_ID = "MiestnostiID";
    public static final String MIESTNOSTI_NAME = "MiestnostiName";
    public static final String MIESTNOSTI_URI = "MiestnostiUri";

    public static final String MIESTNOSTI_USER_NAME = "MiestnostiUserName";
    public static final String MIESTNOSTI_USER_PHOTO = "MiestnostiUserPhoto";
    public static final String MIESTNOSTI_USER_SEX = "MiestnostiUserSex";
    /**
     * runEditProfileModul and the two photo modules in HandlerUserPrompts put bundleUrlPhoto,
     * bundleLoadAsl and bundleUploadPhoto on their intents as extra names.
     */
    public static final String bundleUrlPhoto = "urlPhoto";
    public static final String bundleLoadAsl = "loadAsl";
    public static final String bundleUserPrompts = "promts";
    public static final String bundleUploadPhoto = "UploadPhoto";
}
