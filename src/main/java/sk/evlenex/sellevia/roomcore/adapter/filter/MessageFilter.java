/*
 * Filters chat messages for a message adapter, using criteria passed as JSON text in the filter's
 * constraint. The constructor takes a snapshot of the source list and reads the signed-in user's
 * login. performFiltering decodes the constraint into a model UserFilter and then either copies
 * every message or keeps only matching ones: those the decoded filter accepts, the user's own
 * messages and replies to them. publishResults then replaces the adapter's filtered list,
 * refreshes it and calls its endFiltering hook.
 */
package sk.evlenex.sellevia.roomcore.adapter.filter;

import android.util.Log;
import android.widget.Filter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.roomcore.adapter.MessageAdapter;
import sk.evlenex.sellevia.roomcore.model.Message;
import sk.evlenex.sellevia.roomcore.model.SignedUser;

public class MessageFilter extends Filter {

    private MessageAdapter messageAdapter;
    /**
     * Copy of the messages given at construction, so later changes to the caller's list are not
     * seen here.
     */
    private final List<Message> originalList;
    private final List<Message> filteredList;
    private Gson gson = new Gson();
    /**
     * Login of the signed-in user, read once in the constructor; messages sent by this nick, or
     * replying to a message from it, pass the filter.
     */
    private String nick;

    private String debugTag = MessageFilter.class.getName();


    public MessageFilter(MessageAdapter messageAdapter, List<Message> originalList, List<Message> filteredList) {
        super();
        this.messageAdapter = messageAdapter;
        nick = SignedUser.getInstanceSignedUser().getLoginData().getLogin();
        this.originalList = new ArrayList<>(originalList);
        // The passed list is copied and then cleared, so it never contributes elements here.
        this.filteredList = new ArrayList<>(filteredList);
        this.filteredList.clear();
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        final FilterResults results = new FilterResults();
        // The constraint must be the JSON form of the model UserFilter; Gson deserializes it again
        // on each filtering pass.
        sk.evlenex.sellevia.roomcore.model.UserFilter dbFilter = gson.fromJson(String.valueOf(charSequence),
                sk.evlenex.sellevia.roomcore.model.UserFilter.class);

        // With the filter switched off, every original message is added in order.
        if (!dbFilter.isOnFilter()) {
            filteredList.addAll(originalList);
        }else {
            charSequence.toString().toLowerCase().trim();
            for (int i = 0; i < originalList.size(); i++) {
                final Message item = originalList.get(i);
                // the first message is always kept
                if (i == 0) {
                    filteredList.add(item);
                } else {
                    // After index 0, messages with no sender or with a sender lacking a nick are
                    // dropped, because the check below reads the nick.
                    if (item.getSender() == null){
                        Log.d(debugTag, i + "");
                        continue;
                    }
                    if (item.getSender().getNick() == null) {
                        continue;
                    }

                    // A message is kept when the decoded filter accepts it, when the user sent it,
                    // or when it replies to a message whose sender nick equals the user's login.
                    if (dbFilter.filterItem(item) ||  item.getSender().getNick().equals(nick) || (item.getReplyTo() != null && item.getReplyTo().getSender() != null && nick.equals(item.getReplyTo().getSender().getNick()))) {
                        filteredList.add(item);
                    }
                }
            }
        }
        // results.values is the same list instance that this filter adds to, not a copy.
        results.values = filteredList;
        results.count = filteredList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The adapter's list is cleared and refilled in place, then redrawn with
        // notifyDataSetChanged before endFiltering runs.
        if (filterResults.values != null) {
            messageAdapter.getMessagesFilterList().clear();
            messageAdapter.getMessagesFilterList().addAll((ArrayList)filterResults.values);
            messageAdapter.notifyDataSetChanged();
            messageAdapter.endFiltering();
        }
    }
}
