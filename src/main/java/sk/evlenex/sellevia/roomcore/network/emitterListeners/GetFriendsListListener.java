/*
 * Passes the friends list from the server to an AddActionIvnoker. The reply is parsed into a
 * UsersEmit on the calling thread. Then, on the UI thread, a non-null result is handed to addUser,
 * and a null result is skipped.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.fragments.settingPrivateRoom.AddActionIvnoker;
import sk.evlenex.sellevia.roomcore.model.UsersEmit;

public class GetFriendsListListener implements Emitter.Listener {

    private AddActionIvnoker addActionIvnoker;
    private Activity activity;

    public GetFriendsListListener(Activity activity, AddActionIvnoker addActionIvnoker){
        this.addActionIvnoker = addActionIvnoker;
        this.activity = activity;
    }


    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        // There is no try here, so a cast or parse error propagates out of call.
        final UsersEmit users = gson.fromJson(data.toString(), UsersEmit.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (users.getResult() != null){
                   // The raw ArrayList cast throws if the result is some other List type.
                   addActionIvnoker.addUser((ArrayList) users.getResult());
                }
            }
        });
    }
}
