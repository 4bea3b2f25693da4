/*
 * Holds the signed-in user as a process-wide singleton backed by a private SharedPreferences file.
 * create replaces the singleton from a login and code without saving. get rebuilds it from the
 * file on first use and yields null when the login or code is missing. save writes the current
 * state back, and delete clears both. Nearly every accessor forwards to a SignedUser model; only
 * the deprecated push-unregistered flag is kept in a field of this class. The static methods
 * create, get and delete are synchronized on the class, while the instance accessors are not.
 */
package sk.evlenex.sellevia;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.SignedUser;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.newpokec.push.io.prefs.FirebasePrefs;

/**
 * Třída reprezentuje podepsaného uživatele
 */
public class SignedSelleviaUser implements SignedUserApi {

    public static final String PREF_AZET_LOGIN = "azet_login";
    public static final String PREF_AZET_LOGIN64 = "azet_login64";

    private static final String PREF_BOOLEAN_PUSH_REGISTERED = "PREF_BOOLEAN_PUSH_REGISTERED";

    /**
     * The stored key string differs from the constant name; values already saved live under this
     * string, so changing it would lose them on the next get.
     */
    private static final String PREF_BOOLEAN_PUSH_UNREGISTERED = "PREF_BOOLEAN_LONPOLL_UNREGISTERED";

    private static final String PREF_BOOLEAN_SHOULD_LOG_OFF = "PREF_BOOLEAN_SHOULD_LOG_OFF";

    private static final String PREF_CODE = "code";

    private static final String PREF_USER_ISPLUS = "PREF_USER_ISPLUS";

    private static final String PREF_USER_SET = "PREF_USER_SET";

    private static final String PREF_PROFILE_PERCENTAGE = "PREF_PROFILE_PERCENTAGE";
    private static final String PREF_PROFILE_SKIN = "PREF_PROFILE_SKIN";

    private static final String PREF_USER_SEX = "PREF_USER_SEX";
    private static final String PREF_USER_ID = "PREF_USER_ID";
    private static final String PREF_USER_PHOTO_S = "PREF_USER_PHOTO_S";
    private static final String PREF_USER_PHOTO_M = "PREF_USER_PHOTO_M";
    private static final String PREF_USER_PHOTO_L = "PREF_USER_PHOTO_L";
    private static final String PREF_USER_PHOTO_XL = "PREF_USER_PHOTO_XL";
    private static final String PREF_USER_PHOTO_O = "PREF_USER_PHOTO_O";
    private static final String PREF_USER_ALBUMS_COUNT = "PREF_USER_ALBUMS_COUNT";
    private static final String PREF_ASL = "PREF_ASL";

    /**
     * Name of the private preferences file holding every key above; delete wipes the whole file.
     */
    private static final String PREFS = "signed_user_new";

    /**
     * Current user; null until get finds a stored login and code or create is called, and reset to
     * null by delete.
     */
    private static SignedSelleviaUser INSTANCE = null;

    @Deprecated
    private boolean mLongPollUnregistered;

    /**
     * Backing model for almost all state; getUserModel and getSignedUser return this same object,
     * so changes made through it show up here and in the next save.
     */
    private SignedUser userModel;


    public SignedSelleviaUser(){
        this("", "");
    }

    /**
     * Tvorba nového podepsaného uživatele
     *
     * @param azetLogin
     * @param code
     */
    private SignedSelleviaUser(String azetLogin, String code)
    {
        userModel = new SignedUser(azetLogin, code);
        // getAzetLoginBase64 reads userModel, so the model must be assigned first; the base64
        // login is derived here and is not refreshed when the login changes later.
        userModel.setmAzetLogin64(getAzetLoginBase64());
    }

    /**
     * Replaces any cached user without writing to storage; save must follow, or a later process
     * start finds the previous file contents.
     */
    public static synchronized SignedSelleviaUser create(String azetLogin, String code) {

        INSTANCE = new SignedSelleviaUser(azetLogin, code);
        return INSTANCE;
    }

