/*
 * Handles a socket reply that carries a batch of chat messages. Gson parses the JSON, and a
 * nonzero error code is sent to the view model as an ErrorEvent. Otherwise a loader marker is
 * added first, and then each ChatMessage becomes a display Message with a formatted time and an
 * optional quoted message. Each Message passes through the UtilMessageComparator and view-model
 * tag checks. Unless the view model is locked, the sorted batch and its distinct senders go to the
 * view model, and reply id 12 takes its own path.
 */
package sk.evlenex.sellevia.roomcore.network.emitterListeners;

import android.util.Log;

import com.google.gson.Gson;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import sk.evlenex.sellevia.roomcore.accounts.ErrorEvent;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.model.ChatMessage;
import sk.evlenex.sellevia.roomcore.model.ChatMessagesEmit;
import sk.evlenex.sellevia.roomcore.model.ChatUser;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.network.WebSocketStatus;
import sk.evlenex.sellevia.roomcore.util.UtilMessageComparator;

public class GetMessagesListener implements Emitter.Listener {
    private static final String debugTag = GetMessagesListener.class.getName();

    /**
     * Used for messages not from today: day and month each followed by a dot, then hours and
     * minutes, with no year and no seconds.
     */
    private static final  String datePattern = "dd.MM. HH:mm";
    /**
     * Used for messages from today: only the clock time, including seconds.
     */
    private static final  String timePattern = "HH:mm:ss";

    /**
     * Every loader, list and state change this listener makes goes through this view model.
     */
    private CurrentRoomViewModel currentRoomViewModel;

    private  boolean throwMessages = false;


    public GetMessagesListener(CurrentRoomViewModel currentRoomViewModel){
        this.currentRoomViewModel = currentRoomViewModel;
    }

