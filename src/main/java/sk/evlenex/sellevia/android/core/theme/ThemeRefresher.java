/*
 * Declares operations to refresh, switch or reset the app's current theme by id.
 */
package sk.evlenex.sellevia.android.core.theme;

public interface ThemeRefresher {
    void refreshTheme(int id);
    void setActualTheme(int id, boolean refreshComponents);
    void setDefaultTheme();
}
