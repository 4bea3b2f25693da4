package sk.evlenex.sellevia.roomcore.scheme;

public class UriSchemeSellevia {

    /**
     * The private constructor keeps the class to static access only.
     */
    private UriSchemeSellevia() {
    }

    public static final String AppendSkin = "&skin=";
    public static final String AppendSex = "&sex=";
    public static final String AppendPhoto = "&photo=";
    public static final String AppendAge = "&age=";
    public static final String AppendPlace = "&place=";
    public static final String AppendNick = "&nick=";
    /**
     * Begins with "&", so it has to follow a base that already carries a query, such as
     * RpConversation plus an opponent id.
     */
    public static final String TextRP = "&text=";


    public static final String SelleviaHome = "sellevia://sellevia/home/";


    /** plus */
    public static final String FirstSlider = "sellevia://sellevia/plus/slider";
    /**
     * Needs a page value appended, e.g. "2" gives ...slider?page=2. FirstSlider is the same path
     * with no page parameter.
     */
    public static final String OtherSlider = "sellevia://sellevia/plus/slider?page=";


    /** profil */
    public static final String EditMeProfil = "sellevia://sellevia/profile/edit";
    public static final String VisitMeProfil = "sellevia://sellevia/profile/";
    /**
     * Base of SchemeSelleviaBuilder.pathForVisitUserProfil, followed by the user id and the Append
     * parameters.
     */
    public static final String VisitUserProfil = "sellevia://sellevia/profile/?idUser=";

    /**friends*/
    public static final String Friends = "sellevia://sellevia/friends/";
    /**
     * Needs a user id appended after "idUser=".
     */
    public static final String AddFriends = "sellevia://sellevia/friends/addFriend?idUser=";

    /**rp**/
    public static final String RpArchiv = "sellevia://sellevia/rp/archive/" ;
    public static final String RpContactList = "sellevia://sellevia/rp/contactList/";
    public static final String RpConversation = "sellevia://sellevia/rp/context/?idOponent=";
    /**
     * Holds exactly the same string as RpConversation, so any text has to be added afterwards with
     * TextRP.
     */
    public static final String RpConversationWithText = RpConversation;

    /**gallery**/
    public static final String FotoAlbums = "sellevia://sellevia/gallery/?idUser=";
    /**
     * Can follow FotoAlbums plus a user id, e.g. ...?idUser=5&idGallery=9.
     */
    public static final String Gallery = "&idGallery=";

    /** meeting**/
    public static final String Meeting = "sellevia://sellevia/meeting/";
    /**
     * Needs a user id appended, while Meeting on the line above is the same path with no query.
     */
    public static final String MeetingUser = "sellevia://sellevia/meeting/?idUser=";
    public static final String MeetingInterested = "sellevia://sellevia/meeting/interested/";
    public static final String MeetingMatches = "sellevia://sellevia/meeting/matches/";

    /**Liked interests*/
    public static final String Interested = "sellevia://sellevia/interested/";

    /**Search Users**/
    public static final String Users = "sellevia://sellevia/userSearch/";

    /** Settings */
    public static final String Config = "sellevia://sellevia/settings/";
    public static final String Notification = "sellevia://sellevia/settings/notifications";
    public static final String Contact = "sellevia://sellevia/settings/contact";
    public static final String ContactMessage = "sellevia://sellevia/settings/contact/message";


}
