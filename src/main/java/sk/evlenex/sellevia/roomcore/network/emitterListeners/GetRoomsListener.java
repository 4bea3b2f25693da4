/*
 * Handles the socket reply with the room list. A new thread parses it and, on error 0, stores the
 * result and passes it to the root fragment. Then, whatever the outcome, if the fragment still has
 * an activity, the UI thread prepares the list, swaps the loader for the recycler view and enables
 * search.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsRootFragment;
import sk.evlenex.sellevia.roomcore.model.Rooms;
import sk.evlenex.sellevia.roomcore.model.RoomsEmit;

public class GetRoomsListener implements Emitter.Listener {
    private static final String debugTag = GetRoomsListener.class.getName();

    private ChatRoomsRootFragment chatRoomsRootFragment;
    /**
     * Holds the last room list that came with error 0. A failed or erroneous reply leaves the
     * earlier value in place.
     */
    private Rooms rooms;

    public GetRoomsListener(ChatRoomsRootFragment chatRoomsRootFragment){
        this.chatRoomsRootFragment = chatRoomsRootFragment;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        // Parsing runs on a fresh thread, so call returns to the socket emitter at once.
        new Thread(() -> {
            try {
                RoomsEmit roomsEmit;
                roomsEmit = gson.fromJson(data.toString(), RoomsEmit.class);
                if(roomsEmit.getError() == 0){

                    this.rooms = roomsEmit.getResult();
                    chatRoomsRootFragment.setRooms(rooms);
                }
            } catch (Exception e) {
                Log.e(debugTag, "error get rooms", e);
            }
            // Runs after the try even when parsing failed, so the loader is hidden even when no
            // new rooms arrived. The null checks skip the UI step for a detached fragment.
            Activity activity = chatRoomsRootFragment != null ? chatRoomsRootFragment.getActivity() : null;
            if(activity != null) {
                activity.runOnUiThread(() -> {
                    try {
                        // prepareList runs before the views are toggled. A failure at any step is
                        // logged and the remaining steps are skipped.
                        chatRoomsRootFragment.prepareList();
                        chatRoomsRootFragment.getBaseView().findViewById(R.id.loaderChatRoomActivityLayout).setVisibility(View.GONE);
                        chatRoomsRootFragment.getBaseView().findViewById(R.id.rooms_recycler_view).setVisibility(View.VISIBLE);
                        chatRoomsRootFragment.enableSearchBtn();
                    } catch (Exception e) {
                        Log.e(debugTag, "prepare pager", e);
                    }
                });

            }
        }).start();
    }


}