    @Override
    public void call(Object... args) {
        Gson gson = new Gson();
        // The cast and args[0] are read before the try block, so a missing argument or a
        // non-JSONObject payload throws out of call and is not logged.
        JSONObject data = (JSONObject) args[0];
        ChatMessagesEmit msgList;

        try {
            // A parse failure or a null field anywhere below lands in the final catch, which only
            // logs it, so any loader or items already added stay in place.
            msgList = gson.fromJson(data.toString(), ChatMessagesEmit.class);
            if(msgList.getError() != 0){
                currentRoomViewModel.errorEvent(new ErrorEvent(WebSocketStatus.findStatus(msgList.getError())));
            }else {

                // An empty batch adds TYPE_EMPTY when the stored list holds at most one entry and
                // TYPE_END otherwise. A non-empty batch adds TYPE_LOADER_NEXT when getCount() is 0
                // and TYPE_LOADER_COUNTER otherwise.
                if(msgList.getResult().values().size() == 0){
                    if(currentRoomViewModel.getMessagesOriginalList().size() <= 1){
                        currentRoomViewModel.addLoader(Message.TYPE_EMPTY);
                    }else {
                        currentRoomViewModel.addLoader(Message.TYPE_END);
                    }

                }else {
                    if(currentRoomViewModel.getCount() == 0){
                        currentRoomViewModel.addLoader(Message.TYPE_LOADER_NEXT);
                    }else {
                        currentRoomViewModel.addLoader(Message.TYPE_LOADER_COUNTER);
                    }
                }



                List<Message> temp = new ArrayList<>();
                // Filled in the map's iteration order, and sorted by time only after the loop.
                List<Message> original = new ArrayList<>();
                List<ChatUser> tempUsers = new ArrayList<>();


                for(ChatMessage collection : msgList.getResult().values()){

                    // Reply times are in seconds, so multiplying by 1000L gives milliseconds in
                    // long arithmetic. The device's default time zone decides both the shown clock
                    // time and which calendar day the message falls on.
                    DateTime newDateTime = new DateTime(collection.getTime() * 1000L, DateTimeZone.forTimeZone(TimeZone.getDefault()));

                    DateTimeFormatter fmt;
                    // Compared with the view model's today date, which picks the short time-only
                    // pattern or the day-and-month pattern.
                    if(currentRoomViewModel.getTodayDate().equals(newDateTime.toLocalDate())){
                        fmt = DateTimeFormat.forPattern(timePattern);
                    }else {
                        fmt = DateTimeFormat.forPattern(datePattern);
                    }



                    Message refMessage = null;
                    Message msg;

                    // A quote is built only when a referenced message exists and its status string
                    // equals "200". Otherwise refMessage stays null and the message has no reply.
                    if(collection.getRefMessage() != null && "200".equals(collection.getRefMessage().getStatus())){

                        ChatMessage refMsg = collection.getRefMessage();

                        Message.Builder msgBuilder = new Message.Builder(Message.TYPE_MESSAGE)
                                .message(refMsg.getRawText())
                                .time(refMsg.getTime())
                                .tag(refMsg.getTags() != null)
                                .sender(refMsg.getSender())
                                .status(refMsg.getStatus())
                                .id(refMsg.getId());

                        // The referenced sender may be null, so the nick is set only when it is
                        // present.
                        if (refMsg.getSender() != null){
                            msgBuilder.username(refMsg.getSender().getNick());
                        }

                        refMessage = msgBuilder.build();


                        // A URL-check failure on the quote is only logged and the quote is kept.
                        // The same check on the main message below is not wrapped, so a failure
                        // there drops the whole batch through the outer catch.
                        try {
                            //over date v ref sprave
                            UtilMessageComparator.checkUrl(refMessage);
                        }catch (Exception E){
                            Log.d("re", "t");
                        }

                        UtilMessageComparator.removeInvalidsTag(refMessage);
                    }

                    // Unlike the quote, the tag flag here comes from the view model's isTag, not
                    // from whether tags are present.
                    msg = new Message.Builder(Message.TYPE_MESSAGE)
                            .username(collection.getSender().getNick())
                            .message(collection.getRawText())
                            .time(collection.getTime())
                            .time(fmt.print(newDateTime))
                            .tag(currentRoomViewModel.isTag(collection))
                            .sender(collection.getSender())
                            .replyTo(refMessage)
                            .id(collection.getId())
                            .build();

                    Log.d(debugTag, "chatRaw" + collection.getRawText());

                    //over date v samotnej sprave
                    UtilMessageComparator.removeInvalidsTag(msg);

                    // The steps run in this order on the same object: remove invalid tags, check
                    // the owner tag, check URLs, then check for a chat bot.
                    currentRoomViewModel.checkOwnerTag(msg);

                    msg.setMessage(msg.getMessage());


                    UtilMessageComparator.checkUrl(msg);

                    UtilMessageComparator.checkChatBot(msg);


                    original.add(msg);

                    ChatUser chatUser = collection.getSender();

                    // Uses ChatUser equality and keeps senders in the order they were first seen.
                    if(!tempUsers.contains(chatUser)){
                        tempUsers.add(chatUser);
                    }



                }

                // While the view model is locked, the converted batch is discarded, but the loader
                // marker added above remains.
                if(!currentRoomViewModel.isLock()){

                    // A non-empty reply with id 12 resets the same-message counter and saves with
                    // the flag true. Any other id saves with false. An empty batch only posts true
                    // to the refresh LiveData.
                    if(msgList.getResult().values().size() != 0 && msgList.getId() != 12) {

                        currentRoomViewModel.sortChatListByTimeAsc(original);
                        currentRoomViewModel.saveTempListToOriginalListMessages(original, false);
                        currentRoomViewModel.onUsersLoaded(tempUsers);

                    }else if(msgList.getResult().values().size() != 0 && msgList.getId() == 12) {

                        Log.d(debugTag, "fireLoadMessagesHistory run templist");

                        currentRoomViewModel.sortChatListByTimeAsc(original);

                        currentRoomViewModel.resetSameMessageCounter();
                        currentRoomViewModel.saveTempListToOriginalListMessages(original, true);
                        currentRoomViewModel.onUsersLoaded(tempUsers);


                    }else {
                        currentRoomViewModel.getRefreshChange().postValue(true);
                    }
                }
            }
        }catch(Exception e){
            Log.e(debugTag, "Error get Messages", e);
        }
    }
}
