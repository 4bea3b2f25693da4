/*
 * Gives the profile listener plus the listeners that read and change favourite rooms.
 */
package sk.evlenex.sellevia.roomcore.network.emitter.provider;

import io.socket.emitter.Emitter;

public interface SettingListeners {
    Emitter.Listener getGetMyProfileListener();
    Emitter.Listener getGetFavouriteRoomsListener();
    Emitter.Listener getSetFavouriteRoomsListener();
}
