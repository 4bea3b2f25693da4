/*
 * Holds app-wide constants in one final class and its nested groups: durations in milliseconds,
 * cache keys and lifetimes, endpoint paths and addresses, broadcast actions, extra keys and type
 * codes, server status codes, deep-link paths and UI timings. Several values are composed from
 * others when the class loads, so the API paths follow API_VERSION and the lifetimes follow the
 * duration units. Active endpoints are chosen by aliasing one environment variant, as BASE_URL
 * does with the production address. Within each group the int codes are distinct, so a new code
 * needs an unused number.
 */
package sk.evlenex.sellevia.common;

import android.os.Build;

/**
 * Modul:	AppConstants.java
 * <p/>
 * Obsahuje definicie konstant pre celu aplikaciu
 * <p/>
 */
public final class AppConstants {


    /**
     * Each unit is built from the one before, all typed long, so ONE_WEEK = 1000·60·60·24·7 =
     * 604,800,000 ms.
     */
    public interface DurationInMillis {
        public static final long ONE_SECOND = 1000L;
        public static final long ONE_MINUTE = 1000L * 60;
        public static final long ONE_HOUR = ONE_MINUTE * 60L;
        public static final long ONE_DAY = ONE_HOUR * 24L;
        public static final long ONE_WEEK = ONE_DAY * 7L;
    }

    /**
     * Cache lifetimes in milliseconds: the profile and meeting-filter entries last 2 minutes
     * (120,000 ms), and the activate-plus entry lasts 10 seconds (10,000 ms).
     */
    public static final long CACHE_DURATION_PROFILE = 2 * DurationInMillis.ONE_MINUTE;
    public static final long CACHE_DURATION_ACTIVATE_PLUS = 10 * DurationInMillis.ONE_SECOND;
    public static final long CACHE_DURATION_MEETING_FILTER = 2 * DurationInMillis.ONE_MINUTE;

    public static final String CACHE_MEETING_FILTER = "CACHE_MEETING_FILTER";

    /**
     * Cache key names; three of them are declared as Object but still hold String values.
     */
    public static final String CACHE_PROFILE_TABLE = "CACHE_PROFILE_TABLE";
    public static final String CACHE_LOCATIONS_TABLE = "CACHE_LOCATIONS_TABLE";
    public static final Object CACHE_GALLERIES = "CACHE_GALLERIES";
    public static final Object CACHE_PROFILE = "CACHE_PROFILE";
    public static final Object CACHE_PROFILE_SIMPLE = "CACHE_PROFILE_SIMPLE";
    public static final String CACHE_LOCATION_ACTIVITIES = "CACHE_LOCATION_ACTIVITIES";
    public static final String CACHE_GALLERY_CATEGORIES = "CACHE_GALLERY_CATEGORIES";

    public static final String DB_FILE = "sk.evlenex.pokecsk.app.sqlite3";//Meno DB suboru

    /**
     * Longpoll type code kept apart from the rest, but it takes number 8 in the same sequence as
     * the codes declared further down.
     */
    public static final int BROADCAST_LONGPOLL_TYPE_CONNECTIVITY_CHANGE = 8;

    public static final int MAXIMUM_NOTIFICATIONS = 9999;

    //CHAT CONSTANTS
    public static final int RP_IS_TYPING_HIDE_DELAY = 5000;
    /**
     * The opponent's typing indicator stays one second longer than the local one: 5000 + 1000 =
     * 6000 ms.
     */
    public static final int RP_IS_TYPING_HIDE_DELAY_OPONNENT = RP_IS_TYPING_HIDE_DELAY + 1000;

    public static final int RP_NEW_MESSAGE_LIMIT = 500;
    public static final int RP_NEW_MESSAGE_COUNTER = 100;

    /**
     * One hour in milliseconds, 60·60·1000 = 3,600,000, well within int range.
     */
    public static final int RP_TIME_SECTION_DELTATIME = 60 * 60 * 1000;
    public static final int RP_MAX_UPLOAD_PHOTOS = 3;
    // CHAT CONSTANTS ENDS

    public static final String FCM_NOTIFICATIONS_TYPE = "fcm";
    public static final String GCM_NOTIFICATIONS_TYPE = "gcm";

    /**
     * Equal to ONE_WEEK, 604,800,000 ms.
     */
    public static final long APP_UPDATE_TIME = DurationInMillis.ONE_WEEK;

    /**
     * The gate name is the package name with a suffix, so the two literals share that prefix.
     */
    public static final String ROOMS_PACKAGE = "sk.sellevia.miestnost";
    public static final String ROOMS_PACKAGE_GATE = "sk.sellevia.miestnost.GATE";

