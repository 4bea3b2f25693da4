/*
 * Handles the server reply to entering a room for the current chat root fragment. The reply
 * becomes an EnterRoomEmit, and nothing is done if the fragment is not added. Error 0 runs the
 * fragment's enterRoom on the UI thread. Other codes go to HandlerError with the reply's
 * blocked-until value so it can show a toast.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRootFragment;
import sk.evlenex.sellevia.roomcore.model.EnterRoomEmit;
import sk.evlenex.sellevia.roomcore.network.emitter.HandlerError;
import sk.evlenex.sellevia.roomcore.network.WebSocketStatus;

public class EnterRoomListener implements Emitter.Listener {
    private static final String debugTag = EnterRoomListener.class.getName();
    private CurrentChatRootFragment currentChatRootFragment;
    public EnterRoomListener(CurrentChatRootFragment currentChatRootFragment){
        this.currentChatRootFragment = currentChatRootFragment;
    }
    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        try {
            EnterRoomEmit enterRoomEmit = gson.fromJson(data.toString(), EnterRoomEmit.class);
            // getActivity returns null for a fragment that is not attached, so a reply arriving
            // after the fragment left is dropped here.
            if (this.currentChatRootFragment.isAdded()){
                if(enterRoomEmit.getError() == 0){
                    this.currentChatRootFragment.getActivity().runOnUiThread(() -> {
                        this.currentChatRootFragment.enterRoom(enterRoomEmit);
                    });
                } else {
                    // The boolean from handleError is not used. getData must be non-null here, or
                    // the catch below runs.
                    new HandlerError(this.currentChatRootFragment.getActivity())
                            .handleError(enterRoomEmit.getError(), enterRoomEmit.getData().getBlockedUntil());
                }
            }
        } catch (Exception e){
            Log.e(debugTag, "enterRoom", e);
            // Any exception, including a parse failure or missing data, reports
            // WebSocketStatus.EnterRoomFailed's code with an empty blocked value. This path skips
            // the isAdded check, and HandlerError returns false without a toast when getActivity
            // is null.
            new HandlerError(this.currentChatRootFragment.getActivity())
                    .handleError(WebSocketStatus.EnterRoomFailed.getCode(), "");
        }
    }
}
