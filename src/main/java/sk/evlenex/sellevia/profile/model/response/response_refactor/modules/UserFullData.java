/*
 * Response wrapper nesting the UserFull under modules.userFull, unwrapped by the full user fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class UserFullData {
    public UserFullModules modules;

    public static class UserFullModules {
        public UserFull userFull;
    }
}
