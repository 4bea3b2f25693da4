/*
 * Contract for objects that apply a supplied Theme through changeTheme.
 */
package sk.evlenex.sellevia.profile.screen;

import sk.evlenex.sellevia.android.core.theme.Theme;

public interface ThemeWrapper {

    void changeTheme(Theme theme);

}
