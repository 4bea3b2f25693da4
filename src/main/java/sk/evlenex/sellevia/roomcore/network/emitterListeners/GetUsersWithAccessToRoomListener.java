/*
 * Handles the server reply that lists users with access to a room. The JSON payload is mapped to
 * UsersEmit with Gson, and when the error code is 0 the result list goes to the AccessUsersAdapter
 * passed in. Any other code is turned into localized text by GeneratorErrorCodesForCreateRoom and
 * shown as an error snackbar, on a separate thread, on the view supplied by BaseViewable. Parse
 * failures are logged and otherwise ignored.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.adapter.AccessUsersAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.GeneratorErrorCodesForCreateRoom;
import sk.evlenex.sellevia.roomcore.model.UsersEmit;

/**
 * Odpovedz z threadu k zoznamu pouzivatelov ktori maju pristup do miestnosti
 */
public class GetUsersWithAccessToRoomListener implements Emitter.Listener {

    private static final String debugTag = GetUsersWithAccessToRoomListener.class.getName();

    private AccessUsersAdapter accessUsersAdapter;
    private Activity activity;
    private BaseViewable baseViewable;

    public GetUsersWithAccessToRoomListener(AccessUsersAdapter accessUsersAdapter, Activity activity, BaseViewable baseViewable) {
        this.accessUsersAdapter = accessUsersAdapter;
        this.activity = activity;
        this.baseViewable = baseViewable;
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        // The cast is outside the try, so an empty argument array or a payload that is not a
        // JSONObject throws out of call instead of being logged.
        JSONObject oj = (JSONObject) objects[0];

        try {
            UsersEmit users = gson.fromJson(oj.toString(), UsersEmit.class);
            if (users.getError() == 0) {
                accessUsersAdapter.addList(users.getResult());
            } else {
                // The snackbar is built on a new thread, so the outer catch cannot reach failures
                // there; they are logged here under their own message.
                new Thread(new Runnable() {
                    @Override
                    public void run(){
                    try {
                        SnackBarReply.newSnackBarReply()
                                .activity(activity)
                                .color(SnackBarReply.ColorSnackBarReply.ERROR)
                                .text(GeneratorErrorCodesForCreateRoom.getErrorCodeText(users.getError(), activity))
                                .view(baseViewable.getBaseView())
                                .build()
                                .showSnackBar(baseViewable.getBaseView());
                    } catch (Exception e) {
                            Log.e(debugTag, "get users With AccessTo Room", e);
                     }
                }
                }).start();
             }
        } catch (Exception e) {
            Log.e(debugTag, "call users With AccessTo Room", e);
        }
    }
}
