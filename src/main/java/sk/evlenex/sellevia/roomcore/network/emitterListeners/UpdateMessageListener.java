/*
 * Applies an edit or deletion event to the open room. The payload is parsed as a ChatMessage. A
 * status of 300 or more deletes the message by id. Otherwise a replacement Message, with an
 * optional quoted message, is built, passed through UtilMessageComparator and sent to
 * updateMessage. Failures are logged and an ErrorShower is created.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.error.ErrorShower;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.model.ChatMessage;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.util.UtilMessageComparator;

/**
 * Odpovedz z threadu k zmazaniu / uprava spravy z miestnosti
 */
public class UpdateMessageListener implements Emitter.Listener {

    private static final String debugTag = MessageListener.class.getName();
    private CurrentRoomViewModel currentRoomViewModel;

    public UpdateMessageListener(CurrentRoomViewModel currentRoomViewModel) {
        this.currentRoomViewModel = currentRoomViewModel;
    }

    @Override
    public void call(Object... objects) {
        Gson gson = new Gson();
        JSONObject oj = (JSONObject) objects[0];

        try {
            ChatMessage updatedMessage = gson.fromJson(oj.toString(), ChatMessage.class);

            // Status is text, so a null or non-numeric value throws and ends in the catch. For
            // example, "300" deletes the message, while "299" is rebuilt and updated.
            int statusMsg = Integer.parseInt(updatedMessage.getStatus());
            if(statusMsg >= 300){
                currentRoomViewModel.delete(updatedMessage.getId());
                return;
            }

            Message replay = null;

            // The quoted message keeps its own time and status, and it gets a username only when
            // it has a sender.
            if (updatedMessage.getRefMessage() != null) {     // message has replay
                ChatMessage refMessage = updatedMessage.getRefMessage();

                Message.Builder replayBuilder = new Message.Builder(Message.TYPE_MESSAGE)
                        .message(refMessage.getRawText())
                        .time(refMessage.getTime())
                        .tag(refMessage.getTags() != null)
                        .sender(refMessage.getSender())
                        .id(refMessage.getId())
                        .status(refMessage.getStatus());

                if (refMessage.getSender() != null) {
                    replayBuilder.username(refMessage.getSender().getNick());
                }
                replay = replayBuilder.build();
                UtilMessageComparator.checkUrl(replay);
                UtilMessageComparator.removeInvalidsTag(replay);
            }

            // No time is set on the rebuilt message. Its tag flag comes from the view model's
            // isTag, whereas the new-message path uses whether tags are present.
            Message msg = new Message.Builder(Message.TYPE_MESSAGE)
                    .username(updatedMessage.getSender().getNick())
                    .message(updatedMessage.getRawText())
                    .tag(currentRoomViewModel.isTag(updatedMessage))
                    .sender(updatedMessage.getSender())
                    .replyTo(replay)
                    .id(updatedMessage.getId())
                    .build();
            // The clean-up runs in the same order as for new messages: invalid tags are removed
            // and the owner tag is checked, and only then do checkUrl and checkChatBot run.
            UtilMessageComparator.removeInvalidsTag(msg);
            currentRoomViewModel.checkOwnerTag(msg);
            UtilMessageComparator.checkUrl(msg);
            UtilMessageComparator.checkChatBot(msg);

            currentRoomViewModel.updateMessage(msg);

        } catch (Exception e) {
            Log.e(debugTag, "Error get message", e);
            new ErrorShower();
        }
    }

}
