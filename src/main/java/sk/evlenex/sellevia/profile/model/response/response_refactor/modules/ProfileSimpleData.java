/*
 * Response wrapper nesting the UserProfileSimple under modules.userProfileSimple, unwrapped by the
 * simple profile fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.android.core.model.UserProfileSimple;

public class ProfileSimpleData {
    public ProfileSimpleModules modules;

    public static class ProfileSimpleModules {
        public UserProfileSimple userProfileSimple;
    }
}