    public static final String TELEPHONE_SUPPORT = "+421900000000";

    /**
     * Pinger Delay
     */
    public static final int PINGER_DELAY = 60000;

    /**
     * Default timeouts
     */
    public static final int API_CONNECTION_TIMEOUT = 20000;
    /**
     * Both timeouts are 20 seconds, given in milliseconds.
     */
    public static final int API_READ_TIMEOUT = 20000;

    /**
     * Retry wrapper
     */
    public static final int API_RETRY_COUNT = 1;
    /**
     * The retry delay is in milliseconds, here 2 seconds.
     */
    public static final int API_RETRY_DELAY = 2000;

    /**
     * GCM
     */
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String GCM_INTENT_NAME = "sk.sellevia.push";

    /**
     * Config
     */
    public static final String API_VERSION = "2.4.2";
    public static final String LOGIN_VERSION = "1.0";
    public static final String URL_LOGIN = "https://api.portal.example/login/v1.0";
    public static final String URL_LOGIN_SVRCO = "http://dev.api.portal.example/login/v1.0";
    public static final String URL_LOGIN_PRODUCTIONAL = "https://api.portal.example/login/v1.0";
    /**
     * Relative paths with no scheme or host; URL_API_VERSION ends with a slash, so each section
     * appended below also ends in one.
     */
    public static final String URL_API_BASE = "sellevia/v" + API_VERSION + "/general";
    public static final String URL_API_VERSION = "sellevia/v" + API_VERSION + "/";
    public static final String BASE_URL_SVRCO = "http://dev.chat-api.portal.example/";
    public static final String BASE_URL_PRODUCTIONAL = "https://api.portal.example/";
    /**
     * The active base address aliases the production variant, and the dev variant is not
     * referenced anywhere in this class.
     */
    public static final String BASE_URL = BASE_URL_PRODUCTIONAL;

    public static final String URL_DOC = "http://docs.google.com/gview?embedded=true&url=";


    /**
     * Each section path is URL_API_VERSION plus the section name and a slash, so for example rp/
     * is added to the versioned prefix.
     */
    public static final String URL_RP = URL_API_VERSION + "rp/";
    public static final String URL_FRIENDS = URL_API_VERSION + "friends/";
    public static final String URL_GALLERIES = URL_API_VERSION + "photoalbums/";
    public static final String URL_PROFILE = URL_API_VERSION + "profiles/";

    public static final String URL_MEETING = URL_API_VERSION + "meetings/";
    public static final String URL_SEARCH = URL_API_VERSION + "users/";
    public static final String URL_SYSTEM = URL_API_VERSION + "system/";
    public static final String URL_INTERESTED = URL_API_VERSION + "plus/";
    public static final String URL_REGISTRATION_ALFA = "http://registration.portal.work.example";
    public static final String URL_PART_LOGIN = "login.portal.";
    public static final String URL_REGISTRATION_PRODUCTIONAL = "https://registration.portal.example";
    /**
     * Like BASE_URL, the active registration, lost-password and terms addresses each alias their
     * production variant.
     */
    public static final String URL_REGISTER = URL_REGISTRATION_PRODUCTIONAL;
    public static final String URL_LOST_PASSWORD_ALFA = "https://login.portal.alfa.example/obnova-hesla?isWap=1";
    public static final String URL_LOST_PASSWORD_PRODUCTIONAL = "https://login.portal.example/obnova-hesla?isWap=1";
    public static final String URL_LOST_PASSWORD = URL_LOST_PASSWORD_PRODUCTIONAL;

    public static final String URL_VOP_RULES_PRODUCTIONAL = "https://www.portal.example/napoveda/vseobecne-obchodne-podmienky/";
    public static final String URL_VOP_RULES = URL_VOP_RULES_PRODUCTIONAL;
    public static final String URL_EU_SETT = "https://www.portal.example/napoveda/vseobecne-obchodne-podmienky/";

    /**
     * Android API level 14 (ICE_CREAM_SANDWICH), held as a long.
     */
    public static final long WEBVIEW_MAIL_MIN_API = Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    public static final String NAME_ACTIVITY = "NAME_ACTIVITY";
    public static final String NAME_MAIN_ACTIVITY = "MAIN_ACTIVITY";
    public static final String NAME_PROFIL_ACTIVITY = "PROFIL_ACTIVITY";

    /**
     * Upload state codes 1 to 4, each distinct.
     */
    public static class BROADCAST_UPLOAD_TYPES {
        //Upload states
        public static final int PROGRESS = 1;
        public static final int ERROR = 2;
        public static final int SUCCESS = 3;
        public static final int PART_UPLOADED = 4;
    }

