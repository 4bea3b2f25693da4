/*
 * Handles the server's reply to sending a chat message. Error 0 clears the input field and scrolls
 * the chat down on the UI thread. Any other code goes to handleError, which picks the most
 * specific fragment handler that the reply data allows. Exceptions from parsing or from the
 * handlers are logged and an ErrorShower is created.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.error.ErrorShower;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRoomFragment;
import sk.evlenex.sellevia.roomcore.model.BaseReply;
import sk.evlenex.sellevia.roomcore.model.ErrorMessagePayload;
import sk.evlenex.sellevia.verification.api.VerificationPhonePayload;

/**
 * Odpovedz z threadu k spravam z miestnosti
 */
public class SendMessageListener implements Emitter.Listener {

    private static final String debugTag = SendMessageListener.class.getName();
    private CurrentChatRoomFragment currentChatRoomFragment;

    public SendMessageListener(CurrentChatRoomFragment currentChatRoomFragment) {
        this.currentChatRoomFragment = currentChatRoomFragment;
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        JSONObject oj = (JSONObject) objects[0];
        try {
            BaseReply baseReply = gson.fromJson(oj.toString(), BaseReply.class);
            if (baseReply.getError() != 0) {
                handleError(gson,baseReply);
            } else {
                // The view changes are posted through runOnUiThread, so they run on the UI thread
                // whatever thread delivered the event.
                currentChatRoomFragment.getActivity().runOnUiThread(
                        () ->{
                            currentChatRoomFragment.clearTextFromInput();
                            currentChatRoomFragment.scrollToBottomWithDelay();
                        }
                );

            }
        } catch (Exception e) {
            Log.e(debugTag, "Error get message", e);
            new ErrorShower();
        }
    }

    private void handleError(Gson gson,BaseReply baseReply){
        // Code 427 carries a phone-verification payload, which is converted by a Gson
        // toJson/fromJson round trip. A null data object on this path throws, and the exception is
        // caught in call.
        if(baseReply.getError() == MessagesErrorCode.VerificationPhoneError){
                VerificationPhonePayload payload = gson.fromJson(
                        gson.toJson(baseReply.getData().getPayload()),
                        VerificationPhonePayload.class);
                currentChatRoomFragment
                        .handleErrorVerificationPayload(payload,baseReply.getData().getErr());
                return;
        }

        if(baseReply.getData() == null || baseReply.getData().getPayload() == null ) {
            currentChatRoomFragment.handleSendMessagError(baseReply.getError());
            return;
        }
        // If the payload does not convert to ErrorMessagePayload, the raw error code is passed
        // instead, so the fragment receives one of the two forms whenever this step is reached.
        try{
            ErrorMessagePayload msgPayload = gson.fromJson(
                    gson.toJson(baseReply.getData().getPayload()),
                    ErrorMessagePayload.class);
            currentChatRoomFragment.handleSendMessagError(msgPayload);
        }catch (Exception ex){
            currentChatRoomFragment.handleSendMessagError(baseReply.getError());
        }
    }
}