    /**
     * Načtení existujícího podepsaného uživatele z internal storage
     *
     * @param context
     *
     * @return Podepsaný uživatel nebo navratova hodnota null
     */
    public static synchronized SignedSelleviaUser get(Context context)
    {
        // Storage is read only while no user is cached; after that the cached object is returned
        // even if the file changed, until delete or create replaces it.
        if(INSTANCE == null)
        {
            SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

            String azetLogin = preferences.getString(PREF_AZET_LOGIN, null);
            String code = preferences.getString(PREF_CODE,null);
            boolean isPlus = preferences.getBoolean(PREF_USER_ISPLUS,false);
            boolean shouldLogOff = preferences.getBoolean(PREF_BOOLEAN_SHOULD_LOG_OFF, false);
            boolean set = preferences.getBoolean(PREF_USER_SET, false);
            // Missing keys fall back to sex 1, albums 0, and -1 for user id, percentage and skin.
            int sex = preferences.getInt(PREF_USER_SEX, 1);
            int albumsCount = preferences.getInt(PREF_USER_ALBUMS_COUNT, 0);
            int userId = preferences.getInt(PREF_USER_ID, -1);
            Photo userPhoto = buildPhoto(preferences);
            int percentage = preferences.getInt(PREF_PROFILE_PERCENTAGE, -1);
            int skinId = preferences.getInt(PREF_PROFILE_SKIN, -1);
            String asl = preferences.getString(PREF_ASL,null);
            boolean registeredOnPign = preferences.getBoolean(PREF_BOOLEAN_PUSH_REGISTERED, false);
            String token = FirebasePrefs.getInstance(context).getActualToken();
            // Registration only counts with a Firebase token: a stored true with a token
            // Util.isEmpty rejects becomes false, and the next save writes that false back.
            registeredOnPign = registeredOnPign && !Util.isEmpty(token);

            boolean unregistered = preferences.getBoolean(PREF_BOOLEAN_PUSH_UNREGISTERED,false);
            if(azetLogin != null && code != null)
            {
                INSTANCE = new SignedSelleviaUser(azetLogin, code);
                INSTANCE.userModel.setmAzetLogin64(INSTANCE.getAzetLoginBase64());
                // The log-off and both push flags are restored whether or not a profile was set.
                INSTANCE.setShouldLogOff(shouldLogOff);
                INSTANCE.setPushUnregistered(unregistered);
                INSTANCE.setPushRegistered(registeredOnPign);

                // Profile fields, including the plus flag, are copied only when the profile was
                // marked set; otherwise the stored values are ignored and the model keeps its own
                // starting values.
                if (set) {
                    INSTANCE.userModel.setIsPlus(isPlus);
                    INSTANCE.userModel.setmUserSet(true);
                    INSTANCE.userModel.setmUserSex(sex);
                    INSTANCE.userModel.setPhotoAlbumsCount(albumsCount);
                    INSTANCE.userModel.setmUserId(userId);
                    INSTANCE.userModel.setmUserPhoto(userPhoto);
                    INSTANCE.userModel.setProfilePercentage(percentage);
                    INSTANCE.userModel.setProfileSkin(skinId);
                }  else {
                    INSTANCE.userModel.setmUserSet(false);
                }

                // ASL is restored in both branches and may be null when never saved.
                INSTANCE.userModel.setAsl(asl);

            }
            else
            {
                // When both are missing, both lines are logged; INSTANCE stays null, so the caller
                // gets null and the next get reads storage again.
                if(code == null)LogManager.e("Code was null, returning null user");
                if(azetLogin == null)LogManager.e("AzetLogin was null, return null user");
                return INSTANCE;
            }
        }
        return INSTANCE;
    }

    /**
     * Returns null only when all five sizes are missing. If any one is stored, a Photo is built
     * anyway with the rest null: with only M stored, the links hold M while S, L, XL and O are
     * null.
     */
    private static Photo buildPhoto(SharedPreferences preferences) {
        String photoS = preferences.getString(PREF_USER_PHOTO_S, null);
        String photoM = preferences.getString(PREF_USER_PHOTO_M , null);
        String photoL = preferences.getString(PREF_USER_PHOTO_L, null);
        String photoXL = preferences.getString(PREF_USER_PHOTO_XL, null);
        String photoO = preferences.getString(PREF_USER_PHOTO_O, null);
        if(photoS == null && photoM == null && photoL == null && photoXL == null && photoO == null) {
            return null;
        }
        Photo photo = new Photo();
        Photo.Link link = new Photo.Link();
        link.setS(photoS);
        link.setM(photoM);
        link.setL(photoL);
        link.setXl(photoXL);
        link.setO(photoO);
        photo.setLinks(link);
        return photo;
    }

