/*
 * String keys shared by the handlers for intent extras and one intent action. HandlerSelleviaInit
 * writes OtherApp, loginName and URI into an intent that uses SelleviaAction, and
 * HandlerOtherApp.showLogin reads those same three keys back. The MIESTNOSTI_ keys are the extras
 * that the HandlerOtherApp constructor reads and that removeExtra strips.
 */
package sk.evlenex.sellevia.roomcore.handler;

public class HandlerConstants {

    public static final String IdRoom = "ID_ROOM";
    public static final String NameRoom = "NAME_ROOM";
    public static final String SettingsSwap = "SETTINGS_SWAP";
    public static final String UserPhoto = "USER_PHOTO";
    public static final String Category = "CATEGORY";
    /**
     * The value equals HandlerOtherApp's private preference key OTHER_APP_RUN, but here it names
     * the intent extra that checkOtherApp reads as a boolean.
     */
    public static final String OtherApp = "OtherAppRun";
    public static final String FavoriteRoom = "FAVORITE_ROOM";
    public static final String URI = "URI";
    public static final String SelleviaAction = "sk.evlenex.sellevia.GATE";
    public static final String iKeyLogin = "login";
    public static final String Room = "ROOM";
    public static final String logout = "LogoutApp";
    public static final String logoutOtherApp = "LogoutAppOtherApp";
    public static final String finishApp = "FinishApp";
    public static final String UserSex = "USER_SEX";

    public static final String AdminInfo = "AdminInfo";

    public static final String sendUpdateInfo = "sendUpdateInfo";

    //Sellevia GATE Intent contants
    public static final String loginName = "LOGIN_NAME";

    /**
     * MIESTNOSTI_ID and MIESTNOSTI_NAME have the same values as the query parameter names that
     * HandlerUriScheme declares itself, so keep them in step if either changes.
     */
    public static final String MIESTNOSTI_APP_RUN = "MiestnostiAppRun";
    public static final String MIESTNOSTI_ID = "MiestnostiID";
    public static final String MIESTNOSTI_LOGOUT = "MiestnostiLogout";
    public static final String MIESTNOSTI_NAME = "MiestnostiName";
    public static final String MIESTNOSTI_URI = "MiestnostiUri";
    public static final String MIESTNOSTI_USER_NAME = "MiestnostiUserName";
    public static final String MIESTNOSTI_USER_PHOTO = "MiestnostiUserPhoto";
    public static final String MIESTNOSTI_USER_SEX = "MiestnostiUserSex";

    /**
     * The private constructor stops instantiation, because the class only holds constants.
     */
    private HandlerConstants() {
    }
}
