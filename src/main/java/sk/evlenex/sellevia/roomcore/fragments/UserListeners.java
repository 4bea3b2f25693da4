/*
 * Gives access to the socket listeners for profile and favourite-room requests.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import io.socket.emitter.Emitter;

public interface UserListeners {
    Emitter.Listener getGetMyProfileListener();

    Emitter.Listener getGetFavouriteRoomsListener();

    Emitter.Listener getSetFavouriteRoomsListener();
}
