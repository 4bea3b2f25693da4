/*
 * Supplies the profile listener and the socket listeners that get and set favourite rooms.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface ShowUserListeners {
    Emitter.Listener getGetMyProfileListener();
    Emitter.Listener getGetFavouriteRoomsListener();
    Emitter.Listener getSetFavouriteRoomsListener();
}
