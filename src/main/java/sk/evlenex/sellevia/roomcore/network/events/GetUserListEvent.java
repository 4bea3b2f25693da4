/*
 * Builds a GetUserList event for one room, with the reply callback set at construction. Changing
 * idRoom later does not change the event key.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class GetUserListEvent extends Event{
    private int idRoom;

    public GetUserListEvent(int idRoom, int idEvent, IReplyEvent replyEvent) {
        this.idRoom = idRoom;
        IdEvent idEventObj = new IdEvent(idEvent, TypeEvent.GetUserList);
        super.setId(idEventObj);
        super.setReplyEvent(replyEvent);
    }

    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }
}
