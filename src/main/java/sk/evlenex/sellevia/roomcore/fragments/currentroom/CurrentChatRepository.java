/*
 * One-method contract through which callers ask the implementer to fire new messages.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

public interface CurrentChatRepository {
    void fireNewMessages();
}
