package sk.evlenex.sellevia.fragments.dialogs;

/**
 * ID_* values select the dialog variant and become the posted message code. ACTION_* values are
 * row tags and the BUNDLE_ACTION value. Each group needs distinct values; the two groups are
 * separate namespaces.
 */
public interface UserActions {

    int ID_USERACTION_GALLERY = 1;
    int ACTION_SETINGS_ALBUM = 101;


    /**
     * Dialog for conversations.
     */
    int ID_USERACTION_RP_CONVERSATIONS = 4;

    /**
     * Dialog for suspended conversations.
     */
    int ID_USERACTION_RP_SUSPENDED = 7;

    /**
     * Dialog for new conversations.
     */
    int ID_USERACTION_RP_FROMNEW = 5;

    /**
     * Dialog for archived conversations.
     */
    int ID_USERACTION_RP_ARCHIVE = 6;

    /**
     * Dialog for interested users.
     */
    int ID_USERACTION_INTERESTED = 8;

    /**
     * Dialog for meeting users.
     */
    int ID_USERACTION_MEETING = 9;

    int ID_USERACTION_SHARE_RP_MESSAGE = 10;

    int ACTION_SHOW_ALBUMS = 4;
    int ACTION_SEND_RP = 1;
    int ACTION_ADD_REMOVE_FRIEND = 5;
    int ACTION_RP_ARCHIVE_REMOVE = 8;
    int ACTION_RP_SUSPEND = 7;
    int ACTION_RP_SUSPEND_REMOVE = 9;
    int ACTION_INVITE = 2;
    int ACTION_INTERESTED_REMOVE = 6;
    int ACTION_REMOVE_ALBUM = 10;
    int ACTION_REMOVE_MEET_MATCH = 11;
}
