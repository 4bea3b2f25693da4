/*
 * Holds the chat messages of the current room in a main list and a separate buffer. Callers add
 * messages directly or stage them in the buffer. getConcatBufferListWithChatMessageList then moves
 * the buffer into the main list, empties the buffer and re-sorts by time. Both getters return the
 * live internal list rather than a copy.
 */
package sk.evlenex.sellevia.roomcore.handler;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sk.evlenex.sellevia.roomcore.comparators.ChatMessageByTime;
import sk.evlenex.sellevia.roomcore.model.ChatMessage;
import sk.evlenex.sellevia.roomcore.predicates.IDChatMessagePredicate;

public class HandlerCurrentRoom {

    private List<ChatMessage> chatMessageList;
    private List<ChatMessage> chatMessageListBuffer;

    public HandlerCurrentRoom() {
        chatMessageList = new ArrayList<ChatMessage>();
        chatMessageListBuffer = new ArrayList<ChatMessage>();
    }

    public List<ChatMessage> getChatMessageList() {
        return chatMessageList;
    }

    public void addChatMessage(ChatMessage msg) {
        chatMessageList.add(msg);
    }


    public void addChatMessageToBuffer(ChatMessage msg){
        chatMessageListBuffer.add(msg);
    }

    /**
     * Appends the buffer but neither clears nor sorts it, so a later call to
     * getConcatBufferListWithChatMessageList adds the same messages a second time.
     */
    public void addBufferListToMessageList(){
        for(ChatMessage message: chatMessageListBuffer){
            chatMessageList.add(message);
        }
    }

    public void sortChatListByTime() {
        // Sorts in place with ChatMessageByTime, so every earlier reference to the list sees the
        // new order.
        Collections.sort(chatMessageList, new ChatMessageByTime());
    }

    public ChatMessage findMessageById(ChatMessage msg){
        // Uses Guava tryFind to return the first list element whose id matches msg.getId(), so msg
        // must not be null.
        Optional<ChatMessage> result = Iterables.tryFind(chatMessageList, new IDChatMessagePredicate(msg.getId()));

        if(result.isPresent()){
            return result.get();
        }
        else{
            // A missing id yields a fresh empty ChatMessage, never null, so callers must tell "not
            // found" apart by its contents.
            return new ChatMessage();
        }
    }


    public List<ChatMessage> getConcatBufferListWithChatMessageList(){

        // The merge must run before the clear. Clearing first would drop the buffered messages.
        chatMessageList.addAll(chatMessageListBuffer);
        //Bufferlist clear after concat
        chatMessageListBuffer.clear();
        //Sort by time
        sortChatListByTime();

        return chatMessageList;
    }

}
