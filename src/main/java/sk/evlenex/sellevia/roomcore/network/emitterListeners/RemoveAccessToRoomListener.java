/*
 * Shows the outcome of a remove-access-to-room request as a snackbar. Error code 0 gives a
 * success-coloured message from resources. Any other code gives an error-coloured message whose
 * text GeneratorErrorCodesForCreateRoom derives from that code and the activity. Parse failures
 * are only logged.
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
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.GeneratorErrorCodesForCreateRoom;
import sk.evlenex.sellevia.roomcore.model.BaseReply;

public class RemoveAccessToRoomListener implements Emitter.Listener {

    private final static String debugTag = RemoveAccessToRoomListener.class.getName();

    private Activity activity;
    private View baseView;

    public RemoveAccessToRoomListener(Activity activity, BaseViewable baseViewable) {
        this.activity = activity;
        // The base view is read once here, so the snackbar always targets the view BaseViewable
        // returned at construction, even if it later returns another.
        this.baseView = baseViewable.getBaseView();
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        // This cast is outside the try, so a missing or non-JSONObject argument throws to the
        // emitter instead of being logged.
        JSONObject oj = (JSONObject) objects[0];

        try {
            BaseReply reply = gson.fromJson(oj.toString(), BaseReply.class);
            if(reply.getError() == 0){
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.OK)
                        .text(activity.getString(R.string.remove_access_to_room_success))
                        .view(baseView)
                        .build()
                        .showSnackBar(baseView);
            } else {
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.ERROR)
                        .text(GeneratorErrorCodesForCreateRoom.getErrorCodeText(reply.getError(), activity))
                        .view(baseView)
                        .build()
                        .showSnackBar(baseView);
            }

        } catch (Exception e) {
            Log.e(debugTag, "Error get message", e);
        }
    }

}
