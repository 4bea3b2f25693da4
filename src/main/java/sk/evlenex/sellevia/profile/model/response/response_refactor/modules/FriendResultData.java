/*
 * Response wrapper nesting the FriendResult under modules.friends, unwrapped by the add and remove
 * friend calls.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.FriendResult;

public class FriendResultData {
    public FriendResultModules modules;

    public static class FriendResultModules {
        public FriendResult friends;
    }
}
