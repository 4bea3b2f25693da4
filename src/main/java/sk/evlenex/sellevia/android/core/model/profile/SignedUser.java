/*
 * Keeps the state of the signed-in user. The login and a code are fixed at construction. Flags,
 * counts, photo data and the plus status are filled in later through setters. No setter touches
 * any field but its own, so callers must keep related values consistent themselves. Unlike the
 * other profile models, this class does not implement Serializable.
 */
package sk.evlenex.sellevia.android.core.model.profile;

import sk.evlenex.sellevia.android.core.model.Photo;

public class SignedUser {

    private String mAzetLogin;

    /**
     * Stored apart from mAzetLogin: setmAzetLogin does not update it, so the two can disagree
     * until both have been set.
     */
    private String mAzetLogin64;

    private String asl;

    /**
     * Final and assigned only in the constructor, so unlike the login it can never be replaced on
     * an existing instance.
     */
    private final String mCode;

    private int mUserSex;

    private boolean mShouldLogOff;
    /**
     * Starts at -1 while the other counters start at 0, so a value that was never set differs from
     * a real 0 percent.
     */
    private int profilePercentage = -1;
    private boolean mPushRegistered;

    private int profilePhotosCount;

    private int photoAlbumsCount;

    private String urlPhoto;

    private int profileSkin;
    private int mUserId;

    private Photo mUserPhoto;
    private boolean mUserSet;
    /**
     * The explicit false matches the default. It stays false until setPhotoChanged is called, and
     * nothing in this class resets it.
     */
    private boolean photoChanged = false;
    /**
     * Written through setIsPlus and read through hasPlus. isPlusSynchronized is a separate flag
     * that neither of them changes.
     */
    private boolean hasPlus;
    private boolean isPlusSynchronized;

    public SignedUser(String azetLogin, String code) {
        mAzetLogin = azetLogin;
        mCode = code;
    }

    public String getmAzetLogin() {
        return mAzetLogin;
    }

    public String getmCode() {
        return mCode;
    }

    public boolean ismShouldLogOff() {
        return mShouldLogOff;
    }

    public int getProfilePercentage() {
        return profilePercentage;
    }

    public boolean ismPushRegistered() {
        return mPushRegistered;
    }

    public Photo getmUserPhoto() {
        return mUserPhoto;
    }

    public boolean ismUserSet() {
        return mUserSet;
    }

    public int getProfilePhotosCount() {
        return profilePhotosCount;
    }

    public int getPhotoAlbumsCount() {
        return photoAlbumsCount;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public int getProfileSkin() {
        return profileSkin;
    }

    public int getmUserId() {
        return mUserId;
    }

    public int getmUserSex() {
        return mUserSex;
    }

    public boolean isPhotoChanged() {
        return photoChanged;
    }

    public boolean hasPlus() {
        return hasPlus;
    }

    /**
     * Replaces only the login: mCode cannot change and mAzetLogin64 keeps its earlier value.
     */
    public void setmAzetLogin(String azetLogin) {
        mAzetLogin = azetLogin;
    }

    public void setmShouldLogOff(boolean mShouldLogOff) {
        this.mShouldLogOff = mShouldLogOff;
    }

    public void setProfilePercentage(int profilePercentage) {
        this.profilePercentage = profilePercentage;
    }

    public void setmPushRegistered(boolean mPushRegistered) {
        this.mPushRegistered = mPushRegistered;
    }

    public void setmUserPhoto(Photo mUserPhoto) {
        this.mUserPhoto = mUserPhoto;
    }

    public void setmUserSet(boolean mUserSet) {
        this.mUserSet = mUserSet;
    }

    public void setProfilePhotosCount(int profilePhotosCount) {
        this.profilePhotosCount = profilePhotosCount;
    }

    public void setPhotoAlbumsCount(int photoAlbumsCount) {
        this.photoAlbumsCount = photoAlbumsCount;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public void setProfileSkin(int profileSkin) {
        this.profileSkin = profileSkin;
    }

    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public void setmUserSex(int mUserSex) {
        this.mUserSex = mUserSex;
    }

    public void setPhotoChanged(boolean photoChanged) {
        this.photoChanged = photoChanged;
    }

    public void setIsPlus(boolean isPlus) {
        this.hasPlus = isPlus;
    }

    public String getmAzetLogin64() {
        return mAzetLogin64;
    }

    public void setmAzetLogin64(String mAzetLogin64) {
        this.mAzetLogin64 = mAzetLogin64;
    }

    public String getAsl() {
        return asl;
    }

    public void setAsl(String asl) {
        this.asl = asl;
    }

    public boolean isPlusSynchronized() {
        return isPlusSynchronized;
    }

    public void setPlusSynchronized(boolean isPlusSynchronized) {
        this.isPlusSynchronized = isPlusSynchronized;
    }
}
