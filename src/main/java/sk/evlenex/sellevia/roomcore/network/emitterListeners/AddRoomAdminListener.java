/*
 * Reports the result of adding a sub-admin to a room as a snackbar. The reply JSON from the first
 * argument becomes a BaseReply. Error 0 shows the sub-admin success string in OK colour. Any other
 * code is mapped to text by GeneratorErrorCodesForCreateRoom and shown in ERROR colour.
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
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.AdminsRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.GeneratorErrorCodesForCreateRoom;
import sk.evlenex.sellevia.roomcore.model.BaseReply;

public class AddRoomAdminListener implements Emitter.Listener {

    private static final String debugTag = AddRoomAdminListener.class.getName();
    private AdminsRoomFragment adminsRoomFragment;
    private View baseView;
    private Activity activity;

    public AddRoomAdminListener(Activity activity, BaseViewable baseViewable){
        this.activity = activity;
        // The view is taken from the BaseViewable when the listener is built, not on each call.
        this.baseView = baseViewable.getBaseView();
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        // Cast before the try: a first argument that is not a JSONObject escapes call uncaught.
        JSONObject data = (JSONObject) args[0];
        try{

            BaseReply baseReply = gson.fromJson(data.toString(), BaseReply.class);
            // The error field alone decides the branch. No other part of the reply is read.
            if (baseReply.getError() == 0){
                SnackBarReply.newSnackBarReply().activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.OK)
                        .text(activity.getString(R.string.add_subadmin_to_room_success))
                        .view(baseView).build().showSnackBar(baseView);
            } else {
                SnackBarReply.newSnackBarReply().activity(activity)
                        .color(SnackBarReply.ColorSnackBarReply.ERROR)
                        .text(GeneratorErrorCodesForCreateRoom.getErrorCodeText(baseReply.getError(), activity))
                        .view(baseView).build().showSnackBar(baseView);
            }
        } catch (Exception e){
            // Failures while parsing or building the snackbar end here and only produce a log
            // entry.
            Log.e(debugTag, "Error get message", e);

        }
    }
}
