/*
 * Delivers a ban warning from the server to the current room's view model. The JSON in the first
 * argument becomes a BanWarning and is handed to the warning-ban holder with postValue.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.error.ErrorShower;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.model.BanWarning;

public class BanWarningListener implements Emitter.Listener {

    private static final String debugTag = MessageListener.class.getName();

    private CurrentChatRoomFragment currentChatRoomFragment;

    private CurrentRoomViewModel viewModel;

    public BanWarningListener (CurrentRoomViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        // This cast is not covered by the try below.
        JSONObject data = (JSONObject) args[0];
        try{
            BanWarning banWarning = gson.fromJson(data.toString(), BanWarning.class);
            // postValue passes the value on from the socket thread, and observers are not called
            // here directly.
            viewModel.getWarningBanInfo().postValue(banWarning);
        } catch (Exception e){
            // A failed parse posts nothing, and the last warning stays in place.
            Log.e(debugTag, "Error get message", e);
            new ErrorShower();

        }
    }
}
