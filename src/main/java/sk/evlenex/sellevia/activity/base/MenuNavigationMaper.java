/*
 * Returns -1 for every menu id it is given.
 */
package sk.evlenex.sellevia.activity.base;

public class MenuNavigationMaper {

    public static int mapMenuId(int idMenu) {
        int result = -1;
        return result;
    }

}
