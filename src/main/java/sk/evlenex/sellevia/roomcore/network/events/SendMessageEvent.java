/*
 * Builds a SendMessages event. Only the event id and the callback are kept, and the message text
 * and id passed in are dropped. EventsWatcher never calls replyEvent() for this type.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class SendMessageEvent extends Event {
    public SendMessageEvent(int idEvent, String Msg, String IdMsg, IReplyEvent replyEvent) {
        IdEvent idEventObj = new IdEvent(idEvent, TypeEvent.SendMessages);
        super.setId(idEventObj);
        super.setReplyEvent(replyEvent);
    }

    public SendMessageEvent(int idEvent) {
        IdEvent idEventObj = new IdEvent(idEvent, TypeEvent.SendMessages);
        super.setId(idEventObj);
    }
}
