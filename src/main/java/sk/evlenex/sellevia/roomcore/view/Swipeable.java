package sk.evlenex.sellevia.roomcore.view;

/**
 * Something a downward swipe acts on.
 */
public interface Swipeable {
    void swipeDown();
}
