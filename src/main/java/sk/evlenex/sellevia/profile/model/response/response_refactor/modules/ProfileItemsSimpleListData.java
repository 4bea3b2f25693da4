/*
 * Response wrapper nesting the UserProfileItemsListSimple under
 * modules.userProfileItemsListSimple, unwrapped by the simple items-list fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.items.UserProfileItemsListSimple;

public class ProfileItemsSimpleListData {
    public ProfileItemsSimpleListModules modules;

    public static class ProfileItemsSimpleListModules {
        public UserProfileItemsListSimple userProfileItemsListSimple;
    }
}
