/*
 * String constants for intents: extra keys for a URI and a run marker, a gate name in the
 * sk.evlenex.sellevia namespace, and extra keys for a user's login name, photo and sex.
 */
package sk.evlenex.sellevia.roomcore.scheme;

public class SelleviaAppConstants {

    /**
     * intent related strings
     **/
    public static final String SELLEVIA_URI = "URI";
    public static final String SELLEVIA_RUN = "OTHER_APP";

    /**
     * implicit gate params
     **/
    public static final String Sellevia_GATE = "sk.evlenex.sellevia.GATE";
    public static final String SELLEVIA_USER_NAME = "LOGIN_NAME";
    public static final String SELLEVIA_USER_PHOTO = "USER_PHOTO";
    public static final String SELLEVIA_USER_SEX = "SELLEVIA_USER_SEX";

}
