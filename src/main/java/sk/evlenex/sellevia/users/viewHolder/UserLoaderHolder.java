/*
 * Holds the list's loader row. It extends RecyclerView.ViewHolder directly, not
 * UsersItemViewHolder, so it has no bindData or initRealLayout hooks.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UserLoaderHolder extends RecyclerView.ViewHolder {

    public UserLoaderHolder(View v) {
        super(v);
    }

}
