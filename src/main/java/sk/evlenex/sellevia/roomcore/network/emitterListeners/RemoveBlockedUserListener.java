/*
 * Reports the result of removing a blocked user from a room with a snackbar. Error code 0 shows a
 * success-coloured resource string. Every other code shows an error-coloured message whose text
 * GeneratorErrorCodesForCreateRoom looks up from the code. Exceptions during parsing or display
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

public class RemoveBlockedUserListener implements Emitter.Listener {

    private final static String debugTag = RemoveBlockedUserListener.class.getName();

    private Activity activity;
    private View baseView;

    public RemoveBlockedUserListener(Activity activity, BaseViewable baseViewable) {
        this.activity = activity;
        // The view is captured here once, so later changes to what BaseViewable returns do not
        // move the snackbar.
        this.baseView = baseViewable.getBaseView();
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        // Because the cast precedes the try, an empty argument array or a payload of another type
        // escapes call rather than being logged.
        JSONObject oj = (JSONObject) objects[0];

        try {
            BaseReply reply = gson.fromJson(oj.toString(), BaseReply.class);
            if(reply.getError() == 0){
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.OK)
                        .text(activity.getString(R.string.remove_blocked_to_room_success))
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
