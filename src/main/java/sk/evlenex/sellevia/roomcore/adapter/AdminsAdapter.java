/*
 * Lists room admins in a RecyclerView, using the same row layout and summary line as the other
 * user lists. addMainAdmins resets the list to a single leading entry, and addList appends after
 * it; both run on the UI thread. Calling them in that order gives the main admin first, followed
 * by the rest. remove drops a row by position.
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

public class AdminsAdapter extends RecyclerView.Adapter<AdminsAdapter.AdminsViewHolder> {

    private ArrayList<User> admins;
    private Activity activity;
    private AdminsAdapter adminsAdapter;

    public AdminsAdapter(Activity activity) {
        this.activity = activity;
        this.admins = new ArrayList<User>();

        // Reference to this adapter, used inside the anonymous Runnables to reach the notify
        // methods.
        adminsAdapter = this;
    }

    @NonNull
    @Override
    public AdminsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_user, parent, false);

        AdminsViewHolder viewHolder = new AdminsViewHolder(listItem);
        listItem.setClickable(true);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdminsViewHolder holder, int position) {

        User user = admins.get(position);
        holder.nickUser.setText(user.getNick());

        // Sex value 1 gives "M" and other values give "Ž". Age 30 in Trnava gives "M / 30 /
        // Trnava", and age 0 gives "M / - / Trnava".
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
        // There is no null check on userIcon here, so the row layout must contain iconUser.
        IconHelper.setIconSex(user.getProfilePhotoUrl(), holder.userIcon, user.getSex(), activity);

        holder.setUser(admins.get(position));

    }

    /**
     * Appends without clearing, so repeated calls add the same users again. The collection is read
     * only when the Runnable runs, so the caller should leave it unchanged until then.
     */
    public void addList(final Collection<User> list) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                for(User item: list) {
                    admins.add(item);
                }
                adminsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties the list and puts main at index 0. It posts no change notice itself, so the rows
     * show it only once a later call such as addList notifies.
     */
    public void addMainAdmins(final User main) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                admins.clear();
                admins.add(0, main);
            }
        });
    }

    public User getUserOnPosition(int pos) {
        User user = this.admins.get(pos);

        return user;
    }

    /**
     * The list entry is removed at once on the calling thread, and only notifyItemRemoved is
     * posted to the UI thread. An out-of-range position throws from ArrayList.remove before
     * anything is posted.
     */
    public void remove(final int position) {
        admins.remove(position);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adminsAdapter.notifyItemRemoved(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return admins.size();
    }

    public class AdminsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView userIcon;
        private TextView nickUser;
        private TextView infoUser;
        private RelativeLayout itemUser;
        private User user;

        public AdminsViewHolder(View itemView) {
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
