/*
 * Callbacks for toggling the menu, flagging user loading and opening the filter.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

public interface MenuActions {
    void disableMenu();

    void enableMenu();

    void setLoadUser(boolean loadUser);

    void openFilter();
}
