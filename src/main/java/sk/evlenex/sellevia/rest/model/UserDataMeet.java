/*
 * Bundles a UserFull with profile photos and a list of detail lines. getProfileDetails joins the
 * lines with newlines and returns "" when the list is null or empty.
 */
package sk.evlenex.sellevia.rest.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class UserDataMeet implements Serializable {
    public UserFull userFull;
    public ArrayList<PhotoData> profilePhoto;
    public ArrayList<String> profileDetails;

    public String getProfileDetails() {
        if (profileDetails == null || profileDetails.size() == 0) {
            return "";
        }
        return TextUtils.join("\n", profileDetails);
    }
}
