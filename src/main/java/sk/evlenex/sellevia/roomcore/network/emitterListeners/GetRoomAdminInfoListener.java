/*
 * Handles the socket reply that says whether the current user administers the open private room.
 * On error 0 the root fragment prepares the private-room menu for each role flag that is set. On
 * an error, a snackbar with text from GeneratorErrorCodesForCreateRoom is shown from a new thread.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.GeneratorErrorCodesForCreateRoom;
import sk.evlenex.sellevia.roomcore.model.AdminState;
import sk.evlenex.sellevia.roomcore.model.RoomAdminInfoEmit;

public class GetRoomAdminInfoListener implements Emitter.Listener {
    private static final String debugTag = GetRoomAdminInfoListener.class.getName();


    private CurrentChatRootFragment currentChatRootFragment;
    private BaseViewable baseViewable;


    public GetRoomAdminInfoListener(CurrentChatRootFragment currentChatRootFragment, BaseViewable baseViewable){
        this.currentChatRootFragment = currentChatRootFragment;
        this.baseViewable = baseViewable;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        RoomAdminInfoEmit reply;

        try {
            reply = gson.fromJson(data.toString(), RoomAdminInfoEmit.class);
            if(reply.getError() == 0){
                // The two flags are checked independently. If both are true,
                // prepareMenuForPrivateRoom runs twice, Admin first and then SubAdmin. If neither
                // is true, the menu is left unchanged.
                if(reply.getResult().isAdmin()){
                    currentChatRootFragment.prepareMenuForPrivateRoom(AdminState.Admin);
                }

                if(reply.getResult().isSubAdmin()){
                    currentChatRootFragment.prepareMenuForPrivateRoom(AdminState.SubAdmin);
                }

            }else {
                // The snackbar work has its own catch, so its failures are logged inside the
                // thread and never reach the outer catch.
                new Thread(() -> {

                    try {

                        // The activity and the base view are read when the thread runs, not when
                        // the reply arrived. A detached fragment gives a null activity at that
                        // point.
                        SnackBarReply.newSnackBarReply().activity(currentChatRootFragment.getActivity()).color(SnackBarReply.ColorSnackBarReply.ERROR).text(GeneratorErrorCodesForCreateRoom.getErrorCodeText(reply.getError(), currentChatRootFragment.getActivity())).view(baseViewable.getBaseView()).build().showSnackBar(baseViewable.getBaseView());

                    } catch (Exception e) {
                        Log.e(debugTag, "add room", e);
                    }
                }).start();
            }
        }catch(Exception e){
            Log.e(debugTag, "Error get Messages", e);
        }
    }
}
