/*
 * Implemented by a list owner; UserItemTouchHelper calls remove with a swiped row's adapter
 * position.
 */
package sk.evlenex.sellevia.roomcore.util;

public interface RemoverUser {
    void remove(int position);
    boolean protectFirstPosition();
}
