/*
 * Supplies the socket listeners for profile, favourite-room get and set, and room-list events.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface ChatRoomsListeners {

    Emitter.Listener getGetMyProfileListener();
    Emitter.Listener getGetFavouriteRoomsListener();
    Emitter.Listener getSetFavouriteRoomsListener();
    Emitter.Listener getRoomListListener();

}
