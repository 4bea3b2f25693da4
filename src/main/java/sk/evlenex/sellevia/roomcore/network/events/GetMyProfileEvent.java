/*
 * Its key uses TypeEvent.EnterRoom, so EventsWatcher groups it with EnterRoom events.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class GetMyProfileEvent extends Event {

    public GetMyProfileEvent(int idEvent, IReplyEvent replyEvent) {
        IdEvent idEventOBj = new IdEvent(idEvent, TypeEvent.EnterRoom);
        super.setId(idEventOBj);
        super.setReplyEvent(replyEvent);
    }
}
