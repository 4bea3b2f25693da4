package sk.evlenex.sellevia.roomcore.handler;

import com.google.common.collect.Iterables;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.model.FavoriteRoomsEmit;
import sk.evlenex.sellevia.roomcore.model.Room;
import sk.evlenex.sellevia.roomcore.predicates.IDRoomPredicate;

/**
 * The user's favourite rooms, in display order, as the getFavouriteRooms reply gave them and the
 * user then changed them. The last favourite can't be removed.
 */
public class HandlerFavoriteRoom {

    private ArrayList<Room> rooms = new ArrayList<>();

    public HandlerFavoriteRoom(FavoriteRoomsEmit favoriteRoomsEmit) {
        if (favoriteRoomsEmit.getResult() != null && favoriteRoomsEmit.getResult().getRooms() != null) {
            rooms.addAll(favoriteRoomsEmit.getResult().getRooms().values());
        }
    }

    public ArrayList<Room> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<Room> rooms) {
        this.rooms = rooms;
    }

    /**
     * False when the room is a favourite already.
     */
    public boolean addRoomToFavorites(Room room) {
        if (Iterables.tryFind(rooms, new IDRoomPredicate(room.getId())).isPresent()) {
            return false;
        }
        room.setOrder(rooms.size());
        room.setListPosition(rooms.size());
        rooms.add(room);
        return true;
    }

    /**
     * False when the room is no favourite or is the only one.
     */
    public boolean removeRoomFromFavorites(Room room) {
        if (rooms.size() <= 1) {
            return false;
        }
        return Iterables.removeIf(rooms, new IDRoomPredicate(room.getId()));
    }

    /**
     * Puts the room in place of the favourite at index.
     */
    public void swapRoomToFavorites(Room room, int index) {
        rooms.set(index, room);
    }

    /**
     * Numbers the rooms' order and list position by their place in the list.
     */
    public void setRoomsPositionByListPosition() {
        for (int i = 0; i < rooms.size(); i++) {
            rooms.get(i).setOrder(i);
            rooms.get(i).setListPosition(i);
        }
    }

    /**
     * The room ids in list order, as setFavouriteRooms sends them.
     */
    public int[] getFavoriteRoomsForEmitt() {
        int[] ids = new int[rooms.size()];
        for (int i = 0; i < rooms.size(); i++) {
            ids[i] = rooms.get(i).getId();
        }
        return ids;
    }
}
