/*
 * Response wrapper nesting a UserProfileValueSimple under modules.userProfileValuesSimple,
 * unwrapped by the simple profile values fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.values.UserProfileValueSimple;

public class UserProfileValuesSimpleData {
    public UserProfileValuesSimpleModules modules;
    public static class UserProfileValuesSimpleModules {
        public UserProfileValueSimple userProfileValuesSimple;
    }

}
