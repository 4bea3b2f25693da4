/*
 * Sorts ChatMessage objects ascending by getTime(), so the earliest message comes first, comparing
 * the int values with Ints.compare.
 */
package sk.evlenex.sellevia.roomcore.comparators;

import com.google.common.primitives.Ints;

import java.util.Comparator;

import sk.evlenex.sellevia.roomcore.model.ChatMessage;

public class ChatMessageByTime implements Comparator<ChatMessage> {
    @Override
    public int compare(ChatMessage c1, ChatMessage c2) {

        return Ints.compare(c1.getTime(), c2.getTime());
    }
}
