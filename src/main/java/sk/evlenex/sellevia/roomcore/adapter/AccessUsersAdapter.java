/*
 * Shows a list of users in a RecyclerView, one item_room_user row per user with nick, a "sex / age
 * / city" line and a profile icon. addList replaces the whole list and remove drops one row by
 * position. onBindViewHolder and getItemCount both work on the same backing list.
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

public class AccessUsersAdapter extends RecyclerView.Adapter<AccessUsersAdapter.AccessUserViewHolder> {

    private Activity activity;
    private ArrayList<User> users = new ArrayList<>();
    private AccessUsersAdapter accessUsersAdapter;

    public AccessUsersAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public AccessUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_user, parent, false);

        AccessUserViewHolder viewHolder = new AccessUserViewHolder(listItem);
        listItem.setClickable(true);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AccessUserViewHolder holder, int position) {

        User user = users.get(position);
        holder.nickUser.setText(user.getNick());

        // Sex value 1 gives "M" and any other value gives "Ž". Age 25 in Nitra gives "M / 25 /
        // Nitra", while an age of 0 or less gives "M / - / Nitra".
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

        // The icon is set only when the inflated row has an iconUser view; IconHelper gets the
        // photo URL and the sex value.
        if(holder.userIcon != null) {
            IconHelper.setIconSex(user.getProfilePhotoUrl(), holder.userIcon, user.getSex(), activity);
        }

        // When a recycled holder is bound again, this replaces the user from its previous binding.
        holder.setUser(user);

    }

    public User getUserOnPosition(int pos) {
        User user = this.users.get(pos);

        return user;
    }

    /**
     * The row leaves the list at once on the calling thread, and only the change notice is posted
     * to the UI thread. The position must be within 0..size-1, or ArrayList.remove throws before
     * anything is posted.
     */
    public void remove(final int position) {
        users.remove(position);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                notifyItemRemoved(position);
            }
        });
    }

    public void addList(final Collection<User> list) {
        // The input is copied before posting, so later changes to the caller's collection do not
        // reach the rows. Because the list is cleared first, each call replaces all rows rather
        // than appending.
        final ArrayList<User> items = new ArrayList<>(list);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                users.clear();
                for(User item: items) {
                    users.add(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * The constructor needs an itemUser view in the row layout, because it attaches this holder as
     * that view's click listener.
     */
    public class AccessUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView userIcon;
        private TextView nickUser;
        private TextView infoUser;
        private RelativeLayout itemUser;
        private User user;

        public AccessUserViewHolder(View itemView) {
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
