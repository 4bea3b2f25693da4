/*
 * Sorts Message objects oldest first by getCreateTimeStamp(). For timestamps 5 and 9 the result is
 * negative, so 5 goes first.
 */
package sk.evlenex.sellevia.roomcore.comparators;

import com.google.common.primitives.Ints;

import java.util.Comparator;

import sk.evlenex.sellevia.roomcore.model.Message;

public class MessageByTimeAsc implements Comparator<Message> {
    @Override
    public int compare(Message message, Message message2) {
        return Ints.compare(message.getCreateTimeStamp(), message2.getCreateTimeStamp());
    }
}
