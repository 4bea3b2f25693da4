/*
 * Guava predicate that accepts a Room whose getId() equals the int given to the constructor, so it
 * can pick one room out of a collection.
 */
package sk.evlenex.sellevia.roomcore.predicates;

import com.google.common.base.Predicate;

import sk.evlenex.sellevia.roomcore.model.Room;

public class IDRoomPredicate implements Predicate<Room> {

    private int idRoom;


    public IDRoomPredicate(int idRoom) {
        this.idRoom = idRoom;
    }

    @Override
    public boolean apply(Room room) {
        return this.idRoom == room.getId();
    }
}
