/*
 * Gives only the profile and favourite-room-list socket listeners.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface SettingsRoomListeners {
    Emitter.Listener getGetMyProfileListener();
    Emitter.Listener getGetFavouriteRoomsListener();
}
