/*
 * Reads the signed-in user of a separate rooms app through that app's content provider and keeps
 * the result for callers. checkRooms first asks the VersionController whether that app is
 * installed in a suitable version. Only then does loadSignedUser query the login URI and turn the
 * returned rows into a SignedSelleviaUser. The handler stores that user, plus a flag that is true
 * when its login is non-empty, so the getters report the outcome of the last successful check.
 * Until such a check runs, the getters return null and false.
 */
package sk.evlenex.sellevia.activity.base;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.versioncontrol.VersionController;

public class RoomsHandler {

    private VersionController versionController;

    public static final String PROVIDER_NAME_SELLEVIA = "azet.sellevia.miestnost.auth";
    /**
     * Column name read from each row returned by the login query.
     */
    public static final String VALUES = "values";

    public static final Uri CONTENT_URI_MIESTNOSTI_TIME = Uri
            .parse("content://" + PROVIDER_NAME_SELLEVIA + "/time");
    public static final Uri CONTENT_URI_MIESTNOST_LOGIN = Uri
            .parse("content://" + PROVIDER_NAME_SELLEVIA + "/login");

    private static String debugTag = RoomsHandler.class.getName();
    private boolean existOtherSignedUser = false;
    private SignedSelleviaUser otherSignedUser = null;

    public RoomsHandler(VersionController versionController) {
        this.versionController = versionController;
    }

    /**
     * When the version check fails, neither field is changed, so values from an earlier call
     * remain.
     */
    public void checkRooms(AppCompatActivity activity) {

        if (versionController.checkInstalledRoomAppAndVersion()) {

            otherSignedUser = loadSignedUser(activity);
            // A null or empty login counts as no other signed user, but the user object is stored
            // either way.
            existOtherSignedUser = otherSignedUser.getAzetLogin() != null
                    && !otherSignedUser.getAzetLogin().equals("");

        }

    }

    /**
     * Never returns null. If the query yields no rows, throws, or finds no provider, the result
     * carries empty strings for nickname and photo url, 0 for the second value, and profile skin
     * 0.
     */
    private SignedSelleviaUser loadSignedUser(AppCompatActivity activity) {
        String miestnostiNickname = "";
        String miestnostiPhotoUrl = "";
        int time = 0;

        SignedSelleviaUser user = new SignedSelleviaUser();

        // The rooms app exposes login, time and photo url as consecutive rows
        Cursor cursor = null;
        try {
            cursor = activity
                    .getBaseContext()
                    .getContentResolver()
                    .query(CONTENT_URI_MIESTNOST_LOGIN, null, null, null,
                            null);

            // The moveToNext results are not checked. With fewer than three rows, reading past the
            // last row throws, and the catch keeps whichever fields were already read.
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    miestnostiNickname = cursor.getString(cursor
                            .getColumnIndex(VALUES));

                    cursor.moveToNext();
                    time = cursor.getInt(cursor.getColumnIndex(VALUES));

                    cursor.moveToNext();
                    miestnostiPhotoUrl = cursor.getString(cursor
                            .getColumnIndex(VALUES));
                    Log.d(debugTag, "load nick from miestnosti is"
                            + miestnostiNickname);
                    Log.d(debugTag, "load nick from url is"
                            + miestnostiPhotoUrl);
                    Log.d(debugTag, "load nick from time is" + time);

                }
            }
        } catch (Exception e) {
            // Any exception is logged without its stack trace and the defaults are returned. This
            // includes a missing column, where getColumnIndex gives -1 and the read throws.
            Log.e(debugTag, "load nick from miestnosti");
        } finally {
            // Closing in finally releases the cursor on both the success and the failure path.
            if (cursor != null)
                cursor.close();
        }

        // These setters run whether or not the query succeeded, so the defaults above reach the
        // user object on failure.
        user.setUrlPhoto(miestnostiPhotoUrl);
        user.setmUserSex(time);
        user.setmAzetLogin(miestnostiNickname);
        user.setProfileSkin(0);
        return user;

    }

    public boolean isExistOtherSignedUser() {
        return existOtherSignedUser;
    }

    public void setExistOtherSignedUser(boolean existOtherSignedUser) {
        this.existOtherSignedUser = existOtherSignedUser;
    }

    public SignedSelleviaUser getOtherSignedUser() {
        return otherSignedUser;
    }

    public void setOtherSignedUser(SignedSelleviaUser otherSignedUser) {
        this.otherSignedUser = otherSignedUser;
    }

    public VersionController getVersionController() {
        return versionController;
    }

    public void setVersionController(VersionController versionController) {
        this.versionController = versionController;
    }
}