    /**
     * Drops the cached user, then clears the file with a synchronous commit so the clear is on
     * disk before returning; get, also synchronized on the class, waits until this finishes.
     */
    public static synchronized void delete(Context context)
    {
        INSTANCE = null;
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * With no signed-in user this returns 1, the same default get uses for a missing stored sex.
     */
    public static int getSexFromContext(Context context) {
        SignedSelleviaUser user = SignedSelleviaUser.get(context);
        if (user == null)
            return 1;
        return user.getUserSex();
    }

    /**
     * Reads the cached INSTANCE only and never loads from storage, so a prior get or create that
     * produced a user is required.
     */
    public static String getNick() {
        return INSTANCE.userModel.getmAzetLogin();
    }

    public int getProfilePhotosCount(){
        return userModel.getProfilePhotosCount();
    }

    public void setProfilePhotosCount(int count){
        userModel.setProfilePhotosCount(count);
    }

    public int getPhotoAlbumsCount() {
        return userModel.getPhotoAlbumsCount();
    }

    public String toDisplayName() {
        return userModel.getmAzetLogin();
    }

    public String getAzetLogin(){
        return userModel.getmAzetLogin();
    }

    /**
     * NO_WRAP yields a single line with no trailing newline; getBytes uses the platform default
     * charset.
     */
    public String getAzetLoginBase64() {
        if (userModel.getmAzetLogin() == null)
            return null;
        return Base64.encodeToString(userModel.getmAzetLogin().getBytes(), Base64.NO_WRAP);
    }

    public String getAzetLoginLowerCaseBase64() {
        if (userModel.getmAzetLogin() == null)
            return null;
        // Lowercases with the default locale before encoding, so logins differing only in case
        // give the same result.
        return Base64.encodeToString(userModel.getmAzetLogin().toLowerCase().getBytes(), Base64.NO_WRAP);
    }

    public String getAzetLoginEqualsBase64() {
        if (userModel.getmAzetLogin() == null)
            return null;
        // DEFAULT inserts a line break every 76 output characters and ends with a newline, which
        // is why LocationProvider trims this value.
        return Base64.encodeToString(userModel.getmAzetLogin().getBytes(), Base64.DEFAULT);
    }

    public String getCode(){
        return userModel.getmCode();
    }

    /**
     * Overwrites the profile from server data and marks it set; null info changes nothing. The
     * login is replaced by the nick, but the base64 login is not recomputed. The profile photo
     * count is reset to 0, and the album count is taken from the info's photo count. Nothing is
     * written until save.
     */
    public void putUserData(UserSimple info) {
        if (info != null) {
            userModel.setmUserSex(info.getSex());
            userModel.setmUserId(info.getIdUser());
            // A photo PhotoUtil rejects is stored as null, and the photo is flagged changed either
            // way.
            if (PhotoUtil.isValid(info.getPhoto(), null))
                userModel.setmUserPhoto(info.getPhoto());
            else
                userModel.setmUserPhoto(null);
            userModel.setPhotoChanged(true);
            userModel.setmAzetLogin(info.getNick());
            userModel.setmUserSet(true);
            userModel.setProfilePhotosCount(0);
            userModel.setPhotoAlbumsCount(info.getPhotoCount());
            userModel.setProfileSkin(info.getProfileSkin());
        }
    }

    /**
     * The changed flag is set before any check, so it is set even when nothing changes. A null
     * photo clears the stored one, saves and returns false. A photo equal to the current one
     * returns false without saving. Anything else is stored, saved and returns true.
     */
    public boolean refreshPhoto(Context context, Photo photo) {
        userModel.setPhotoChanged(true);
        Photo myPhoto = userModel.getmUserPhoto() == null ? null : userModel.getmUserPhoto();
        if (photo == null) {
            userModel.setmUserPhoto(photo);
            save(context);
            return false;
        } else if (myPhoto != null && myPhoto.equals(photo)) {
            return false;
        } else {
            userModel.setmUserPhoto(photo);
            save(context);
        }

        return true;
    }

    public boolean hasProfilePhoto(Photo.Size size) {
        return PhotoUtil.isValid(userModel.getmUserPhoto(), size);
    }

    public void setmAzetLogin(String mAzetLogin) {
        userModel.setmAzetLogin(mAzetLogin);
    }

    public void setmUserSex(int mUserSex) {
        userModel.setmUserSex(mUserSex);
    }

    public void setmUserSet(boolean mUserSet) {
        userModel.setmUserSet(mUserSet);
    }

    public String getUrlPhoto(){
        return userModel.getUrlPhoto();
    }

    public void setUrlPhoto(String photoL){
        userModel.setUrlPhoto(photoL);
    }

    public boolean isUserSet() {
        return userModel.ismUserSet();
    }

    public String getAsl(){
        return userModel.getAsl();
    }

    public void setAsl(String asl){
        userModel.setAsl(asl);
    }

    public int getUserSex() {
        return userModel.getmUserSex();
    }

    public int getUserId(){
        return userModel.getmUserId();
    }

    public Photo getUserPhoto() {
        return userModel.getmUserPhoto();
    }

    public int getProfilePercentage() {
        return userModel.getProfilePercentage();
    }

    public void setProfilePercentage(int mProfilePercentage) {
        userModel.setProfilePercentage(mProfilePercentage);
    }

    public int getmUserId(){
        return userModel.getmUserId();
    }

    public void setmUserId(int userId) {
        this.userModel.setmUserId(userId);
    }

    /**
     * Defaults to apply, so the write may still be pending when this returns.
     */
    public void save(Context context)
    {
        save(context, false);
    }

    /**
     * Uložení nového uživatele do internal storage, pokud již existuje je přepsán
     * @param context
     */
    public void save(Context context, boolean commit) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        // Every field is written on each call, so the file mirrors the current model; the
        // deprecated unregistered flag comes from this class's field, not from the model.
        edit.putString(PREF_AZET_LOGIN, userModel.getmAzetLogin())
                .putString(PREF_AZET_LOGIN64, userModel.getmAzetLogin64())
                .putString(PREF_CODE, userModel.getmCode())
                .putInt(PREF_USER_SEX, userModel.getmUserSex())
                .putInt(PREF_USER_ALBUMS_COUNT, userModel.getPhotoAlbumsCount())
                .putInt(PREF_USER_ID, userModel.getmUserId())
                .putBoolean(PREF_USER_SET, userModel.ismUserSet())
                .putBoolean(PREF_BOOLEAN_SHOULD_LOG_OFF, userModel.ismShouldLogOff())
                .putBoolean(PREF_BOOLEAN_PUSH_UNREGISTERED, mLongPollUnregistered)
                .putBoolean(PREF_BOOLEAN_PUSH_REGISTERED, userModel.ismPushRegistered())
                .putBoolean(PREF_USER_ISPLUS, userModel.hasPlus())
                .putInt(PREF_PROFILE_PERCENTAGE, userModel.getProfilePercentage())
                .putInt(PREF_PROFILE_SKIN, userModel.getProfileSkin())
                .putString(PREF_ASL, userModel.getAsl());

        // Links are written only for a photo PhotoUtil accepts; otherwise all five keys are put as
        // null, which SharedPreferences treats as removal, so buildPhoto returns null on the next
        // load.
        if (PhotoUtil.isValid(userModel.getmUserPhoto(), null)) {
            edit.putString(PREF_USER_PHOTO_S, userModel.getmUserPhoto().getLinks().getS())
                    .putString(PREF_USER_PHOTO_M, userModel.getmUserPhoto().getLinks().getM())
                    .putString(PREF_USER_PHOTO_L, userModel.getmUserPhoto().getLinks().getL())
                    .putString(PREF_USER_PHOTO_XL, userModel.getmUserPhoto().getLinks().getXl())
                    .putString(PREF_USER_PHOTO_O, userModel.getmUserPhoto().getLinks().getO());

        } else {
            edit.putString(PREF_USER_PHOTO_S, null)
                    .putString(PREF_USER_PHOTO_M, null)
                    .putString(PREF_USER_PHOTO_L, null)
                    .putString(PREF_USER_PHOTO_XL, null)
                    .putString(PREF_USER_PHOTO_O, null);
        }

        if (commit){
            edit.commit();
        }
        else{
            edit.apply();
        }
    }

    public boolean isShouldLogOff() {
        return userModel.ismShouldLogOff();
    }

    public void setShouldLogOff(boolean shouldLogOff) {
        this.userModel.setmShouldLogOff(shouldLogOff);
    }

    @Deprecated
    public boolean isPushUnregistered() {
        return mLongPollUnregistered;
    }

    @Deprecated
    public void setPushUnregistered(boolean longpollUnregistered) {
        mLongPollUnregistered = longpollUnregistered;
    }

    public boolean isPushRegistered() {
        return userModel.ismPushRegistered();
    }

    public void setPushRegistered(boolean mPushRegistered) {
        userModel.setmPushRegistered(mPushRegistered);
    }

    public boolean isPhotoChanged() {
        return userModel.isPhotoChanged();
    }

    public void setPhotoChanged(boolean mPhotoChanged) {
        userModel.setPhotoChanged(mPhotoChanged);
    }

    public int getProfileSkin() {
        return userModel.getProfileSkin();
    }

    public void setProfileSkin(int profileSkin) {
        this.userModel.setProfileSkin(profileSkin);
    }

    public SignedUser getUserModel() {
        return userModel;
    }

    @Override
    public SignedUser getSignedUser() {
        return userModel;
    }
}
