/*
 * Builds a GetMessages event from a limit and a from/to pair. Nothing here bounds the limit or
 * checks that from comes before to.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class GetMesagesEvent extends Event {
    private int limit;
    private long from;
    private long to;

    public GetMesagesEvent(int limit, long from, long to, int idEvent, IReplyEvent replyEvent) {
        this.limit = limit;
        this.from = from;
        this.to = to;
        IdEvent idEventObj = new IdEvent(idEvent, TypeEvent.GetMessages);
        super.setId(idEventObj);
        super.setReplyEvent(replyEvent);
    }
}
