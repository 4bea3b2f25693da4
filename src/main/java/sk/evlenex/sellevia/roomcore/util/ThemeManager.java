/*
 * Holds the current room theme id, and the tab-bar and status-bar colors derived from it, in
 * static fields shared across the app. updateTheme reads an id saved under "theme" plus a suffix
 * and maps it to colors, and setThemeId with a context does the same for an id given directly.
 * convertCategoryIdToThemeId turns a category id into such a theme id. The swap-theme flag is read
 * from preferences once and then cached. The color getters return 0 until one of these mapping
 * calls has run.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.util.Log;

import sk.evlenex.sellevia.roomcore.R;

public class ThemeManager {

    private static String debugTag = ThemeManager.class.getName();

    /**
     * Cached swap flag; loadTheme records that it has been read from preferences, so isSwapTheme
     * reads storage only on its first call.
     */
    private static boolean swapTheme = true;
    private static boolean loadTheme = false;

    private static String themeKey = "theme";
    private static String themeSwapKey = "themeSwap";

    private static int themeId = 0;
    private static int colorTabLayout;
    private static int colorStatusBar;
    private static int lastThemeId;

    /**
     * Persists the in-memory themeId, not a loaded one; for suffix "7" the key is "theme7".
     */
    public static void saveTheme(Context context, String sufix) {
        new PrefsHandler(context).savePersistanceInt(themeKey + sufix, themeId);
    }

    public static int loadTheme(Context context, String sufix) {
        return new PrefsHandler(context).loadInt(themeKey + sufix, 0);
    }

    /**
     * Updates storage and the cached flag together. If isSwapTheme has not yet run, its first read
     * returns this same value, because apply updates the in-memory preferences at once.
     */
    public static void saveSwapTheme(Context context, boolean swapTheme) {
        new PrefsHandler(context).savePersistanceBoolean(themeSwapKey, swapTheme);
        ThemeManager.swapTheme = swapTheme;
    }

    /**
     * Defaults to true when nothing was saved, and marks the flag as loaded even if the caller
     * discards the result.
     */
    public static boolean loadSwapTheme(Context context) {
        loadTheme = true;
        return new PrefsHandler(context).loadBoolean(themeSwapKey, true);
    }

    /**
     * With swapping off, every call forces the theme to 0 and the tab color to the main color,
     * while colorStatusBar keeps whatever value it had.
     */
    public static boolean isSwapTheme(Context context) {
        if (!loadTheme) {
            swapTheme = loadSwapTheme(context);
        }
        if (!swapTheme) {
            themeId = 0;
            colorTabLayout = context.getResources().getColor(R.color.mainColor);
        }
        return swapTheme;
    }

    public static void updateTheme(Context context, String sufix) {
        themeId = loadTheme(context, sufix);

        Log.d(debugTag, "theme id: " + themeId);
        changeColor(themeId, context);
    }

    /**
     * Ids 0 to 6 pick color resources, and any other id falls to default with the same colors as
     * 0. Only ids 0 and 6 use a status-bar color that differs from the tab color.
     */
    private static void changeColor(int themeId, Context context) {
        switch (themeId) {
            case 0://public
                colorTabLayout = context.getResources().getColor(R.color.mainColor);
                colorStatusBar = context.getResources().getColor(R.color.mainStatusBar);
                break;
            case 1://main 1
                colorTabLayout = context.getResources().getColor(R.color.mainRoomCategory);
                colorStatusBar = context.getResources().getColor(R.color.mainRoomCategory);
                break;
            case 2://zaujmy
                colorTabLayout = context.getResources().getColor(R.color.interestCategory);
                colorStatusBar = context.getResources().getColor(R.color.interestCategory);
                break;
            case 3://lokality
                colorTabLayout = context.getResources().getColor(R.color.townCategory);
                colorStatusBar = context.getResources().getColor(R.color.townCategory);//townCategory;
                break;
            case 4://zahranicie
                colorTabLayout = context.getResources().getColor(R.color.outlandCategory);  //outlandCategory
                colorStatusBar = context.getResources().getColor(R.color.outlandCategory);  //outlandCategory
                break;
            case 5://sex
                colorTabLayout = context.getResources().getColor(R.color.sexCategory);
                colorStatusBar = context.getResources().getColor(R.color.sexCategory);//sexCategory;
                break;
            case 6://privateRoom
                colorTabLayout = context.getResources().getColor(R.color.privateRoom);
                colorStatusBar = context.getResources().getColor(R.color.privateRoomStatusBar);
                break;
            default://public
                colorTabLayout = context.getResources().getColor(R.color.mainColor);
                colorStatusBar = context.getResources().getColor(R.color.mainStatusBar);
        }
    }

    public static int getColorTabLayout() {
        return colorTabLayout;
    }

    public static int getColorStatusBar() {
        return colorStatusBar;
    }

    public static int getThemeId() {
        return themeId;
    }

    /**
     * Changes the id only; the colors keep their previous values until a mapping call runs.
     */
    public static void setThemeId(int themeId) {
        ThemeManager.themeId = themeId;
    }

    public static void setThemeId(int themeId, Context context) {
        ThemeManager.themeId = themeId;
        changeColor(themeId, context);
    }

    public static void setLastThemeId(int themeId) {
        ThemeManager.lastThemeId = themeId;
    }

    public static int getLastThemeId() {
        return lastThemeId;
    }

    /**
     * Metoda prevedie ID kategorie na ID temy (miestnosti)
     */

    public static int convertCategoryIdToThemeId(int categoryId){
        // Unlisted categories return 0. Example: category 56 gives theme 4, which changeColor maps
        // to the outland category color for both bars.
        int themeId = 0;

        switch (categoryId) {
            case 56: //zahranicni
                themeId=4;
                break;
            case 3: //foreplay
                themeId=5;
                break;
            case 4: //mesta
                themeId=3;
                break;
            case 1:  //hlavne
                themeId=1;
                break;
            case 6: //Zaujmy
                themeId=2;
                break;
            case 30: //Partner
                themeId=6;
                break;
        }
        return themeId;
    }


}
