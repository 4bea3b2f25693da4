/*
 * Drives a RecyclerView of UserHomeItem entries, where each entry's getType picks the holder and
 * layout. User rows get a UserRowHolder sharing one UserClickHandler built in the constructor;
 * titles, empty and not-found states and every other type get a plain PlaceHolder. The adapter
 * keeps the caller's list by reference, so addItem, removeItem and fillLastRow change that same
 * list, and none of them notifies the RecyclerView, which is left to the caller.
 */
package sk.evlenex.sellevia.users.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.model.UserLiteRow;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.viewHolder.AnnotationUserHomeTypes;
import sk.evlenex.sellevia.users.viewHolder.PlaceHolder;
import sk.evlenex.sellevia.users.viewHolder.UserClickHandler;
import sk.evlenex.sellevia.users.viewHolder.UserRowHolder;
import sk.evlenex.sellevia.users.viewHolder.UsersItemViewHolder;
import sk.evlenex.sellevia.users.viewmodel.UserDAO;

public class UserSearchAdapter extends RecyclerView.Adapter<UsersItemViewHolder> {

    private LayoutInflater inflater;
    private List<UserHomeItem> items;
    private UserClickHandler userClickHandler;
    private View layout;
    private final RequestManager glide;

    public UserSearchAdapter(List<UserHomeItem> items,
                             AppNavigator appNavigator,
                             LayoutInflater inflater,
                             UserDAO userDAO,
                             String ownerId,
                             GATracker gaTracker,
                             String gaCategory,
                             RequestManager glide) {
        this.items = items;
        this.inflater = inflater;
        // Built once so every user row shares the same navigator, owner id, DAO and tracking
        // settings.
        this.userClickHandler = new UserClickHandler(
                appNavigator,
                true,
                ownerId,
                userDAO,
                gaTracker,
                gaCategory);
        this.glide=glide;
    }

    @NonNull
    @Override
    public UsersItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final UsersItemViewHolder holder;
        switch (viewType) {
            case AnnotationUserHomeTypes.USERROW:
                // A light placeholder is inflated synchronously so the holder can be returned at
                // once; the real row layout is inflated off the main thread and handed to the
                // holder through initRealLayout when ready.
                layout = inflater.inflate(R.layout.user_row_placeholder, parent, false);
                holder = new UserRowHolder(layout, userClickHandler,glide);
                new AsyncLayoutInflater(parent.getContext())
                        .inflate(R.layout.user_head_row, parent, (view, resId, parent1) ->
                                (holder).initRealLayout(view)
                        );
                return holder;
            case AnnotationUserHomeTypes.TITLE:
                layout = inflater.inflate(R.layout.save_search_users_title, parent, false);
                holder = new PlaceHolder(layout);
                break;
            case AnnotationUserHomeTypes.EMPTY:
                layout = inflater.inflate(R.layout.empty_search_wrapper, parent, false);
                holder = new PlaceHolder(layout);
                break;
            case AnnotationUserHomeTypes.NOT_FOUND:
                layout = inflater.inflate(R.layout.no_find_search_wrapper, parent, false);
                holder = new PlaceHolder(layout);
                break;
            // Every type not listed above gets the loader layout.
            default:
                layout = inflater.inflate(R.layout.user_loader_item, parent, false);
                holder = new PlaceHolder(layout);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UsersItemViewHolder holder, int position) {
        holder.bindData(items.get(position), 0);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public UserHomeItem getItem(int position) {
        // Returns null past the end instead of throwing; a negative position still throws from
        // List.get.
        if (position < items.size()) return items.get(position);
        return null;
    }

    /**
     * Only changes the list; the caller must notify the adapter of the insertion.
     */
    public void addItem(UserHomeItem item) {
        this.items.add(item);
    }

    /**
     * Same rule as addItem, and an out-of-range position throws.
     */
    public void removeItem(int position) {
        this.items.remove(position);
    }

    /**
     * Tops up the last user row to three users from the front of newItems, removing each user it
     * moves, so the caller can build new rows from what remains. Nothing happens if either list is
     * empty, the last item is null or not a user row, or that row holds no users yet. If each
     * addUser raises actualSize by one, a row holding one user takes two of five new users and
     * leaves three in newItems.
     */
    public void fillLastRow(List<UserLite> newItems) {
        if (!(this.items.size() > 0 && !newItems.isEmpty())) return;

        UserHomeItem lastOldRow = this.items.get(this.items.size() - 1);

        if (lastOldRow == null || lastOldRow.getType() != AnnotationUserHomeTypes.USERROW) return;

        // A USERROW item is expected to carry a UserLiteRow; any other payload would fail this
        // cast.
        UserLiteRow lastRow = (UserLiteRow) lastOldRow.item;

        if (lastRow.actualSize == 0) return;

        do {
            // Checked before each add, so an already full row takes nothing.
            if (lastRow.actualSize >= 3) return;
            lastRow.addUser(newItems.get(0));
            newItems.remove(0);
        } while (newItems.size() != 0);
    }
}
