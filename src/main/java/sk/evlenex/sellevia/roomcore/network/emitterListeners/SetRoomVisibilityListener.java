/*
 * Shows the result of a room-visibility change as a snackbar on the base view captured at
 * construction. Error code 0 shows a success message. Any other code shows one fixed error message
 * from resources, whatever the code is. Parse failures are only logged.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.model.BaseReply;

public class SetRoomVisibilityListener implements Emitter.Listener {

    private final static String debugTag = SetRoomVisibilityListener.class.getName();

    private Activity activity;
    private View baseView;

    public SetRoomVisibilityListener(Activity activity, BaseViewable baseViewable) {
        this.activity = activity;
        // Read once, so a later change to BaseViewable's view is not followed.
        this.baseView = baseViewable.getBaseView();
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        // The cast happens before the try, so a wrong or missing argument throws to the caller
        // rather than reaching the log.
        JSONObject oj = (JSONObject) objects[0];

        try {
            BaseReply reply = gson.fromJson(oj.toString(), BaseReply.class);
            // Only the exact value 0 counts as success; negative codes go to the error branch too.
            if(reply.getError() == 0){
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.OK)
                        .text(activity.getString(R.string.set_room_visibility))
                        .view(baseView)
                        .build()
                        .showSnackBar(baseView);
            } else {
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.ERROR)
                        .text(activity.getString(R.string.set_room_visibility_error))
                        .view(baseView)
                        .build()
                        .showSnackBar(baseView);
            }

        } catch (Exception e) {
            Log.e(debugTag, "Error get message", e);
        }
    }

}