    //Local broadcast for upload
    public static final String BROADCAST_UPLOAD_FILTER = "BROADCAST_UPLOAD";

    /**
     * Extra keys for the upload broadcast; each value equals its constant name, so no two keys
     * collide.
     */
    public static final String BROADCAST_UPLOAD_EXTRA_DATA = "BROADCAST_UPLOAD_EXTRA_DATA";
    public static final String BROADCAST_UPLOAD_EXTRA_REQUEST_LENGTH = "BROADCAST_UPLOAD_EXTRA_REQUEST_LENGTH";
    public static final String BROADCAST_UPLOAD_CURRENT_CHUNK_LENGTH = "BROADCAST_UPLOAD_CURRENT_CHUNK_LENGTH";
    public static final String BROADCAST_UPLOAD_EXTRA_TYPE = "BROADCAST_UPLOAD_EXTRA_TYPE";
    public static final String BROADCAST_UPLOAD_EXTRA_ID = "BROADCAST_UPLOAD_EXTRA_ID";
    public static final String BROADCAST_UPLOAD_EXTRA_FILE_NAME = "BROADCAST_UPLOAD_EXTRA_FILE_NAME";
    public static final String BROADCAST_UPLOAD_EXTRA_TOTAL_LENGTH = "BROADCAST_UPLOAD_EXTRA_TOTAL_LENGTH";

    public static final int CROP_PHOTO_QUALITY = 90;
    public static final int MIN_PHOTO_WIDTH = 320;
    public static final int MIN_PHOTO_HEIGHT = 400;

    /**
     * Lowercase extensions with no leading dot.
     */
    public static final String[] SUPPORTED_IMAGE_FORMATS = {"jpg", "jpeg","png", "gif", "tiff", "bmp"};

    /**
     * Numeric status codes, each named for the message in its trailing comment; they are not
     * declared in numeric order (402 comes before 401), so refer to them by name.
     */
    public static final class StatusCodes {
        public static final int STATUS_OK = 0;//Operation succeeded;
        public static final int STATUS_UNKNOWN_METHOD = 100; //'Unknown method';
        public static final int STATUS_UNKNOWN_OUTPUT_FORMAT = 101; //'Unknown output format';
        public static final int STATUS_INVALID_OUTPUT_FORMAT = 102; //'Invalid output format';
        public static final int STATUS_BAD_PARAMETER = 104; //'Bad parameter';
        public static final int STATUS_UNAUTHORIZED = 201; //'Unauthorized';
        public static final int STATUS_UNAUTHORIZED_APP_INSTANCE = 202; //'Unauthorized app instance';
        public static final int STATUS_UNAUTHORIZED_APP_ACCESS = 203; // 'Unauthorized app access';
        public static final int STATUS_EXPIRED_TOKEN = 301; // 'Expired token';
        public static final int STATUS_INSTANCE_KEY_ALREADY_EXISTS = 302; //'Instance key already exists';
        public static final int STATUS_INVALID_NONCE = 304;//'Invalid nonce';
        public static final int STATUS_BLOCKED_USER = 402;//'User blocked!';
        public static final int STATUS_NOT_FOUND = 401;//'Not Found');
        public static final int STATUS_ACCESS_BLOCKED = 403;// 'Access blocked'
        public static final int STATUS_ACCESS_RATE_EXCEEDED = 405; // 'Access rate exceeded';
        public static final int STATUS_UNAUTHORIZED_USER_ACCESS = 406; //'Unauthorized user access';
        public static final int STATUS_OPERATION_FAILED = 501; //'Operation failed';
        public static final int STATUS_SSL_IS_NEEDED = 511;//'SSL protocol is needed'),
        public static final int STATUS_API_DEPRECATED = 516;//'API is deprecated
    }

    /**
     * Deep-link authority and paths; nested paths repeat their parent prefix, so the contact
     * message path extends the contact path, which extends /settings.
     */
    public static final String URI_SCHEME_AUTHORITY = "sellevia";
    public static final String URI_SCHEME_FRIENDS = "/friends";
    public static final String URI_SCHEME_USERS = "/userSearch";
    public static final String URI_SCHEME_PROFILE = "/profile";
    public static final String URI_SCHEME_HOME = "/home";
    public static final String URI_SCHEME_SETTINGS = "/settings";
    public static final String URI_SCHEME_SETTINGS_NOTIFICATIONS = "/settings/notifications";
    public static final String URI_SCHEME_SETTINGS_CONTACT = "/settings/contact";
    public static final String URI_SCHEME_SETTINGS_CONTACT_MESSAGE = "/settings/contact/message";
    public static final String URI_SCHEME_PHOTOALBUM = "/gallery";
    public static final String URI_SCHEME_RP_CONTACTS = "/rp/contactList";
    public static final String URI_SCHEME_RP_ARCHIVE = "/rp/archive";
    public static final String URI_SCHEME_RP_CONTEXT = "/rp/context";
    public static final String URI_SCHEME_ROOMS = "/room";
    public static final String URI_SCHEME_EDIT_PROFILE = "/profile/edit";
    public static final String URI_SCHEME_MEETING = "/meeting";
    public static final String URI_SCHEME_MEETING_PHOTO = "/meeting/showAddProfilePhotoModal";
    public static final String URI_SCHEME_MEETING_MATCHES = "/meeting/match";
    public static final String URI_SCHEME_MEETING_INTERESTED = "/meeting/interest";
    public static final String URI_SCHEME_MEETING_FILTER = "/meeting/filter";
    public static final String URI_SCHEME_PLUS = "/plus/slider";
    public static final String URI_SCHEME_PLUS_CONDITIONS = "/plus/conditions";


