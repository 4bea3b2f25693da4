/*
 * Contract a chat view implements so callers can read and set scroll, new-message button and user
 * card state, and report new messages.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import androidx.recyclerview.widget.RecyclerView;

public interface CurrentChatController {
    void createNewScrollBottoomListener(int scroll);

    boolean getNewMessagesBtnVisibility();

    void setNewMessagesBtnVisibility(boolean flag);

    boolean enabledAutoScroll();

    void onNewMessageEvent(RecyclerView recyclerView, int totalItemCount);

    boolean userCardVisibility();

    void clearCurrentUserCard();
}
