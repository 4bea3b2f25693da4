/*
 * One-method callback; how the keyboard gets closed is left entirely to the implementer.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

public interface CloseKeyboard {
    void closeKeyboard();
}
