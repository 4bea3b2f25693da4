/*
 * Callback that Event.replyEvent() calls with the event itself.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public interface IReplyEvent {
    void replyEvent(Event event);
}
