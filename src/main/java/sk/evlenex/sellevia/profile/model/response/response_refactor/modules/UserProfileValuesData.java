/*
 * Response wrapper nesting a UserProfileValue under modules.userProfileValues, unwrapped by the
 * profile values fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.values.UserProfileValue;

public class UserProfileValuesData {
    public UserProfileValuesModules modules;
    public static class UserProfileValuesModules {
        public UserProfileValue userProfileValues;

    }

}
