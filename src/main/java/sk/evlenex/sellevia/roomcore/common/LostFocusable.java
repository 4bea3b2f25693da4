/*
 * Contract for objects that can be told to give up input focus.
 */
package sk.evlenex.sellevia.roomcore.common;

public interface LostFocusable {

    void lostInputFocus();

}
