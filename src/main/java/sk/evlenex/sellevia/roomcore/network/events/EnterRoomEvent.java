/*
 * Builds an event of type EnterRoom that carries a room id, keyed by the given event id.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class EnterRoomEvent extends Event {
    private int idRoom;

    public EnterRoomEvent(int idRoom, int idEvent, IReplyEvent replyEvent) {
        this.idRoom = idRoom;
        IdEvent idEventObj = new IdEvent(idEvent, TypeEvent.EnterRoom);
        super.setId(idEventObj);
        super.setReplyEvent(replyEvent);
    }

    /**
     * Leaves idRoom at 0 and the reply callback null, so replyEvent() on this event throws
     * NullPointerException.
     */
    public EnterRoomEvent(int idEvent) {
        IdEvent idEventObj = new IdEvent(idEvent, TypeEvent.EnterRoom);
        super.setId(idEventObj);
    }

    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }
}
