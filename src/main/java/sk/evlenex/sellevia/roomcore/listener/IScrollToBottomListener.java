/*
 * Callback fired once the message list has been scrolled to its last item.
 */
package sk.evlenex.sellevia.roomcore.listener;

public interface IScrollToBottomListener {

    public void scrollToBottomEvent();
}
