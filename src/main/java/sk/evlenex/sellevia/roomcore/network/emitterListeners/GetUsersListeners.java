/*
 * Handles the socket reply with a room's users. On the UI thread it adds each user to the
 * fragment's adapter, filters the list and refreshes item decorations. In every case it then hides
 * the loading layer, stops the animation and marks users as loaded on the host activity.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.view.View;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.fragments.ShowUserFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.MenuActions;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.model.UsersEmit;

public class GetUsersListeners implements Emitter.Listener {
    private ShowUserFragment showUserFragment;

    public GetUsersListeners(ShowUserFragment showUserFragment){
        this.showUserFragment = showUserFragment;
    }
    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        JSONObject data = (JSONObject) args[0];
        UsersEmit usersEmit;
        // There is no try block, so a parse failure or a null activity throws out of call to the
        // socket emitter.
        usersEmit = gson.fromJson(data.toString(), UsersEmit.class);
        showUserFragment.getActivity().runOnUiThread(() -> {

            if(usersEmit.getResult() != null){
                for (User user :usersEmit.getResult()) {
                    showUserFragment.getUserAdapter().addItem(user);
                }
                showUserFragment.filterUser();
                showUserFragment.getUserRecyclerView().invalidateItemDecorations();
            }
            // Runs even when the result is null, so an empty reply still removes the loader. The
            // host activity must implement MenuActions, or the cast that follows throws.
            showUserFragment.getLoadingLayer().setVisibility(View.GONE);
            showUserFragment.getAnimationLoader().stop();
            ((MenuActions)showUserFragment.getActivity()).setLoadUser(true);
        });
    }
}
