/*
 * Supplies socket listeners for the profile event and for getting and setting favourite rooms.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface SettingFavoriteRoomListeners {
    Emitter.Listener getGetMyProfileListener();
    Emitter.Listener getGetFavouriteRoomsListener();
    Emitter.Listener getSetFavouriteRoomsListener();
}
