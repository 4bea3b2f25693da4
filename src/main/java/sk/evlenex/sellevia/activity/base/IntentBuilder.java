/*
 * Holds the extra-key constants used to pass login, logout, profile, URI and fragment data between
 * activities. It also builds the age verification intent, filling it with the signed user's login
 * and the Ids singleton's tokens before starting VerifyActivity for a result.
 */
package sk.evlenex.sellevia.activity.base;

import android.app.Activity;
import android.content.Intent;

import eu.inloop.azetlogin.Ids;

import sk.evlenex.sellevia.SignedSelleviaUser;
import sk.evlenex.sellevia.activity.VerifyActivity;
import sk.evlenex.sellevia.verification.model.request.common.VerifyAppData;

public class IntentBuilder {

    public static final String VALUES = "values";
    public static final String PROFIL_PARCELABE = "PROFIL";
    public static final String EXTRA_STRING_USER_NAME = "EXTRA_STRING_USER_NAME";
    public static final String EXTRA_BOOLEAN_LOGOUT = "LOGOUT";
    public static final String EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID = "EXTRA_BOOLEAN_LOGOUT_CLEAR_INSTANCE_ID";
    public static final String EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED = "EXTRA_BOOLEAN_LOGOUT_USER_BLOCKED";
    public static final String EXTRA_PARCEABLE_URI_INTENT = "EXTRA_PARCEABLE_URI_INTENT";
    public static final String RESTART_CROP_ACTIVITY_IMAGE_PATH = "RESTART_CROP_ACTIVITY_IMAGE_PATH";
    public static final String Fragment_ID = "Fragement_ID";



    private void showAgeVerification(Activity activity) {
        Intent i = new Intent(activity, VerifyActivity.class);
        // Needs a signed user; the login name is read from the SignedSelleviaUser stored for this
        // activity.
        String userName = SignedSelleviaUser.get(activity).getAzetLogin();

        Ids ids = Ids.getInstance();
        // Access token, app id, instance id and device id all come from the Ids singleton at call
        // time.
        VerifyAppData appData = new VerifyAppData(ids.getFreeAccessToken(), ids.getAppId(), ids
                .getInstanceID(), ids.getDeviceID(), "7.4.2");

        i.putExtra("bundleAgeVerify", true);
        i.putExtra("BUNDLE_IS_SIGNED", true);
        i.putExtra("BUNDLE_CAN_SKIP", true);
        i.putExtra("appData", appData);
        i.putExtra("BUNDLE_NICK", userName);
        // Started for a result, so the answer returns to the calling activity's onActivityResult
        // with request code 405.
        activity.startActivityForResult(i, 405);
    }
}
