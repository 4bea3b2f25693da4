/*
 * Filters the users shown by a users adapter, using criteria passed as JSON in the filter's
 * constraint. performFiltering decodes a model UserFilter from the constraint. It then keeps
 * either every user or just the users that filter accepts, taken from a snapshot made at
 * construction. publishResults copies the result into the adapter's filtered list and then runs
 * the adapter's refresh steps in a fixed order.
 */
package sk.evlenex.sellevia.roomcore.adapter.filter;

import android.widget.Filter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.roomcore.adapter.UsersAdapter;
import sk.evlenex.sellevia.roomcore.model.User;

public class UserFilter extends Filter {

    UsersAdapter usersAdapter;
    private final List<User> originalList;
    private final List<User> filteredList;
    private Gson gson = new Gson();
    private String debugTag = UserFilter.class.getName();

    public UserFilter(UsersAdapter usersAdapter, List<User> originalList) {
        super();
        this.usersAdapter = usersAdapter;
        // Snapshot of the users at construction; the filter does not see users added later.
        this.originalList = new ArrayList<>(originalList);
        this.filteredList = new ArrayList<>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        // Cleared at the start of each pass so results from an earlier constraint do not pile up.
        filteredList.clear();
        final FilterResults results = new FilterResults();
        sk.evlenex.sellevia.roomcore.model.UserFilter dbFilter = gson.fromJson(String.valueOf(charSequence),
                sk.evlenex.sellevia.roomcore.model.UserFilter.class);

        if (!dbFilter.isOnFilter()) {
            filteredList.addAll(originalList);
        }else {
            for (final User item : originalList) {
                if (dbFilter.filterItem(item)) {
                    filteredList.add(item);
                }
            }
        }

        // A copy is published, so publishResults works on a list that the next pass does not
        // change.
        results.values = new ArrayList<>(filteredList);
        results.count = filteredList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (filterResults.values != null) {
            // After the refill, the adapter is notified, then its listener, scroll position,
            // letter colour and end-of-filtering hook run in this order.
            usersAdapter.getUsersFiltred().clear();
            usersAdapter.getUsersFiltred().addAll((ArrayList)filterResults.values);
            usersAdapter.notifyDataSetChanged();
            usersAdapter.setListener();
            usersAdapter.scrollTop();
            usersAdapter.setLetterColor();
            usersAdapter.endFiltering();
        }
    }
}
