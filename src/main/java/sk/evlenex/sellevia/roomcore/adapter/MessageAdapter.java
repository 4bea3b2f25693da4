/*
 * Binds the chat room's messages to a RecyclerView, reading rows from CurrentRoomViewModel's
 * filtered list. getItemViewType returns each message's type and onCreateViewHolder turns that
 * type into a layout. onBindViewHolder fills only plain messages and the filter counter row,
 * handing plain messages to the injected view setters. Filtering goes through MessageFilter, which
 * gets this adapter plus the original and filtered lists from the view model. endFiltering
 * forwards to the fragment, so setFragment must be called before it.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.adapter.filter.MessageFilter;
import sk.evlenex.sellevia.roomcore.adapter.viewholder.MessageViewholder;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.CurrentChatRoomFragment;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.model.CurrentRoomViewModel;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.ChatBotMessagesViewSetter;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.MessagesViewSetters;
import sk.evlenex.sellevia.roomcore.fragments.currentroom.views.ReplyMessagesSetter;
import sk.evlenex.sellevia.roomcore.fragments.user.SettableUserCardFragment;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.SpannableStringBuilderWrapper;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewholder> implements Filterable {

    private String debugTag = MessageAdapter.class.getName();

    private Context context;


    private Tagable tagable;
    private UserClickable userClickable;
    private CurrentChatRoomFragment fragment;
    private CurrentRoomViewModel currentRoomViewModel;
    private CrashEventTracker crashEventTracker;
    private String signedUserNick;
    private SettableUserCardFragment settableUserCardFragment;
    private GATracker gaTracker;
    private Bitmap bitmap;
    private MessagesViewSetters messagesViewSetters;
    private ReplyMessagesSetter replyMessagesSetter;
    private ChatBotMessagesViewSetter chatBotMessagesSetter;
    private LinkClickable linkClickable;


    public MessageAdapter(Context context, CurrentRoomViewModel currentRoomViewModel,
                          SettableUserCardFragment settableUserCardFragment, CrashEventTracker crashEventTracker, GATracker gaTracker,
                          MessagesViewSetters messagesViewSetters, ReplyMessagesSetter replyMessagesSetter, ChatBotMessagesViewSetter chatBotMessagesSetter,
                          LinkClickable linkClickable)
    {
        this.currentRoomViewModel = currentRoomViewModel;
        this.context = context;
        this.crashEventTracker = crashEventTracker;
        // The signed-in login is read once here and used for every later binding, so a login
        // change after construction is not picked up.
        this.signedUserNick = SignedUser.getInstanceSignedUser(context).getLoginData().getLogin();

        this.settableUserCardFragment = settableUserCardFragment;
        this.gaTracker = gaTracker;

        this.messagesViewSetters = messagesViewSetters;
        this.replyMessagesSetter = replyMessagesSetter;
        this.chatBotMessagesSetter = chatBotMessagesSetter;
        this.linkClickable = linkClickable;
    }

    public CurrentChatRoomFragment getFragment() {
        return fragment;
    }

    /**
     * The fragment, tagable and userClickable values are passed into each view holder when it is
     * created. Holders made before these setters run keep whatever values were set at that time.
     */
    public void setFragment(CurrentChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    public void setTagable(Tagable tagable) {
        this.tagable = tagable;
    }

    public void setUserClickable(UserClickable userClickable) {
        this.userClickable = userClickable;
    }

    public void endFiltering() {
        // Throws a NullPointerException if setFragment has not been called yet.
        fragment.setEndFiltering();
    }

    @NonNull
    @Override
    public MessageViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // type  0 - message  1 - log  4 - loading  5 - for next
        int layout = -1;

        switch(viewType) {
            case Message.TYPE_MESSAGE: {
                layout = R.layout.item_message;
                break;
            }
            case Message.TYPE_LOG: {
                layout = R.layout.item_log;
                break;
            }
            case Message.TYPE_LOADER: {
                layout = R.layout.item_loader;
                break;
            }
            case Message.TYPE_LOADER_NEXT: {
                layout = R.layout.item_loader_next;
                break;
            }
            case Message.TYPE_END: {
                layout = R.layout.item_loader_end;
                break;
            }
            case Message.TYPE_EMPTY: {
                layout = R.layout.item_loader_empty;
                break;
            }
            case Message.TYPE_LOADER_COUNTER: {
                layout = R.layout.item_loader_counter;
                break;
            }
            case Message.TYPE_MESSAGE_DELETE: {
                layout = R.layout.item_room_deleted;
                break;
            }
            case Message.TYPE_MESSAGE_ERROR: {
                // Error rows reuse the log layout; this includes null entries, which
                // getItemViewType maps to this type.
                layout = R.layout.item_log;
                break;
            }

            default: {
                layout = -1;
                break;
            }

        }

        // A type missing from the switch leaves layout at -1, which inflate cannot resolve, so
        // getItemViewType must return only the types listed above.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        // Every view type shares one holder class, which gets the listeners and fragment current
        // at this moment.
        MessageViewholder viewHolder = new MessageViewholder(listItem, tagable, userClickable,
                settableUserCardFragment, fragment);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewholder holder, int position) {
        Log.d(debugTag, "onBindViewHolder");
        Message currentMessage = null;

        try {
            // If the lookup fails, for example at a position beyond the filtered list, the error
            // goes to the crash tracker and currentMessage stays null. The row is then left as
            // created, with no binding.
            currentMessage = getMessagesFilterList().get(position);
        } catch (Exception e){
            crashEventTracker.sendException(new Throwable("Message sk.evlenex.sellevia.roomcore.adapter "+ e.getMessage()));
        }

        if(currentMessage != null &&  currentMessage.getType() == Message.TYPE_MESSAGE) {

            // Regular messages get body handling plus reply-to handling. Chat bot messages go only
            // through the chat bot setter and get no reply-to view.
            if(!currentMessage.isChatBotMessage()) {
                messagesViewSetters.handleMessage(holder, currentMessage, signedUserNick, context, linkClickable);
                replyMessagesSetter.handleReplyTo(currentMessage, holder, gaTracker, signedUserNick, context);
            } else {
                chatBotMessagesSetter.handleMessage(holder, currentMessage, signedUserNick, context, linkClickable);
            }

        }

        // The counter row puts the view model's count into its counter TextView, using a fixed
        // string built here.
        if(currentMessage != null && currentMessage.getType() == Message.TYPE_LOADER_COUNTER) {

            ((TextView)holder.getItemLoaderHolder().findViewById(R.id.counter)).setText("Posledných " + currentRoomViewModel.getCount() + " správ nevyhovuje filtru." );
        }

    }

    public SpannableStringBuilderWrapper makeRoundedBackgroundTag(Message message) {

        // Delegates to messagesViewSetters with a new empty wrapper and false for its boolean
        // argument, using the same signed-in nick as row binding.
        return messagesViewSetters.makeRoundedBackgroundTag(new SpannableStringBuilderWrapper(), message, false, signedUserNick, context);
    }

    public List<Message> getMessagesFilterList() {
        // Positions agree between binding, getItemCount and getItemViewType because all three
        // query this same view model list.
        return currentRoomViewModel.getMessagesFiltredList();
    }

    @Override
    public int getItemCount() {
        return currentRoomViewModel.getMessagesFiltredList().size();
    }

    @Override
    public int getItemViewType(int position) {

        Message m = currentRoomViewModel.getMessagesFiltredList().get(position);
        // A null entry gives TYPE_MESSAGE_ERROR, which gets the log layout and is skipped by
        // onBindViewHolder.
        if(m != null) {
            return m.getType();
        }
        return Message.TYPE_MESSAGE_ERROR;
    }

    @Override
    public Filter getFilter() {
        // A new MessageFilter is built on each call, holding the view model's current original and
        // filtered lists.
        return new MessageFilter(this, currentRoomViewModel.getMessagesOriginalList(),
                currentRoomViewModel.getMessagesFiltredList());
    }
}
