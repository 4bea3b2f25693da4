/*
 * Handles the server reply to creating a room. The reply is parsed into an AddRoomEmit. A
 * background thread then shows a success or error snackbar. Meanwhile, on success, the calling
 * thread asks the activity, which must implement GoToRoom, to open the new room. It passes the id
 * from the result together with the name, icon url and private flag the activity already holds.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.common.GoToRoom;
import sk.evlenex.sellevia.roomcore.model.AddRoomEmit;

/**
 * Spracovava data pri vytvarani miestnosti 
 */
public class AddRoomListener implements Emitter.Listener {

    private static final String debugTag = AddRoomListener.class.getName();

    private BaseViewable baseViewable;
    private Activity activity;

    public AddRoomListener(BaseViewable baseViewable, Activity activity){
        this.baseViewable = baseViewable;
        this.activity = activity;
    }
    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        try{
            // Fetched once before the thread starts, so both snackbar branches use the same view.
            View view = baseViewable.getBaseView();
            AddRoomEmit addRoomEmit = gson.fromJson(data.toString(), AddRoomEmit.class);
            // The snackbar runs on its own thread and has its own catch. Navigation below does not
            // wait for it, and a snackbar failure never stops navigation.
            Thread thread = new Thread(() -> {
                try{
                    if (addRoomEmit.getError() == 0){
                        SnackBarReply.newSnackBarReply().activity(activity)
                                .color(SnackBarReply.ColorSnackBarReply.OK)
                                .text(activity.getString(R.string.create_chat_room))
                                .view(view).build().showSnackBar(view);
                    } else {
                        SnackBarReply.newSnackBarReply().activity(activity)
                                .color(SnackBarReply.ColorSnackBarReply.ERROR)
                                .text(getErrorMessage(addRoomEmit.getData()))
                                .view(view).build().showSnackBar(view);
                    }
                } catch (Exception e){
                    Log.e(debugTag, "add room", e);
                }
            });
            thread.start();

            // The error is checked again on the calling thread, so the room is opened only for
            // error 0.
            if (addRoomEmit.getError() == 0){
                // If the activity does not implement GoToRoom, this cast throws and the outer
                // catch logs it, after the success snackbar thread has already started.
                GoToRoom goToRoom = (GoToRoom) this.activity;
                goToRoom.goToRoom(addRoomEmit.getResult().getIdRoom(), goToRoom.getNameRoom(), goToRoom.getUrlIcon(), goToRoom.getPrivateRoom());
            }
        } catch (Exception e){
            Log.e(debugTag, "call add room", e);
        }
    }

    /**
     * Only the first element of the list is used: [3, 6] gives the duplicate_room_name string.
     * Codes 1 to 7 have their own strings, and any other code gives create_chat_room_error. An
     * empty or null list throws inside the snackbar thread, where it is logged and no snackbar
     * appears.
     */
    private String getErrorMessage(ArrayList<Integer> integerArrayList){
        switch (integerArrayList.get(0).intValue()) {
            case 1:
                return activity.getString(R.string.banned_create_user);
            case 2:
                return activity.getString(R.string.room_name_lenght);
            case 3:
                return activity.getString(R.string.duplicate_room_name);
            case 4:
                return activity.getString(R.string.too_much_room_by_user);
            case 5:
                return activity.getString(R.string.too_much_rooms_total);
            case 6:
                return activity.getString(R.string.banned_words);
            case 7:
                return activity.getString(R.string.default_error);
            default:
                return activity.getString(R.string.create_chat_room_error);
        }
    }
}
