/*
 * Static builders that pack screen arguments into a new Android Bundle under fixed string keys,
 * with one builder per destination such as profile, room, conversation, galleries, report or phone
 * verification. Each call allocates a fresh Bundle, so the caller owns it and may add more
 * entries. The key constants are the contract between a builder and the screen that reads the
 * Bundle. Public keys can be named from other classes, while private ones are reachable only
 * inside this class. Keys are case-sensitive, so two keys that differ only in case are separate
 * entries.
 */
package sk.evlenex.sellevia.android.core.navigation;

import android.os.Bundle;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class BundleArgs {

    //arg names
    public static final String ROOM = "Room";
    /**
     * Room keys use short camel-case strings, while most other keys repeat the constant name as
     * their value. Refer to the constant instead of retyping the string, so a typo cannot split
     * one value across two keys.
     */
    public static final String ROOM_ID = "idRoom";
    public static final String ROOM_TYPE = "roomContentType";
    public static final String ROOM_NAME = "nameRoom";
    public static final String ROOM_PRIVATE = "privateRoom";
    public static final String ROOM_URL = "urlRoom";
    public static final String USER_FULL = "USER_FULL";
    public static final String USER_NICK = "USER_NICK";
    public static final String USER_PROFILE_PHOTO = "USER_PROFILE_PHOTO";
    public static final String USER_SEX = "USER_SEX";
    public static final int ROOM_CODE = 100;
    public static final int ROOM_TAG_USER_CODE = 102;
    private static final String BUNDLE_INT_CATEGORY_ID = "BUNDLE_INT_CATEGORY_ID";
    public static final String MEETING_VOTE_DATA = "MEETING_VOTE_DATA";
    private static final String BUNDLE_USERDATA = "BUNDLE_USERDATA";
    private static final String BUNDLE_OPONNENT_ID = "BUNDLE_OPONNENT_ID";
    private static final String BUNDLE_INT_ALBUM_COUNT = "BUNDLE_INT_ALBUM_COUNT";
    private static final String BUNDLE_FIRSTREFRESH = "BUNDLE_FIRSTREFRESH";
    private static final String BUNDLE_TYP_ROZHOVORU = "BUNDLE_TYP_ROZHOVORU";
    private static final String BUNDLE_NUMBER = "BUNDLE_NUMBER";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_PREOPEN_ALBUM_ID = "BUNDLE_PREOPEN_ALBUM_ID";
    private static final String BUNDLE_PREOPEN_ALBUM_TYPE = "BUNDLE_PREOPEN_ALBUM_TYPE";
    private static final String BUNDLE_BOOLEAN_ALBUM_SELECT_MODE = "BUNDLE_BOOLEAN_ALBUM_SELECT_MODE";
    public static final String BUNDLE_CUSTOM_PHONE_VERIFIED = "BUNDLE_CUSTOM_PHONE_VERIFIED";
    public static final String BUNDLE_GALLERY_ID = "gallery_id";
    public static final String BUNDLE_GALLERY_TYPE = "gallery_type";
    public static final String BUNDLE_USER_ID = "user_id";
    public static final String BUNDLE_SESSION_ID = "session_id";
    public static final String BUNDLE_GALLERY_TITLE = "gallery_title";
    public static final String BUNDLE_GALLERY_NAME = "gallery_name";
    private static final String BUNDLE_INT_ORDER = "BUNDLE_INT_ORDER";
    private static final String BUNDLE_INT_PERMISSION = "BUNDLE_INT_PERMISSION";
    private static final String BUNDLE_SEARCH_WORD = "BUNDLE_SEARCH_WORD";
    private static final String BUNDLE_ARCHIVE_SENDTIME = "BUNDLE_ARCHIVE_SENDTIME";
    private static final String BUNDLE_DESCRIPTION = "BUNDLE_DESCRIPTION";
    private static final String BUNDLE_CLOSE_WARN = "BUNDLE_CLOSE_WARN";
    private static final String BUNDLE_ADD_TO_CONTACTLIST = "BUNDLE_ADD_TO_CONTACTLIST";
    public static final String ROTATE_ENABLE = "rotateEnabled";
    private static final String BUNDLE_LONG_HIDE_GALLERY_ID = "BUNDLE_LONG_HIDE_GALLERY_ID";
    public static final String ARG_REPORT_TYPE = "ARG_REPORT_TYPE";
    public static final String ARG_REPORT_IDENTIFIER = "ARG_REPORT_IDENTIFIER";
    public static final String ARG_REPORT_OPPONENT_ID = "ARG_REPORT_OPPONENT_ID";
    public static final String ARG_REPORT_OPT_ID = "ARG_REPORT_OPT_ID";
    public static final String ARG_REPORT_NICK = "ARG_REPORT_NICK";
    public static final String ARG_PROFILE = "ARG_PROFILE";
    public static final String OPEN_ALBUMS = "OPEN_ALBUMS";
    public static final String OPEN_EDITATION = "OPEN_EDITATION";
    public static final String SHOW_MY_PROFILE = "showMyProfile";
    public static final String PLUS_PROMO_INDICATOR_POSITION = "PLUS_PROMO_INDICATOR_POSITION";
    public static final String ARG_PLUS_COUPONE_CODE = "ARG_PLUS_COUPONE_CODE";
    public static final String BUNDLE_IN_APP_WEB = "BUNDLE_IN_APP_WEB";
    public static final String BUNDLE_PLUS_CONTENT_INFO_TYPE = "Plus_Content_Info_TYPE";
    public static final String BUNDLE_PLUS_CONTENT_INFO_ARG = "Plus_Content_Info_ARG";
    private static final String ARGS_USER_TYPE_FRAGMENT = "ARGS_USER_TYPE_FRAGMENT";
    private static final String ARGS_ADD_PLUS = "ARGS_ADD_PLUS";
    /**
     * The string "USER_ID" differs from BUNDLE_USER_ID ("user_id") only in case, yet Bundle stores
     * them as two different keys.
     */
    private static final String ARG_USER_ID = "USER_ID";

    private static final String BUNDLE_NICK = "nick";
    private static final String BUNDLE_ONLY_TOP_LOADING = "BUNDLE_ONLY_TOP_LOADING";
    private static final String BUNDLE_OPONNENT = "oponnent";
    private static final String BUNDLE_BACK_BUTTON = "back_button";
    private static final String BUNDLE_RP_PHOTOS_LIMIT = "BUNDLE_RP_PHOTOS_LIMIT";
    public static final String BUNDLE_ACTION_LABEL = "BUNDLE_ACTION_LABEL";


    //Profile
    public static Bundle ProfileNewArgs(Profile profile, boolean isMine, boolean openAlbum, boolean openEditation) {
        // ROTATE_ENABLE is always false here. ARG_PROFILE is written only for another user's
        // profile, so when isMine is true the reader finds SHOW_MY_PROFILE true and no ARG_PROFILE
        // entry. For example, (p, true, false, true) yields OPEN_ALBUMS false, ROTATE_ENABLE
        // false, OPEN_EDITATION true and SHOW_MY_PROFILE true.
        Bundle bundle = new Bundle();
        bundle.putBoolean(OPEN_ALBUMS, openAlbum);
        bundle.putBoolean(ROTATE_ENABLE, false);
        if (!isMine)
            bundle.putSerializable(ARG_PROFILE, profile);
        bundle.putBoolean(OPEN_EDITATION, openEditation);
        bundle.putBoolean(SHOW_MY_PROFILE, isMine);
        return bundle;
    }

    /**
     * Carries only the user id, under the case-sensitive "USER_ID" key.
     */
    public static Bundle ProfileEditArgs(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_USER_ID, userId);
        return bundle;
    }

    /**
     * Single-entry bundle holding the coupon code as given, a null code included.
     */
    public static Bundle PlusCouponCode(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PLUS_COUPONE_CODE, code);
        return bundle;
    }

    /**
     * This variant stores only the type, so BUNDLE_PLUS_CONTENT_INFO_ARG is absent and a reader's
     * getString for it returns null.
     */
    public static Bundle PlusContentInfo(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_PLUS_CONTENT_INFO_TYPE, type);
        return bundle;
    }

    /**
     * Stores the value under BUNDLE_IN_APP_WEB as a string, not as an int like the PlusContentInfo
     * builders.
     */
    public static Bundle InAPPWeb(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_IN_APP_WEB, type);
        return bundle;
    }

    /**
     * Same as the one-argument overload plus the string argument, so a reader can check the ARG
     * key to tell the two apart.
     */
    public static Bundle PlusContentInfo(int type, String arg) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_PLUS_CONTENT_INFO_TYPE, type);
        bundle.putString(BUNDLE_PLUS_CONTENT_INFO_ARG, arg);
        return bundle;
    }

    /**
     * Room id and name only; RoomArgs adds the content type under ROOM_TYPE.
     */
    public static Bundle RoomUsersArgs(int roomId, String roomName) {
        Bundle bundle = new Bundle();
        bundle.putInt(ROOM_ID, roomId);
        bundle.putString(ROOM_NAME, roomName);
        return bundle;
    }

    /**
     * A superset of RoomUsersArgs that shares the ROOM_ID and ROOM_NAME keys, so one reader can
     * handle both bundles.
     */
    public static Bundle RoomArgs(int roomId, String roomName, int contentType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ROOM_ID, roomId);
        bundle.putString(ROOM_NAME, roomName);
        bundle.putInt(ROOM_TYPE, contentType);
        return bundle;
    }

    /**
     * userFull must be non-null because its id is read directly. The id is stored twice, inside
     * the serialized object and as BUNDLE_OPONNENT_ID, and BUNDLE_FIRSTREFRESH is always true.
     */
    public static Bundle RpCurrentArgs(UserFull userFull, String searchWord, long archiveSendTime, boolean addToContactList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_USERDATA, userFull);
        bundle.putInt(BUNDLE_OPONNENT_ID, userFull.getIdUser());
        bundle.putBoolean(BUNDLE_FIRSTREFRESH, true);
        bundle.putLong(BUNDLE_ARCHIVE_SENDTIME, archiveSendTime);
        bundle.putString(BUNDLE_SEARCH_WORD, searchWord);
        bundle.putBoolean(BUNDLE_ADD_TO_CONTACTLIST, addToContactList);
        // getCanSendPhotos yields a boxed Boolean. The null check avoids an unboxing
        // NullPointerException and maps a missing value to false, so null gives
        // BUNDLE_RP_PHOTOS_LIMIT false.
        if (userFull.getCanSendPhotos() != null) {
            bundle.putBoolean(BUNDLE_RP_PHOTOS_LIMIT, userFull.getCanSendPhotos());
        } else {
            bundle.putBoolean(BUNDLE_RP_PHOTOS_LIMIT, false);
        }
        return bundle;
    }

    //Gallery list

    public static Bundle GalleriesNewArgs(int opponent, Long preopenAlbumId, String nick) {
        // putLong unboxes preopenAlbumId, so a null argument throws a NullPointerException. The
        // back button and select mode are fixed to false, and BUNDLE_LONG_HIDE_GALLERY_ID is fixed
        // to -1L.
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_PREOPEN_ALBUM_ID, preopenAlbumId);
        bundle.putInt(BUNDLE_OPONNENT, opponent);
        bundle.putString(BUNDLE_NICK, nick);
        bundle.putBoolean(BUNDLE_BACK_BUTTON, false);
        bundle.putBoolean(BUNDLE_BOOLEAN_ALBUM_SELECT_MODE, false);
        bundle.putLong(BUNDLE_LONG_HIDE_GALLERY_ID, -1L);
        return bundle;
    }

    // Gallery FullScreen
    public static Bundle galleryPhotoFullScreenArgs(Photo photos, String opponent, int userId, int photosCount, int opponentSex, boolean isBack) {
        // These keys are literal strings, not constants, so a reader must match both the spelling
        // and the put type used here. The user id, the photo count and the sex are ints, the nick
        // is a string and the photo is serialized.
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_LONG_USER_ID", userId);
        bundle.putString("ARG_STRING_NICK", opponent);
        bundle.putSerializable("ARG_PROFILE_PICTURE", photos);
        bundle.putInt("ARG_STRING_PROFILE_PICTURES_COUNT", photosCount);
        bundle.putBoolean("ARG_BOOLEAN_BACK_BUTTON", isBack);
        bundle.putInt("ARG_INT_SEX", opponentSex);
        return bundle;
    }

    //Gallery single
    public static Bundle GalleryNewArgs(
            long galleryId,
            int type,
            int user_id,
            long sessionId,
            String title,
            String name,
            int order,
            int categoryId,
            int permission,
            int albumCount) {
        // galleryId and sessionId are stored as longs, and the trailing ints go under their own
        // private keys. order and categoryId are both plain ints, so swapping them at a call site
        // still compiles but stores each value under the other's key.
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_GALLERY_ID, galleryId);
        bundle.putInt(BUNDLE_GALLERY_TYPE, type);
        bundle.putInt(BUNDLE_USER_ID, user_id);
        bundle.putLong(BUNDLE_SESSION_ID, sessionId);
        bundle.putString(BUNDLE_GALLERY_TITLE, title);
        bundle.putString(BUNDLE_GALLERY_NAME, name);
        bundle.putInt(BUNDLE_INT_CATEGORY_ID, categoryId);
        bundle.putInt(BUNDLE_INT_ORDER, order);
        bundle.putInt(BUNDLE_INT_PERMISSION, permission);
        bundle.putInt(BUNDLE_INT_ALBUM_COUNT, albumCount);
        return bundle;

    }

    /**
     * Stores the type to preselect under the public PLUS_PROMO_INDICATOR_POSITION key.
     */
    public static Bundle plusPromoArgs(int typeToPreselect) {
        Bundle bundle = new Bundle();
        bundle.putInt(PLUS_PROMO_INDICATOR_POSITION, typeToPreselect);
        return bundle;
    }

    /**
     * Stores the home type and the show-plus flag under two private keys.
     */
    public static Bundle UserHomeListArg(int typeHome, boolean showPlus) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_USER_TYPE_FRAGMENT, typeHome);
        bundle.putBoolean(ARGS_ADD_PLUS, showPlus);
        return bundle;
    }

    /**
     * opiniontType is stored under ARG_REPORT_IDENTIFIER, opponentId as an int and optId as a
     * long.
     */
    public static Bundle reportArgs(String type, String opiniontType, int opponentId, long optId, String opponentNick) {
        Bundle bundle = new Bundle();

        bundle.putString(ARG_REPORT_TYPE, type);
        bundle.putString(ARG_REPORT_IDENTIFIER, opiniontType);
        bundle.putInt(ARG_REPORT_OPPONENT_ID, opponentId);
        bundle.putLong(ARG_REPORT_OPT_ID, optId);
        bundle.putString(ARG_REPORT_NICK, opponentNick);
        return bundle;
    }

    /**
     * BUNDLE_CUSTOM_PHONE_VERIFIED is always true, which marks the bundle as this custom variant;
     * the text values go in as given, nulls included.
     */
    public static Bundle VerificationPhoneCustomArgs(String title, String description, String closeWarn, String number, String actionLabel) {

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DESCRIPTION, description);
        bundle.putString(BUNDLE_CLOSE_WARN, closeWarn);
        bundle.putString(BUNDLE_NUMBER, number);
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putBoolean(BUNDLE_CUSTOM_PHONE_VERIFIED, true);
        bundle.putString(BUNDLE_ACTION_LABEL, actionLabel);
        return bundle;

    }
}
