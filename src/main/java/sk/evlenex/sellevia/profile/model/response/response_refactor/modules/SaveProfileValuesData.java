/*
 * Response wrapper nesting the saved ProfileItems under modules.profileItems, unwrapped after a
 * profile save.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.items.ProfileItems;

public class SaveProfileValuesData {
    public SavedProfileResultModules modules;

    public static class SavedProfileResultModules {
        public ProfileItems profileItems;
    }
}
