/*
 * Host callbacks for opening a category's room list or a single room, setting socket
 * initialisation and registration state, and reading the lock and registration flags.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Room;

public interface RoomCompAccess {

    public void runRooms(Category selectedCategory);

    public void runCurrentRoom(Room room);

    public void setInitSocket(boolean destroy);

    public void setRegistred(boolean isRegistred);

    public boolean isLock();

    public boolean getRegistred();

}
