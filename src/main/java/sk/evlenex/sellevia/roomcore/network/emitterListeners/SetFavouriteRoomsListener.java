/*
 * Reacts to the reply for saving favourite rooms. Each reply, success or not, starts a new thread
 * that shows an OK or error snackbar with fixed resource text. The same thread then reorders the
 * favourite list held by the FavoriteRoomProvider's HandlerFavoriteRoom. The reorder first sets
 * each room's position from its list index and then sorts the list in place with RoomByOrder.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.Collections;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.comparators.RoomByOrder;
import sk.evlenex.sellevia.roomcore.fragments.FavoriteRoomProvider;
import sk.evlenex.sellevia.roomcore.handler.HandlerFavoriteRoom;
import sk.evlenex.sellevia.roomcore.model.BaseReply;

public class SetFavouriteRoomsListener implements Emitter.Listener {
    private static final String debugTag = SetFavouriteRoomsListener.class.getName();

    private FavoriteRoomProvider favoriteRoomProvider;
    private BaseViewable baseViewable;
    private Activity activity;

    public SetFavouriteRoomsListener(Activity activity, BaseViewable baseViewable, FavoriteRoomProvider favoriteRoomProvider) {
        this.activity = activity;
        this.baseViewable = baseViewable;
        this.favoriteRoomProvider = favoriteRoomProvider;
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        JSONObject oj = (JSONObject) objects[0];

        try {
            BaseReply reply = gson.fromJson(oj.toString(), BaseReply.class);

            // The snackbar and the reorder share one thread. The reorder runs after the snackbar
            // even when the snackbar throws, because that throw is caught inside.
            new Thread(
                    () ->{
                        try {
                            // The error text does not depend on the code, so any non-zero value
                            // shows the same message.
                            if (reply.getError()==0) {
                                SnackBarReply.newSnackBarReply()
                                        .activity(activity)
                                        .color(SnackBarReply.ColorSnackBarReply.OK)
                                        .text(activity.getString(R.string.update_favorite_room))
                                        .view(baseViewable.getBaseView())
                                        .build()
                                        .showSnackBar(baseViewable.getBaseView());
                            } else {

                                SnackBarReply.newSnackBarReply()
                                        .activity(activity)
                                        .color(SnackBarReply.ColorSnackBarReply.ERROR)
                                        .text(activity.getString(R.string.error_update_favorite_room))
                                        .view(baseViewable.getBaseView())
                                        .build()
                                        .showSnackBar();
                            }
                        }catch (Exception e){
                            Log.e(debugTag,"error set favorite rooms",e);
                        }
                        // These steps sit outside both catches, and the outer catch only covers
                        // starting the thread, so an exception here ends the thread uncaught.
                        HandlerFavoriteRoom handlerFavoriteRoom = favoriteRoomProvider.getHandlerFavoriteRoom();
                        handlerFavoriteRoom.setRoomsPositionByListPosition();
                        // Collections.sort reorders the list returned by getRooms itself, so any
                        // other reference to that list sees the new order.
                        Collections.sort(handlerFavoriteRoom.getRooms(),new RoomByOrder());
                    }
            ).start();
        } catch (Exception e) {
            Log.e(debugTag, "call setFavoriteRooms", e);
        }
    }



}
