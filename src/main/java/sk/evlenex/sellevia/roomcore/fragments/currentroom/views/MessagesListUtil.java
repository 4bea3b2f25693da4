/*
 * Decides when the message RecyclerView follows new messages to the bottom and when the
 * new-messages button and counter are used instead. Each method reads the last completely visible
 * item and compares it with the adapter count, using a margin of three or two items.
 * checkScrollIsBottom is told whether a new message caused the check. scrollerCheckScrollIsBottom
 * hides the button or requests more messages near the end, and hookViewToBottomForKeyboard
 * re-scrolls after a delay. The view model holds the shared flow state, LOCK while pinned to the
 * bottom and SCROLL after an unseen message, plus the new-message count.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.views;

import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.roomcore.adapter.MessageAdapter;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatController;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRepository;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.util.WrapContentLinearLayoutManager;

import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageFlowState.LOCK;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageFlowState.SCROLL;
import static sk.evlenex.sellevia.roomcore.fragments.currentroom.states.AnnotationMessageLoadState.LOAD_LOCAL_HISTORY;

public class MessagesListUtil {
    CrashEventTracker crashEventTracker;

    public MessagesListUtil(CrashEventTracker crashEventTracker) {
        this.crashEventTracker = crashEventTracker;
    }

    public void checkScrollIsBottom(boolean fromNewMessage, MessageAdapter adapter, RecyclerView messagesRV, CurrentRoomViewModel viewModel, CurrentChatController controller) {
        // Stays 0 if the view is not ready, the adapter is empty or the lookup throws; a throw is
        // reported to the crash tracker together with the adapter size.
        int lastCompletlyVisibleMesssageItem = 0;
        int count = adapter.getItemCount();
        if (messagesRV != null && messagesRV.getLayoutManager() != null && messagesRV.getLayoutParams() != null && adapter.getItemCount() > 0) {
            try {
                lastCompletlyVisibleMesssageItem = getLastCompletlyVisibleMesssageItem(messagesRV);
            }catch (Exception exception){
                crashEventTracker.sendEvent("checkScrollIsBottom " + fromNewMessage + " sk.evlenex.sellevia.roomcore.adapter size "+count, 0);
            }
        }

        // Within three items of the end counts as at the bottom: with 10 items, a last visible
        // position of 7 follows to the bottom and 6 does not. Following also needs the user card
        // check and auto scroll to be enabled.
        if ((lastCompletlyVisibleMesssageItem >= count - 3) && controller.userCardVisibility() && controller.enabledAutoScroll()) {
            controller.clearCurrentUserCard();
            scrollToBottom(messagesRV,adapter);
            if (controller.getNewMessagesBtnVisibility()&& viewModel.getMessageLoadState() != LOAD_LOCAL_HISTORY) {
                controller.setNewMessagesBtnVisibility(false);
            }

            viewModel.setMessageFlowState(LOCK);
            viewModel.setCountNewMessages(0);

        }else if (fromNewMessage && viewModel.getMessageLoadState() != LOAD_LOCAL_HISTORY){
            // A new message away from the bottom raises the unread count and either updates the
            // shown new-messages button or lets the controller show it; nothing happens while
            // local history is loading.
            viewModel.setCountNewMessages(viewModel.getCountNewMessages()+1);
            if (controller.getNewMessagesBtnVisibility()) {
                controller.createNewScrollBottoomListener(count);
            }else {
                controller.onNewMessageEvent(messagesRV, count);
            }
            viewModel.setMessageFlowState(SCROLL);
        }

    }
    public void scrollToBottom(RecyclerView messagesRV, MessageAdapter adapter){
        messagesRV.scrollToPosition(adapter.getItemCount()-1);
    }
    /**
     * Returns 0 without a layout manager; the cast requires a WrapContentLinearLayoutManager, and
     * RecyclerView reports -1 when no item is fully visible.
     */
    public int getLastCompletlyVisibleMesssageItem(RecyclerView messagesRV) {
        int lastVisibleMessage = 0;
        if (messagesRV.getLayoutManager() != null) {
            var layoutManager = (WrapContentLinearLayoutManager) messagesRV.getLayoutManager();
            lastVisibleMessage = layoutManager.findLastCompletelyVisibleItemPosition();
        }
        return lastVisibleMessage;
    }
    public boolean hookViewToBottomForKeyboard(MessageAdapter adapter, RecyclerView messagesRV,  CurrentRoomViewModel viewModel) {
        boolean isScrollAtBottom = false;

        // Uses a two-item margin and scrolls after 400 ms to the last index of the filtered list,
        // not the adapter count.
        if (getLastCompletlyVisibleMesssageItem(messagesRV) >= adapter.getItemCount() - 2) {
            messagesRV.postDelayed(() -> messagesRV.scrollToPosition(viewModel.getMessagesFiltredList().size() - 1), 400);
        }

        return isScrollAtBottom;
    }

    public void scrollerCheckScrollIsBottom(MessageAdapter adapter, CurrentRoomViewModel viewModel, RecyclerView messagesRV, CurrentChatController controller, CurrentChatRepository repository) {
        int lastCompletlyVisibleMesssageItem = getLastCompletlyVisibleMesssageItem(messagesRV);
        // The margin here is two items: with 20 items, position 18 or later counts as at the
        // bottom.
        int count = adapter.getItemCount()-2;

        if ((lastCompletlyVisibleMesssageItem >= count) && controller.getNewMessagesBtnVisibility() && viewModel.getMessageLoadState() != LOAD_LOCAL_HISTORY) {
            controller.setNewMessagesBtnVisibility(false);
        }
        // Reaching the end while local history is loading and isLoadMessages is true asks the
        // repository to fire new messages.
        if (lastCompletlyVisibleMesssageItem >= count
                && viewModel.getMessageLoadState() == LOAD_LOCAL_HISTORY
                && viewModel.isLoadMessages()) {
            repository.fireNewMessages();
        }
    }
}
