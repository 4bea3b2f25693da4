/*
 * Which side's swipe buttons are showing; GONE when none are.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe;

 enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE,
    LOCK,
}
