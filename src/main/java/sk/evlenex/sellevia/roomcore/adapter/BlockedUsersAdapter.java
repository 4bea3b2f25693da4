/*
 * Lists blocked users in a RecyclerView, binding each User to an item_room_user row with nick, a
 * "sex / age / city" line and a profile icon. addList appends users and refreshes all rows on the
 * UI thread. remove drops one row by position, and getUserOnPosition returns the user behind a
 * row.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.model.User;
import sk.evlenex.sellevia.roomcore.util.IconHelper;

public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedUsersViewHolder> {

    private ArrayList<User> users;
    private Activity activity;
    private BlockedUsersAdapter adapter;

    public BlockedUsersAdapter(Activity activity) {
        this.users = new ArrayList<User>();
        this.activity = activity;
        // Self reference, reached from inside the anonymous Runnable in addList to call
        // notifyDataSetChanged.
        adapter = this;

    }

    @NonNull
    @Override
    public BlockedUsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_user, parent, false);

        BlockedUsersViewHolder viewHolder = new BlockedUsersViewHolder(listItem);
        listItem.setClickable(true);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedUsersViewHolder holder, int position) {

        User user = users.get(position);

        holder.nickUser.setText(user.getNick());

        // Sex 1 gives "M" and other values give "Ž". Age 40 in Žilina gives "M / 40 / Žilina", and
        // age 0 gives "M / - / Žilina".
        String infoText = user.getSex() == 1 ? "M" : "Ž";
        infoText += " / ";

        if(user.getAge() > 0) {
            infoText += user.getAge();
            infoText += " / ";
        } else
        {
            infoText += "- / ";
        }

        infoText += user.getCity().getCityName();

        holder.infoUser.setText(infoText);
        // The row layout must contain iconUser, since userIcon is passed on without a null check.
        IconHelper.setIconSex(user.getProfilePhotoUrl(), holder.userIcon, user.getSex(), activity);

        holder.setUser(users.get(position));

    }

    public User getUserOnPosition(int pos) {
        User user = this.users.get(pos);

        return user;
    }

    /**
     * The list changes at once on the caller's thread, and the removal notice follows on the UI
     * thread. A position outside 0..size-1 throws before anything is posted.
     */
    public void remove(final int position) {
        users.remove(position);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                notifyItemRemoved(position);
            }
        });


    }

    /**
     * Appends without clearing, so calling it twice with the same users shows them twice. The
     * passed collection is iterated later on the UI thread rather than copied.
     */
    public void addList(final Collection<User> list) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                for(User item: list) {
                    users.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class BlockedUsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView userIcon;
        private TextView nickUser;
        private TextView infoUser;
        private RelativeLayout itemUser;
        private User user;

        /**
         * The constructor needs an itemUser view, since it registers this holder as that view's
         * click listener.
         */
        public BlockedUsersViewHolder(View itemView) {
            super(itemView);
            userIcon = (ImageView) itemView.findViewById(R.id.iconUser);
            nickUser = (TextView) itemView.findViewById(R.id.nickUser);
            infoUser = (TextView) itemView.findViewById(R.id.infoUser);

            itemUser = (RelativeLayout) itemView.findViewById(R.id.itemUser);
            itemUser.setOnClickListener(this);
        }

        public void setUser(User user) {
            this.user = user;
        }

        @Override
        public void onClick(View view) {

        }
    }

}
