/*
 * Supplies socket listeners for entering a room, room admin info and favourite rooms.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface CurrentChatRoomListeners {
    Emitter.Listener getEnterRoomListener();
    Emitter.Listener getGetRoomAdminInfoListener();
    Emitter.Listener getGetFavouriteRoomsListener();

}
