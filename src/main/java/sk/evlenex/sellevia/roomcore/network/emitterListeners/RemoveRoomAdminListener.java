/*
 * Reports the result of removing a room admin with a snackbar on the base view. A reply code of 0
 * shows a success-coloured resource message. Any other code shows an error-coloured message whose
 * text GeneratorErrorCodesForCreateRoom builds from that code. Parsing or display exceptions are
 * logged and swallowed.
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

public class RemoveRoomAdminListener implements Emitter.Listener {

    private final static String debugTag = RemoveRoomAdminListener.class.getName();

    private Activity activity;
    private View baseView;

    public RemoveRoomAdminListener(Activity activity, BaseViewable baseViewable) {
        this.activity = activity;
        // Stored once at construction, so the snackbar stays on this view even if BaseViewable
        // later returns a different one.
        this.baseView = baseViewable.getBaseView();
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        // The cast is done before the try, so a missing or wrongly typed first argument throws out
        // of call unlogged.
        JSONObject oj = (JSONObject) objects[0];

        try {
            BaseReply reply = gson.fromJson(oj.toString(), BaseReply.class);
            if(reply.getError() == 0){
                SnackBarReply.newSnackBarReply()
                        .activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.OK)
                        .text(activity.getString(R.string.remove_admin_success))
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
