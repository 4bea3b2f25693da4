/*
 * Integer identifiers for each navigation destination, plus the PATH annotation that restricts
 * NavArgs path parameters to these values. All 49 constants are distinct, and each one appears in
 * the IntDef list.
 */
package sk.evlenex.sellevia.android.core.navigation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelleviaNavigation {

    /**
     * Several values reuse another constant's value as their leading digit. For example, USERS_ALL
     * 7 gives USERS_FRIENDS 71, USERS_NEW 72 and HOME 73, and RP 1 gives RP_ARCHIVE 11 through
     * RP_SUSPEND_LIST 14.
     */
    public static final int RP = 1;
    public static final int PHOTO_ALBUMS = 2;
    public static final int PROFILE_VIEWING = 3;
    public static final int SETTINGS = 4;
    public static final int THEMES = 5;
    public static final int MEET_VOTING = 6;
    public static final int USERS_ALL = 7;
    public static final int INTERESTED = 8;
    public static final int EMAIL = 9;
    public static final int PLUS_ACTIVATE = 10;
    public static final int RP_ARCHIVE = 11;
    public static final int RP_CONVERSATIONS = 12;
    public static final int RP_FROM_NEW = 13;
    public static final int RP_SUSPEND_LIST = 14;
    public static final int IN_APP_WEB = 15;
    public static final int MORE = 16;
    public static final int USERS_FRIENDS = 71;
    public static final int USERS_NEW = 72;
    public static final int HOME = 73;
    public static final int INTERESTED_EMTPY = 81;
    public static final int MEET_INTERESTED = 61;
    public static final int MEET_MATCH = 62;
    public static final int PROFILE_EDITATION = 31;
    public static final int PROFILE_CHANGE_PHOTO = 32;
    public static final int PROFILE_REPORT = 33;
    public static final int PROFILE_ROOM_INFO = 34;
    public static final int PROFILE_RECOMMEND_VIEWING = 35;
    /**
     * Three-digit values cluster by name: LOGOUT and LOGIN use 120 and 121, ROOM and ROOMS_ use
     * 110 to 115, PLUS_ uses 101 to 105, and SHARE_ uses 131 and 132.
     */
    public static final int LOGOUT = 120;
    public static final int LOGIN = 121;
    public static final int ROOMS = 110;
    public static final int ROOMS_USERS = 111;
    public static final int ROOMS_CREATE_NEW = 112;
    public static final int ROOMS_SETTING_FAVORITE = 113;
    public static final int ROOMS_SETTING_PRIVATE = 114;
    public static final int ROOM = 115;
    public static final int PHOTO_ALBUM = 21;
    public static final int PHOTO_FULLSCREEN = 22;
    public static final int REPORT = 142;
    public static final int PLUS_INFO = 102;
    public static final int PLUS_CONDITIONS = 101;
    public static final int PLUS_INFO_GIFT = 103;
    public static final int PLUS_CONTENT_INFO = 104;
    public static final int PLUS_COUPON_CODE = 105;
    public static final int RATING_MESSAGE = 144;
    public static final int TAKE_PHOTO = 143;
    public static final int VERIFICATION_PHONE = 141;
    public static final int IN_APP_WEB_CUSTOM_TAB = 151;
    public static final int SHARE_RP = 131;
    public static final int SHARE_ALBUM = 132;

    @IntDef(value = {RP, PHOTO_ALBUMS, PROFILE_VIEWING, SETTINGS, THEMES, MEET_VOTING, USERS_ALL, INTERESTED,
            IN_APP_WEB, MORE, EMAIL, PLUS_ACTIVATE,
            RP_ARCHIVE, RP_CONVERSATIONS, RP_FROM_NEW, RP_SUSPEND_LIST,
            USERS_FRIENDS, USERS_NEW, HOME,
            INTERESTED_EMTPY,
            MEET_INTERESTED, MEET_MATCH,
            PROFILE_EDITATION, PROFILE_CHANGE_PHOTO, PROFILE_REPORT, PROFILE_ROOM_INFO, PROFILE_RECOMMEND_VIEWING,
            LOGOUT, LOGIN,
            ROOMS, ROOMS_USERS,
            ROOMS_CREATE_NEW, ROOMS_SETTING_FAVORITE, ROOMS_SETTING_PRIVATE, ROOM, PHOTO_ALBUM, PHOTO_FULLSCREEN,
            REPORT, TAKE_PHOTO, VERIFICATION_PHONE, RATING_MESSAGE, IN_APP_WEB_CUSTOM_TAB,
            PLUS_CONDITIONS, PLUS_INFO, PLUS_INFO_GIFT, PLUS_CONTENT_INFO, PLUS_COUPON_CODE
            , SHARE_ALBUM, SHARE_RP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PATH {
    }

}
