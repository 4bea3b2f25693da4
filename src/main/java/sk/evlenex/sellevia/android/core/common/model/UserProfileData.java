/*
 * Holds a parsed user profile: the full user record, characteristic groups, registration text and
 * an HTML flag.
 */
package sk.evlenex.sellevia.android.core.common.model;

import java.util.List;

public class UserProfileData {
    public String registrationInfo;
    public UserFullData userFull;
    public List<ProfileDescriptionsData> characteristics;
    public boolean htmlProfile;
}
