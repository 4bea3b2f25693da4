/*
 * Defines three string keys, named for app data, user data and a color theme.
 */
package sk.evlenex.sellevia.location;

public class BundleConstants {

    public static final String bundleAppData = "appData";

    public static final String bundleUserData = "userData";

    public static final String bundleColorTheme = "colorTheme";
}
