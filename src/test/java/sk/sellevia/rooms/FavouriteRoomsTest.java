/*
 * Builds a HandlerFavoriteRoom from a favourites reply parsed by Gson into FavoriteRoomsEmit. It
 * then checks the add, remove and reorder rules through the ids that getFavoriteRoomsForEmitt
 * returns.
 */
package sk.sellevia.rooms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.model.FavoriteRoomsEmit;
import sk.evlenex.sellevia.roomcore.model.Room;

/** The favourite rooms' rules, from a getFavouriteRooms reply as GetFavouriteRoomsListener reads it. */
public class FavouriteRoomsTest {

    private static HandlerFavoriteRoom favourites(String rooms) {
        // The room entries are spliced into the "rooms" object, keyed by id, so callers pass
        // comma-separated entries without the outer braces.
        return new HandlerFavoriteRoom(new Gson().fromJson(
                "{\"id\":3,\"error\":0,\"result\":{\"id\":0,\"name\":\"Obľúbené\",\"rooms\":{" + rooms + "}}}",
                FavoriteRoomsEmit.class));
    }

    private static Room room(int id) {
        Room room = new Room();
        room.setId(id);
        room.setName("room" + id);
        return room;
    }

    @Test
    public void theLastFavouriteStaysAndNoRoomIsAddedTwice() {
        HandlerFavoriteRoom handler = favourites("\"1\":{\"id\":1,\"name\":\"Pokec\",\"order\":0}");
        // With a single favourite, removing it is refused and adding it again is refused as a
        // duplicate. Once room 2 is added, room 1 can be removed, which leaves only 2.
        assertFalse(handler.removeRoomFromFavorites(room(1)));
        assertFalse(handler.addRoomToFavorites(room(1)));
        assertTrue(handler.addRoomToFavorites(room(2)));
        assertTrue(handler.removeRoomFromFavorites(room(1)));
        assertArrayEquals(new int[]{2}, handler.getFavoriteRoomsForEmitt());
    }

    @Test
    public void aSwappedRoomTakesItsPlaceInTheOrderSent() {
        HandlerFavoriteRoom handler = favourites("\"1\":{\"id\":1,\"order\":0},\"2\":{\"id\":2,\"order\":1},\"3\":{\"id\":3,\"order\":2}");
        // Sorting by order first puts the rooms with orders 0, 1 and 2 at list positions 0, 1 and
        // 2, so index 1 holds room 2.
        Collections.sort(handler.getRooms(), new RoomByOrder());
        // Room 7 takes index 1 in place of room 2. setRoomsPositionByListPosition then renumbers
        // the orders from the list positions, so the ids sent follow the list: 1, 7, 3.
        handler.swapRoomToFavorites(room(7), 1);
        handler.setRoomsPositionByListPosition();
        assertArrayEquals(new int[]{1, 7, 3}, handler.getFavoriteRoomsForEmitt());
    }
}
