/*
 * Turns each incoming room-message event into a Message and hands it to CurrentRoomViewModel,
 * unless throwNewMessage(true) has switched intake off. A reply whose error is not -1 is posted on
 * the EventBus as an ErrorEvent. Otherwise the timestamp is localized, an optional quoted message
 * is built, both pass through the UtilMessageComparator clean-up, the sender is registered with
 * the view model, and the message is then deleted or added depending on its status. Any exception
 * is logged, an ErrorShower is created and the view model is told to load messages.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.accounts.ErrorEvent;
import sk.evlenex.sellevia.roomcore.error.ErrorShower;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.model.ChatMessage;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.network.WebSocketStatus;
import sk.evlenex.sellevia.roomcore.util.UtilMessageComparator;

/**
 * Odpovedz z threadu k spravam z miestnosti
 */
public class MessageListener implements Emitter.Listener {

    private static final String debugTag = MessageListener.class.getName();
    private static final String timePattern = "HH:mm:ss";
    private static final String datePattern = "dd.MM. HH:mm";
    /**
     * The device's default zone is read when this instance is created, so a zone change afterwards
     * is not picked up by this listener.
     */
    private DateTimeZone timeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
    /**
     * While true, call discards every event without parsing it. It is set through throwNewMessage.
     */
    private boolean throwNewMessages = false;
    private CurrentRoomViewModel currentRoomViewModel;

    public MessageListener(CurrentRoomViewModel currentRoomViewModel) {
        this.currentRoomViewModel = currentRoomViewModel;

    }

    public void throwNewMessage(boolean throwMsg) {
        throwNewMessages = throwMsg;
    }

    @Override
    public void call(Object... objects) {

        if(!throwNewMessages) {
            Gson gson = new Gson();
            JSONObject oj = (JSONObject) objects[0];

            try {
                ChatMessage message = gson.fromJson(oj.toString(), ChatMessage.class);
                // Here -1 marks success, unlike the other listeners, which treat 0 as success.
                // Every other code is mapped through WebSocketStatus.findStatus and posted as an
                // error event.
                if (message.getError() != -1) {
                    EventBus.getDefault().post(new ErrorEvent(WebSocketStatus.findStatus(message.getError())));
                } else {
                    // getTime() is in seconds, so a value of 1500 becomes 1500000 ms before it is
                    // placed in the default zone.
                    DateTime timeFrom1970 = new DateTime(message.getTime() * 1000L, timeZone);

                    DateTimeFormatter format;
                    // Messages dated on the view model's today date show only hour, minute and
                    // second. Older ones also show day and month, with minutes as the finest unit.
                    format = currentRoomViewModel.getTodayDate().equals(timeFrom1970.toLocalDate()) ?
                            DateTimeFormat.forPattern(timePattern) : DateTimeFormat.forPattern(datePattern);


                    Message replay = null;
                    if (message.getRefMessage() != null) {
                        ChatMessage refMessage = message.getRefMessage();

                        Message.Builder replayBuilder = new Message.Builder(Message.TYPE_MESSAGE)
                                .message(refMessage.getRawText())
                                .time(refMessage.getTime())
                                .tag(refMessage.getTags() != null)
                                .sender(refMessage.getSender())
                                .id(refMessage.getId())
                                .status(refMessage.getStatus());

                        // The quoted message's sender may be null, so the username is set only
                        // when a sender exists. The main message's sender has no such guard, so a
                        // null there ends in the catch.
                        if (refMessage.getSender() != null) {
                            replayBuilder.username(refMessage.getSender().getNick());
                        }

                        replay = replayBuilder.build();

                        UtilMessageComparator.checkUrl(replay);
                        UtilMessageComparator.removeInvalidsTag(replay);
                    }

                    Message msg = new Message.Builder(Message.TYPE_MESSAGE)
                            .username(message.getSender().getNick())
                            .message(message.getRawText())
                            .time(message.getTime())
                            .time(format.print(timeFrom1970))
                            .tag(message.getTags() != null)
                            .sender(message.getSender())
                            .id(message.getId())
                            .replyTo(replay)
                            .build();

                    UtilMessageComparator.removeInvalidsTag(msg);
                    currentRoomViewModel.checkOwnerTag(msg);
                    msg.setMessage(msg.getMessage());
                    UtilMessageComparator.checkUrl(msg);
                    UtilMessageComparator.checkChatBot(msg);

                    // The sender is passed as a one-element list so the view model can register
                    // it. This runs before the status check, so a message that is then deleted
                    // still updates the user list, the dog filter and the super-user handling.
                    ChatUser chatUser = message.getSender();
                    List<ChatUser> users = new ArrayList<>();
                    users.add(chatUser);

                    currentRoomViewModel.onUsersLoaded(users);

                    if (currentRoomViewModel.getFilterOn()) {
                        currentRoomViewModel.setDogFilter();
                    }

                    if (UtilMessageComparator.isSuperUser(msg.getSender().getIdUser())) {
                        currentRoomViewModel.onSuperUserMessage(msg);
                    }

                    // Status arrives as text, and a non-numeric value throws NumberFormatException
                    // and lands in the catch. For example, "301" deletes the message by id and
                    // returns, while "300" is added.
                    int statusMsg = Integer.parseInt(message.getStatus());

                    if(statusMsg > 300){
                        currentRoomViewModel.delete(message.getId());
                        return;
                    }

                    currentRoomViewModel.addMessage(
                            msg,
                            true,
                            false,
                            1,
                            null,
                            null);
                }
            } catch (Exception e) {
                Log.e(debugTag, "Error get message", e);
                new ErrorShower();
                currentRoomViewModel.setLoadMessages(true);
            }
        }
    }

}
