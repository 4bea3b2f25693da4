/*
 * Handles the socket reply that reports a private room's visibility. On error 0 with result 2, the
 * settings fragment is told to show its allow-access control, and any other result does nothing. A
 * nonzero error shows a fixed visibility error snackbar.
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
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.SettingPrivateRoomFragment;
import sk.evlenex.sellevia.roomcore.model.BaseReply;

public class GetRoomVisibilityListener implements Emitter.Listener {

    private static final String debugTag = SetRoomVisibilityListener.class.getName();

    private Activity activity;
    private View baseView;
    private SettingPrivateRoomFragment fragment;

    public GetRoomVisibilityListener(Activity activity, SettingPrivateRoomFragment fragment, BaseViewable baseViewable){

        this.activity = activity;
        // The base view is read once, at construction, so every later reply shows its snackbar on
        // that same view.
        this.baseView = baseViewable.getBaseView();
        this.fragment = fragment;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject jsonObject = (JSONObject) args[0];
        BaseReply roomChangeVisibilityBaseReply;

        try {
            // Parsed as the generic BaseReply, so only the error code and the numeric result are
            // read.
            roomChangeVisibilityBaseReply = gson.fromJson(jsonObject.toString(), BaseReply.class);
            if(roomChangeVisibilityBaseReply.getError() == 0){

                if(roomChangeVisibilityBaseReply.getResult() == 2){
                    fragment.showAllowAcces();
                }
            }else {

                // The text is fixed and does not depend on the error code. It is shown from the
                // socket thread.
                SnackBarReply.newSnackBarReply().activity(activity).color(SnackBarReply.ColorSnackBarReply.ERROR).text(activity.getString(R.string.set_room_visibility_error)).view(baseView).build().showSnackBar(baseView);
            }
        }catch(Exception e){
            Log.e(debugTag, "Error get message", e);
        }

    }
}
