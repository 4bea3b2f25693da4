/*
 * Response wrapper nesting the UserSimple under modules.userSimple, unwrapped by the simple user
 * fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.android.core.model.profile.UserSimple;

public class UserSimpleData {
    public UserSimpleModules modules;

    public static class UserSimpleModules {
        public UserSimple userSimple;
    }
}
