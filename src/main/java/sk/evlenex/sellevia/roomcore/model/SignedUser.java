/*
 * Keeps the signed-in user's login data and profile values in one static instance backed by
 * private SharedPreferences. The context-taking getInstanceSignedUser creates that instance,
 * loading login strings and profile values from preferences and a password code from Ids.
 * storeNick and storeData write values back, loadDataLogin reloads the login fields, and
 * deleteLoginData removes them and drops the instance, so the no-arg accessor returns null until
 * the context-taking one runs again.
 */
package sk.evlenex.sellevia.roomcore.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import sk.evlenex.sellevia.roomcore.api.model.LoginData;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class SignedUser {

    public static final String PREF_AZET_LOGIN64 = "azet_login64";
    public static final String PREF_AZET_LOGIN = "azet_login";
    private static final String PREFS = "signed_user_new";

    private static final String PREF_USER_PHOTO = "PREF_USER_PHOTO";

    private static final String PREF_USER_AGE = "PREF_USER_AGE";
    private static final String PREF_USER_SEX = "PREF_USER_SEX";
    private static final String PREF_USER_SET = "PREF_USER_SET";
    private static final String PREF_BOOLEAN_PUSH_UNREGISTERED = "PREF_BOOLEAN_LONPOLL_UNREGISTERED";
    private static final String PREF_BOOLEAN_PUSH_REGISTERED = "PREF_BOOLEAN_PUSH_REGISTERED";
    private static final String PREF_BOOLEAN_SHOULD_LOG_OFF = "PREF_BOOLEAN_SHOULD_LOG_OFF";
    private static final String PREF_USER_ID = "PREF_USER_ID";
    private static final String PREF_CODE = "code";

    /**
     * The shared instance; getLoginData and setLoginData always act on its loginData, whichever
     * object they are called on.
     */
    private static SignedUser signedUser;
    private LoginData loginData;

    private int userSex;
    private int userAge;

    private long userId;

    private String userPhoto;

    private String userNick;

    private boolean userSet;

    /**
     * Application context that the preference methods use to open the preferences file; it is null
     * after deleteLoginData.
     */
    private Context context;

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getUserAge(){
        return userAge;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }


    public LoginData getLoginData() {
        return signedUser.loginData;
    }

    public Context getContext() {
        return context;
    }

    public void setLoginData(LoginData loginData) {
        signedUser.loginData = loginData;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Preferences are read only when the instance is first created. Later calls only replace the
     * stored context with the caller's application context. Missing keys fall back to an empty
     * string or 0.
     */
    public static SignedUser getInstanceSignedUser(Context context) {
        if (signedUser == null) {
            signedUser = new SignedUser();
            signedUser.loginData = new LoginData();
            signedUser.context = context.getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            signedUser.loginData.setLogin64(prefs.getString(PREF_AZET_LOGIN64, ""), false);
            signedUser.loginData.setLogin(prefs.getString(PREF_AZET_LOGIN, ""));
            signedUser.loginData.setPasswordTempCode(Ids.getInstance(context).getPswCode());
            signedUser.setUserPhoto(prefs.getString(PREF_USER_PHOTO, ""));
            signedUser.setUserSex(prefs.getInt(PREF_USER_SEX, 0));
            signedUser.setUserAge(prefs.getInt(PREF_USER_AGE, 0));
        }
        signedUser.context = context.getApplicationContext();
        // Logs the user id on every call; userId is not loaded from preferences, so it stays 0
        // until setUserId runs.
        Log.d("logout", signedUser.getUserId() + "");
        return signedUser;

    }

    public static SignedUser getInstanceSignedUser() {
        return signedUser;

    }

    /**
     * Writes login64 and login from getLoginData(), which returns the shared instance's data,
     * using apply, which saves asynchronously. Needs a non-null context.
     */
    public void storeNick(SignedUser signedUser) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_AZET_LOGIN64, signedUser.getLoginData().getLogin64()).apply();
        prefs.edit().putString(PREF_AZET_LOGIN, signedUser.getLoginData().getLogin()).apply();

    }

    /**
     * Refreshes the shared login data from the same keys and Ids code that getInstanceSignedUser
     * uses at creation; missing keys yield empty strings.
     */
    public void loadDataLogin() {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        getLoginData().setLogin64(prefs.getString(PREF_AZET_LOGIN64, ""), false);
        getLoginData().setLogin(prefs.getString(PREF_AZET_LOGIN, ""));
        getLoginData().setPasswordTempCode(Ids.getInstance(getContext()).getPswCode());

    }

    public void deleteLoginData() {

        // commit writes synchronously before the instance is dropped. Afterwards the no-arg accessor
        // returns null.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().remove(PREF_AZET_LOGIN64).commit();
        prefs.edit().remove(PREF_AZET_LOGIN).commit();
        prefs.edit().remove(PREF_USER_SEX).commit();
        prefs.edit().remove(PREF_USER_AGE).commit();
        prefs.edit().remove(PREF_USER_PHOTO).commit();
        // The password code is kept by Ids rather than in these preferences, so it is cleared
        // separately.
        Ids.getInstance(context).deletePswCode();
        this.context = null;
        signedUser = null;

    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserAge(int userAge){
        this.userAge = userAge;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Saves the profile's nick under the login key, together with sex, age and photo URL, each
     * with its own apply. The in-memory fields are not updated here.
     */
    public void storeData(UserProfil myProfile) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_AZET_LOGIN, myProfile.getNick()).apply();
        prefs.edit().putInt(PREF_USER_SEX, myProfile.getSex()).apply();
        prefs.edit().putInt(PREF_USER_AGE, myProfile.getAge()).apply();
        prefs.edit().putString(PREF_USER_PHOTO, myProfile.getProfilePhotoUrl()).apply();

    }
}
