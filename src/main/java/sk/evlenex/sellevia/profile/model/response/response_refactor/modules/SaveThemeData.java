/*
 * Response wrapper nesting the ThemeResult under modules.profileSkin, unwrapped after a theme
 * save.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.ThemeResult;

public class SaveThemeData {
    public ThemeResultModules modules;

    public static class ThemeResultModules {
        public ThemeResult profileSkin;
    }
}
