/*
 * Handles the socket reply with a profile for the user card. On error 0 it fills the card's photo,
 * basic content and state on the UI thread. A nonzero error does nothing, and a parse failure is
 * only logged.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.error.ErrorShower;
import sk.evlenex.sellevia.roomcore.fragments.user.UserCardFragment;
import sk.evlenex.sellevia.roomcore.model.MyProfileEmit;

public class GetProfileListener implements Emitter.Listener {
    private static final String debugTag = GetProfileListener.class.getName();


    private UserCardFragment userCardFragment;
    public GetProfileListener(UserCardFragment userCardFragment){
        this.userCardFragment = userCardFragment;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];

        try {

            MyProfileEmit reply = gson.fromJson(data.toString(), MyProfileEmit.class);

            if(reply.getError() == 0){
                reply.getResult().getProfilePercentage();
                // getActivity returns null once the fragment is detached, which throws into the
                // catch and skips the update.
                userCardFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All three calls read the same parsed result, so the photo, content and
                        // state shown all come from one reply.
                        userCardFragment.loadUserPhoto(reply.getResult().getProfilePhotoUrl());
                        userCardFragment.setBasicContent(reply.getResult());
                        userCardFragment.setState(reply.getResult().getStatus());
                    }
                });
            }
        }catch(Exception e){
            Log.e(debugTag, "get profil", e);
            ErrorShower errorShower = new ErrorShower();
        }
    }



}
