/*
 * Contract for loading favorite rooms, saving a selection given as an int array, holding a
 * HandlerFavoriteRoom and showing error text.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;

public interface FavoriteRoomProvider {
    void loadFavoriteRooms();

    void saveFavoriteRoom(int[] selected);

    void setHandlerFavoriteRoom(HandlerFavoriteRoom handlerFavoriteRoom);

    HandlerFavoriteRoom getHandlerFavoriteRoom();

    void showErrorMessage(String data);
}
