/*
 * Supplies socket listeners for the profile and favourite-room events only.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface CreateChatRoomListeners {

    Emitter.Listener getGetMyProfileListener();
    Emitter.Listener getGetFavouriteRoomsListener();

}
