/*
 * Declares a yes-or-no check made against an AppData record.
 */
package sk.evlenex.sellevia.common_api;

public interface FreeAccessManager {
    public boolean getFreeAccess(AppData data);
}
