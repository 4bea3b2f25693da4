/*
 * Reads the hand-off extras that another app puts on a launch intent, and keeps that hand-off
 * state in preferences. The constructor reads the intent only when it has extras and its
 * OtherAppRun flag is true. If a user name and no logout extra are present, it records whether the
 * nick matches the signed user, along with the target URI, sex, photo and room id. If the logout
 * extra is present, it only sets the logout flag. Without a user name, it opens LoginActivity and
 * finishes the caller. The save and load methods need initPrefsHandler to run first. loadAllData
 * and saveAllData do that themselves.
 */
package sk.evlenex.sellevia.roomcore.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import sk.evlenex.sellevia.activity.LoginActivity;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.PrefsHandler;

public class HandlerOtherApp {

    private static final int REQUEST_CODE_LOGOUT_DIALOG = 200;
    public static final String EXTRA_PARCEABLE_URI_INTENT = "EXTRA_PARCEABLE_URI_INTENT";
    public static final String EXTRA_STRING_USER_NAME = "EXTRA_STRING_USER_NAME";
    public static final String EXTRA_BOOLEAN_LOGOUT = "LOGOUT";
    public static final String EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID = "EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID";
    public static final String EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED = "EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED";

    private PrefsHandler prefsHandler;

    /**
     * Set as a side effect of checkSameLog to the trimmed incoming user name, and written and read
     * by saveAllData and loadAllData.
     */
    private String login;

    private boolean sameNick = false;
    private Uri uri = null;

    /**
     * Preference keys used by the save and load methods below. These are not intent extra names.
     */
    private final String URI = "OtherAppUri";
    private final String LOGIN = "OtherAppLogin";
    private final String OTHER_APP_RUN = "OtherAppRun";
    private boolean runOtherApp = false;
    private String debugTag = HandlerOtherApp.class.getName();

    private int userSex;
    private String photo;
    private int idRoom;

    private boolean logout = false;

    private boolean deliveredDataError = false;


    /***
     * Constructor
     */
    public HandlerOtherApp(AppCompatActivity activity, SignedUser signedUser, Intent intent) {

        if (intent.getExtras() != null) {
            //check for other App run
            runOtherApp = checkOtherApp(intent);
            if (runOtherApp) {
                //check for username in intent
                if (checkForNick(intent)) {
                    //check forpossible logout
                    if (!checkForLogout(intent)) {
                        sameNick = checkSameLog(signedUser, intent);
                        uri = getUri(intent);
                        userSex = intent.getIntExtra(HandlerConstants.MIESTNOSTI_USER_SEX, 0);
                        photo = intent.getStringExtra(HandlerConstants.MIESTNOSTI_USER_PHOTO);
                        deliveredDataError = false;
                        // Defaults to -1 when the other app sends no room id.
                        idRoom = intent.getIntExtra(HandlerConstants.MIESTNOSTI_ID, -1);
                    } else {
                        logout = true;
                    }
                } else {
                    uri = getUri(intent);

                    //show Login Screen
                    showLogin(false, intent.getExtras(), signedUser.getLoginData().getLogin(), photo, activity);
                }
            }
        }
    }


    /***
     * return whether the nick from other app matches the signed user
     */
    public boolean isSameNick() {
        return sameNick;
    }

    /**
     * run other app
     */
    public void setRunOtherApp(boolean runOtherApp) {
        this.runOtherApp = runOtherApp;
    }

    public boolean isRunOtherApp() {
        return runOtherApp;
    }

    public Uri getUri() {
        return uri;
    }

    public int getIdRoom() {
        return idRoom;
    }

    /**
     * remove other app extras from intent
     */
    public void removeExtra(Intent intent) {
        intent.removeExtra(HandlerConstants.MIESTNOSTI_USER_SEX);
        intent.removeExtra(HandlerConstants.MIESTNOSTI_USER_PHOTO);
        intent.removeExtra(HandlerConstants.MIESTNOSTI_ID);
        intent.removeExtra(HandlerConstants.MIESTNOSTI_USER_NAME);
        intent.removeExtra(HandlerConstants.MIESTNOSTI_URI);
        // Removes the hand-off extras, including OtherAppRun, so that a second pass over the same
        // intent no longer sees it as an other-app launch.
        intent.removeExtra(HandlerConstants.OtherApp);
    }


    public boolean isDeliveredDataError() {
        return deliveredDataError;
    }


    public void loadAllData(Context context) {
        initPrefsHandler(context);
        login = loadLogin();
        runOtherApp = loadOtherAppRun();
        uri = loadUri();
    }

