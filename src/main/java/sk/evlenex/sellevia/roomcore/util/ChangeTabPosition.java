/*
 * Callback through which a component asks its owner to switch to the tab at the given position.
 */
package sk.evlenex.sellevia.roomcore.util;

public interface ChangeTabPosition {
    void changeTabPosition(int position);
}
