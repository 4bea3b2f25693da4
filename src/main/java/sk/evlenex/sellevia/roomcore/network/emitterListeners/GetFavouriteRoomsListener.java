/*
 * Refreshes the favourite rooms held by a FavoriteRoomProvider when the server sends the favourite
 * list. The reply becomes a FavoriteRoomsEmit. On a background thread, error 0 wraps it in a
 * HandlerFavoriteRoom, gives that to the provider, sorts its rooms with RoomByOrder and then asks
 * the provider to load them. Non-zero errors are dropped without any message.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.Collections;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.model.FavoriteRoomsEmit;

/**
 * Spracovanie listeneru oblubenych miestnosti
 */
public class GetFavouriteRoomsListener implements Emitter.Listener {

    private static final String debugTag = GetFavouriteRoomsListener.class.getName();
    private Context activity;
    private FavoriteRoomProvider favoriteRoomProvider;
    public GetFavouriteRoomsListener(Context activity, FavoriteRoomProvider favoriteRoomProvider){
        this.activity = activity;
        this.favoriteRoomProvider = favoriteRoomProvider;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        try{
            FavoriteRoomsEmit favoriteRoomsEmit = gson.fromJson(data.toString(), FavoriteRoomsEmit.class);
            // call returns as soon as the thread starts, so the provider is updated later, on this
            // thread.
            Thread thread = new Thread(() -> {
                try{
                    if (favoriteRoomsEmit.getError() == 0) {
                        HandlerFavoriteRoom handlerFavoriteRoom = new HandlerFavoriteRoom(favoriteRoomsEmit);
                        this.favoriteRoomProvider.setHandlerFavoriteRoom(handlerFavoriteRoom);
                        // Collections.sort reorders the list getRooms returns in place.
                        // loadFavoriteRooms comes after it so loading sees the sorted order.
                        Collections.sort(handlerFavoriteRoom.getRooms(), new RoomByOrder());
                        this.favoriteRoomProvider.loadFavoriteRooms();
                    }
                } catch (Exception e){
                    // Any failure in building, sorting or loading is only logged, and the provider
                    // may already hold the new handler.
                    Log.e(debugTag, "favorite room", e  );
                }
            });
            thread.start();
        } catch (Exception e){
            Log.e(debugTag, "call error", e);

        }
    }
}
