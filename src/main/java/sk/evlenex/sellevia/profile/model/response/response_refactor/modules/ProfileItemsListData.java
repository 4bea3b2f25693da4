/*
 * Response wrapper nesting the UserProfileItemsList under modules.userProfileItemsList, unwrapped
 * by the full items-list fetch.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.items.UserProfileItemsList;

public class ProfileItemsListData {
    public ProfileItemsListModules modules;

    public static class ProfileItemsListModules {
        public UserProfileItemsList userProfileItemsList;
    }
}