    public static final String URI_SCHEME_EMAIL = "/email";
    public static final String URI_SCHEME_INTERESTED = "/interested";
    public static final String URI_SCHEME_WEBVIEW = "/webView";

    //Application API & Broadcasts
    public static final String BROADCAST_LONGPOLL_FILTER = "BROADCAST_LONGPOLL";

    /**
     * Extra keys for the longpoll broadcast; as with the upload keys, each value equals its name.
     */
    public static final String BROADCAST_LONGPOLL_TYPE = "BROADCAST_LONGPOLL_TYPE";
    public static final String BROADCAST_LONGPOLL_EXTRA_DATA = "BROADCAST_LONGPOLL_EXTRA_DATA";

    /**
     * Longpoll type codes; together with CONNECTIVITY_CHANGE (8) near the top, the numbers 1
     * through 12 are each taken exactly once, so a new type needs 13 or above.
     */
    public static final int BROADCAST_LONGPOLL_TYPE_NEW_MESSAGE = 1;     // New message broadcast
    public static final int BROADCAST_LONGPOLL_TYPE_START_TYPING = 2;    // User just started typing
    public static final int BROADCAST_LONGPOLL_TYPE_READ = 3;             // messages in conversation read

    public static final int BROADCAST_LONGPOLL_TYPE_TOTAL_RP_COUNT = 4;   // broadcast of total room count (vrchne menu)
    public static final int BROADCAST_LONGPOLL_TYPE_FRIENDS_COUNT = 6;    // Friends count
    public static final int BROADCAST_LONGPOLL_TYPE_FRIEND_ONLINE = 5;    // Friend online or offline
    public static final int BROADCAST_LONGPOLL_TYPE_ITEMS_SEEN_COUNT = 7; //seen items count in notifcenter
    public static final int BROADCAST_LONGPOLL_TYPE_LONGPOLL_STATE_CHANGE = 9;//longpoll state (disabled/enabled)
    public static final int BROADCAST_LONGPOLL_TYPE_MEETING_COUNT = 11; //Nova zhoda
    public static final int BROADCAST_LONGPOLL_VERIFIED_CONVERSATION = 12; // verifikovana konverzacia

    /**
     * Declared apart from the others, but it fills code 10 in the same longpoll sequence.
     */
    public static final int BROADCAST_LONGPOLL_ATTACHMENT_ALLOWED = 10;   // attachments to message allowed

    /**
     * Four seconds, in milliseconds.
     */
    public static final long LOGOUT_TIME = 4000;


    public static class UserConstant {
        public static final int MAX_FILTER_AGE = 150;
    }

    public static class PinStateChange {
        /**
         * PIN change codes 0 to 2, each distinct; 0 means no change.
         */
        public static final int PIN_NO_CHANGE = 0;
        public static final int PIN_DISABLED = 1;
        public static final int PIN_ENABLED = 2;
    }

    public static final int PIN_RETRY_COUNT = 3;

    /**
     * UI timings in milliseconds: 1500, 250 and 750.
     */
    public static final int CROUTON_DURATION = 1500;
    public static final int DRAWER_SLIDE_DELAY = 250;
    public static final int TEXT_CHANGED_DELAY = 750;//delay for triggering onTextChanged in bindings

    /**
     * Section names are plain lowercase strings.
     */
    public static final class PingSections {
        public static final String SECTION_RP = "rp";
        public static final String SECTION_PHOTOS = "fotky";
        public static final String SECTION_FRIENDS = "priatelia";
        public static final String SECTION_PROFILE = "profil";
        public static final String SECTION_OTHER = "ine";
    }

    public static final class AnalyticsActions {
        public static final String ACTION_CLICK = "click";
        public static final String ACTION_SWIPE = "swipe";
    }
}
