/*
 * Fills the blocked-users adapter from the server's user-list reply. The first argument is parsed
 * into a UsersEmit, then a new thread does the work. On error 0 it adds the result list to the
 * BlockedUsersAdapter. Otherwise it shows an error snackbar whose text comes from
 * GeneratorErrorCodesForCreateRoom.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.adapter.BlockedUsersAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.GeneratorErrorCodesForCreateRoom;
import sk.evlenex.sellevia.roomcore.model.UsersEmit;

public class GetBlockedUsersListener implements Emitter.Listener {

    private static final String debugTag = GetUsersWithAccessToRoomListener.class.getName();
    private BlockedUsersAdapter blockedUsersAdapter;
    private Activity activity;
    /**
     * The BaseViewable itself is kept, so the base view is looked up each time an error snackbar
     * is built.
     */
    private BaseViewable baseViewable;

    public GetBlockedUsersListener(BlockedUsersAdapter blockedUsersAdapter, Activity activity, BaseViewable baseViewable){
        this.blockedUsersAdapter = blockedUsersAdapter;
        this.activity = activity;
        this.baseViewable = baseViewable;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        try{
            UsersEmit usersEmit = gson.fromJson(data.toString(), UsersEmit.class);

            // call returns right after starting this thread. Errors inside it are logged by the
            // inner catch and never reach the outer one.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (usersEmit.getError() == 0){
                            // On success no snackbar is shown; the list only goes to the adapter.
                            blockedUsersAdapter.addList(usersEmit.getResult());
                        } else {
                            SnackBarReply.newSnackBarReply().activity(activity)
                                    .color(SnackBarReply.ColorSnackBarReply.ERROR)
                                    .text(GeneratorErrorCodesForCreateRoom.getErrorCodeText(usersEmit.getError(), activity))
                                    .view(baseViewable.getBaseView()).build().showSnackBar(baseViewable.getBaseView());
                        }
                    } catch (Exception e){
                        Log.e(debugTag, "add room", e);
                    }
                }
            });
            thread.start();


        } catch (Exception e){
            // Only parse or thread-start failures land here. The cast above is outside the try.
            Log.e(debugTag, "call get blocked user", e);

        }

    }
}
