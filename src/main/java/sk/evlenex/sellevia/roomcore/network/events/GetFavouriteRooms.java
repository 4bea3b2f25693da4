/*
 * Wraps one flag that is set in the constructor and read through isGetFavoriteRooms(). It is not
 * an Event.
 */
package sk.evlenex.sellevia.roomcore.network.events;

public class GetFavouriteRooms {
    private boolean getFavoriteRooms;

    public GetFavouriteRooms(boolean isGetFavoriteRooms) {
        this.getFavoriteRooms = isGetFavoriteRooms;
    }

    public boolean isGetFavoriteRooms() {
        return getFavoriteRooms;
    }
}
