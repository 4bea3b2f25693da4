/*
 * Builds a GetRoom event, either with a reply callback or, through the one-argument constructor,
 * without one.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class GetRoomsEvent extends Event {

    public GetRoomsEvent(int idEvent, IReplyEvent replyEvent) {
        IdEvent idEventOBj = new IdEvent(idEvent, TypeEvent.GetRoom);
        super.setId(idEventOBj);
        super.setReplyEvent(replyEvent);
    }

    /**
     * With no callback set, replyEvent() on this event throws NullPointerException.
     */
    public GetRoomsEvent(int idEvent) {
        IdEvent idEventOBj = new IdEvent(idEvent, TypeEvent.GetRoom);
        super.setId(idEventOBj);
    }
}
