/*
 * Sorts Message objects newest first because the arguments are swapped. For timestamps 5 and 9 it
 * computes compare(9, 5), which is positive, so 9 goes first.
 */
package sk.evlenex.sellevia.roomcore.comparators;

import com.google.common.primitives.Ints;

import java.util.Comparator;

import sk.evlenex.sellevia.roomcore.model.Message;

public class MessageByTimeDesc implements Comparator<Message> {
    @Override
    public int compare(Message message, Message message2) {
        return Ints.compare(message2.getCreateTimeStamp(), message.getCreateTimeStamp());
    }
}
