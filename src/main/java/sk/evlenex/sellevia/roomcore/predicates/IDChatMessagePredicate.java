/*
 * Guava predicate that accepts a ChatMessage whose id equals the string given to the constructor.
 */
package sk.evlenex.sellevia.roomcore.predicates;

import com.google.common.base.Predicate;

import sk.evlenex.sellevia.roomcore.model.ChatMessage;

public class IDChatMessagePredicate implements Predicate<ChatMessage> {

    private String idMessage;


    public IDChatMessagePredicate(String idMessage) {
        this.idMessage = idMessage;
    }

    @Override
    public boolean apply(ChatMessage room) {
        // A null idMessage makes this throw NullPointerException, while a message with a null id
        // simply does not match.
        return this.idMessage.equals(room.getId());
    }
}