    public void saveAllData(Context context) {
        initPrefsHandler(context);
        saveLogin(login);
        saveUri(uri);
        saveOtherAppRun(runOtherApp);
    }


    private boolean checkForNick(Intent intent) {
        return intent.hasExtra(HandlerConstants.MIESTNOSTI_USER_NAME);
    }

    private boolean checkForLogout(Intent intent) {
        return intent.hasExtra(HandlerConstants.MIESTNOSTI_LOGOUT);
    }

    private Uri checkForURI(Intent intent) {
        try {
            if (intent.hasExtra(HandlerConstants.MIESTNOSTI_URI)) {
                // Reading the parcelable can throw if the extra has another type. The catch logs
                // the error and falls through to the default URI.
                Uri localUri = intent.getExtras().getParcelable(HandlerConstants.MIESTNOSTI_URI);
                if(localUri != null) {
                    return localUri;
                }
            }
        } catch (Exception ex) {
            Log.e(debugTag, "check uri", ex);
        }
        // The fallback URI has the path /miestnosti, which HandlerUriScheme.getPath maps to
        // UriPath.MIESTNOSTI.
        return new Uri.Builder().authority("miestnosti").path("/miestnosti").build();
    }

    public void initPrefsHandler(Context context) {
        prefsHandler = new PrefsHandler(context);
    }

    public void deleteAllData() {
        prefsHandler.deleteAllData();
    }

    public void saveUri(Uri uri) {
        // uri must be non-null here because toString is called on it directly.
        prefsHandler.savePersistanceString(URI, uri.toString());
    }

    public void saveLogin(String loginPar) {
        prefsHandler.savePersistanceString(LOGIN, loginPar);
    }

    public void saveOtherAppRun(boolean otherAppRun) {
        prefsHandler.savePersistanceBoolean(OTHER_APP_RUN, otherAppRun);
    }

    public Uri loadUri() {
        // With nothing stored, the default is an empty string, and parsing it gives an empty Uri
        // rather than null.
        return Uri.parse(prefsHandler.loadString(URI, ""));
    }

    public String loadLogin() {
        return prefsHandler.loadString(LOGIN, "");
    }

    public boolean loadOtherAppRun() {
        return prefsHandler.loadBoolean(OTHER_APP_RUN, false);
    }


    public boolean checkSameLog(SignedUser signedUser, Intent intent) {
        // Calling trim here requires the user name extra to hold a non-null string.
        login = intent.getExtras().getString(HandlerConstants.MIESTNOSTI_USER_NAME).trim();
        if (signedUser != null) {
            if (signedUser.getLoginData().getLogin64() == null) {
                return false;
            } else if (signedUser.getLoginData().getLogin64().trim().equalsIgnoreCase(CryptUtil.getBase64Login(login.toLowerCase()).trim())) {
                return true;
            } else
                return false;
        }

        return false;
    }

    public Uri getUri(Intent intent) {
        return checkForURI(intent);
    }

    public boolean checkOtherApp(Intent intent) {
        return intent.getExtras().getBoolean(HandlerConstants.OtherApp, false);
    }

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean isLogout) {
        logout = isLogout;
    }

    public void showLogin(boolean logout, Bundle extras, String userName, String photo, AppCompatActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);

        intent.putExtra(EXTRA_BOOLEAN_LOGOUT, logout);
        intent.putExtra(EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID, true);
        intent.putExtra(EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED, false);
        intent.putExtra(EXTRA_STRING_USER_NAME, userName);
        intent.putExtra(EXTRA_PARCEABLE_URI_INTENT, activity.getIntent().getData());

        String loginNameBundle = extras.getString(HandlerConstants.loginName);
        String uriString = extras.getString(HandlerConstants.URI);
        boolean runApp = extras.getBoolean(HandlerConstants.OtherApp, false);

        // The hand-off data is forwarded to LoginActivity only when login name, URI string and a
        // true OtherApp flag are all present. Otherwise LoginActivity gets only the base extras.
        if (loginNameBundle != null && uriString != null && runApp) {
            //add data
            intent.putExtra(HandlerConstants.loginName, loginNameBundle);
            intent.putExtra(HandlerConstants.URI, uriString);
            intent.putExtra(HandlerConstants.OtherApp, true);
            intent.putExtra(HandlerConstants.UserPhoto, photo);
        }
        // NEW_TASK together with CLEAR_TASK replaces the whole task with LoginActivity, so the
        // back button cannot return to the old screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
        // Passing zero for both animations makes the switch and the finish happen without a
        // transition.
        activity.overridePendingTransition(0, 0);
        activity.finish();

    }


}
