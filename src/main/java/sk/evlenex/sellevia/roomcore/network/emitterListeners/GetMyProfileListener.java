/*
 * Handles the socket reply with the user's own profile. Gson parses the JSON on the calling
 * thread. A new thread then checks for error 0 and, when the group list contains 9, switches the
 * SystemGroupHandler to moderator mode.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.fragments.SystemGroupHandler;
import sk.evlenex.sellevia.roomcore.model.MyProfileEmit;

public class GetMyProfileListener implements Emitter.Listener {
    private String debugTag = GetMyProfileListener.class.getName();

    private Activity nawDraverActivity;
    SystemGroupHandler systemGroupHandler;
    public GetMyProfileListener(final Activity nawDraverActivity, SystemGroupHandler systemGroupHandler){
        this.nawDraverActivity = nawDraverActivity;
        this.systemGroupHandler = systemGroupHandler;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];


        try {
            MyProfileEmit profileEmit = gson.fromJson(data.toString(), MyProfileEmit.class);
            // Parse failures are caught by the outer try. Failures inside the thread, such as a
            // null result or a null group array, are caught and logged there.
            new Thread(() -> {

                try {

                        if (profileEmit.getError() == 0) {

                            if (contains(profileEmit.getResult().getGroups(),9)) {
                                systemGroupHandler.setModeratorGroup();

                            }
                        }

                } catch (Exception e) {
                    Log.e(debugTag, "my profil", e);
                }
            }).start();
        } catch (Exception e) {
            Log.e(debugTag, "call my profil", e);
        }
    }

    /**
     * A linear scan that returns at the first match and returns false for an empty array. A null
     * array throws, which the caller's catch logs.
     */
    public static boolean contains(final int[] array, final int v) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == v) {
                return true;
            }
        return false;
    }



}
