/*
 * Base for the users list holders. Both hooks do nothing by default: subclasses override bindData
 * to show an item and initRealLayout to receive a layout supplied after construction.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.users.adapter.UserHomeItem;

public class UsersItemViewHolder extends RecyclerView.ViewHolder {

    public UsersItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(UserHomeItem data, int scrollState) {

    }

    public void initRealLayout(View v) {

    }
}
