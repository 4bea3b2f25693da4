/*
 * Handles the socket reply that lists a room's admins. On error 0 it gives AdminsAdapter the main
 * admin first and then the sub-admin list. Otherwise it shows an error snackbar from a new thread,
 * with text that GeneratorErrorCodesForCreateRoom derives from the error code.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.roomcore.adapter.AdminsAdapter;
import sk.evlenex.sellevia.roomcore.common.BaseViewable;
import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.GeneratorErrorCodesForCreateRoom;
import sk.evlenex.sellevia.roomcore.model.AdminsEmit;

public class GetRoomAdminsListener implements Emitter.Listener {
    private static final String debugTag = GetRoomAdminsListener.class.getName();

    private AdminsAdapter adminsAdapter;
    private Activity activity;
    private BaseViewable baseViewable;

    public GetRoomAdminsListener(AdminsAdapter adminsAdapter, Activity activity, BaseViewable baseViewable){
        this.adminsAdapter = adminsAdapter;
        this.activity = activity;
        this.baseViewable = baseViewable;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        AdminsEmit admins;
        try {
            admins = gson.fromJson(data.toString(), AdminsEmit.class);
            if(admins.getError() == 0){
                // Called directly on the socket thread. The main admin is added before the
                // sub-admins, so the adapter receives it first.
                adminsAdapter.addMainAdmins(admins.getResult().getMainAdmin());
                adminsAdapter.addList(admins.getResult().getSubAdmins());
            }else {
                // The snackbar work has its own try, so errors while building or showing it are
                // logged there and not by the outer catch.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // admins is assigned only once, so it is effectively final, which the
                            // anonymous Runnable needs in order to capture it.
                            SnackBarReply.newSnackBarReply().activity(activity).color(SnackBarReply.ColorSnackBarReply.ERROR).text(GeneratorErrorCodesForCreateRoom.getErrorCodeText(admins.getError(), activity)).view(baseViewable.getBaseView()).build().showSnackBar(baseViewable.getBaseView());

                        } catch (Exception e) {
                            Log.e(debugTag, "get rooms listener", e);
                        }
                    }
                }).start();
            }
        }catch(Exception e){
            Log.e(debugTag, "call get rooms listener", e);
        }
    }




}
