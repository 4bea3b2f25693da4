package sk.evlenex.sellevia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.sellevia.R;

/**
 * Adapter displaying list of friends to share with
 */
public class ShareAdapterRP extends RecyclerView.Adapter<ShareAdapterRP.FriendViewHolder> {
    /**
     * Every setter below changes this list. Only add() notifies the adapter, so after addUserData,
     * addAll or clear the caller must call notifyDataSetChanged.
     */
    Context context;
    List<UserFull> usersData;
    private boolean useCanSendPhotos;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 counts as new.
     */
    private int lastPosition = -1;
    /**
     * Constructor initialize all necessary variables
     */
    public ShareAdapterRP(Context context, boolean useCanSendPhotos) {
        this.context=context;
        usersData=new ArrayList<>();
        this.useCanSendPhotos = useCanSendPhotos;

    }
    /**
     * Holds views of one user item
     */
    public static class FriendViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView nick;
        TextView info;
        RelativeLayout container;
        /**
         * Constructor finds all child views of the item
         */
        public FriendViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.user_avatar);
            nick = (TextView) itemView.findViewById(R.id.user_nick);
            info = (TextView) itemView.findViewById(R.id.user_info);
            container = (RelativeLayout) itemView.findViewById(R.id.item_user_parent);
        }
    }
    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_user, parent, false);
        itemView.setBackgroundResource(R.drawable.share_friends_selector);

        FriendViewHolder viewHolder = new FriendViewHolder(itemView);

        // Makes the selector background show its pressed state on the row.
        itemView.setClickable(true);
        return viewHolder;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        setAvatar(usersData.get(position), holder.photo);
        // A user who cannot receive photos is shown in the disabled colour only when the check is
        // enabled. The row's text is dimmed but it stays clickable.
        if (usersData.get(position).getCanSendPhotos() || !useCanSendPhotos) {
            holder.nick.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_gray_dark));
            holder.info.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_gray_light));
        } else {
            holder.nick.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_disabled));
            holder.info.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.text_disabled));
        }

        holder.nick.setText(usersData.get(position).getNick());
            // Only state 0 gets the online status appended after three spaces. Other states pass
            // true to buildUserShortInfo and show no status.
            if(usersData.get(position).getState()==0) {
                holder.info.setText(Util.buildUserShortInfo(usersData.get(position), false) + "   " + usersData.get(position).getOnlineStatusInfo().getInfo());
            }else{
                holder.info.setText(Util.buildUserShortInfo(usersData.get(position), true));
            }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return usersData.size();
    }

    /**
     * Adds data to the end of the list
     */
    public void addUserData(UserFull data) {
        this.usersData.add(data);

    }
    /**
     * Clears all data. Now list is empty
     */
    public void clear() {
        usersData.clear();
    }
    /**
     * Adds new single data to list and notifies about the inserted item
     */
    public void add(UserFull userData) {

        usersData.add(userData);
        // The new item is the last one, so its index is size - 1.
        notifyItemInserted(usersData.size() - 1);
    }
    /**
     * Adds whole list of data to list of data
     */
    public void addAll(List<UserFull> data) {
        this.usersData.addAll(data);
    }

    public UserFull getUserInfo(int index) {
        return usersData.get(index);
    }
    /**
     * list of all loaded users
     *
     * @return list of all users
     */
    public List<UserFull> getAllUsersData() {
        // Returns the live backing list, not a copy. Changes made through it skip adapter
        // notification.
        return usersData;
    }
    /**
     * Sets user avatar image using Picasso, falls back to the default avatar
     */
    private void setAvatar(final UserFull user, final ImageView photo) {
        final int placeholder = Util.getDefaultAvatarResource(user.getSex(), user.getState(), true);
        // A valid small photo loads link S as a circle over the placeholder. Otherwise the
        // placeholder resource itself is loaded, without the circle transform.
        if (PhotoUtil.isValid(user.getPhoto(), Photo.Size.Small)) {
            try {
                PicassoUtils
                        .with(context)
                        .load(user.getPhoto()
                                .getLinks()
                                .getS())
                        .placeholder(placeholder)
                        .transform(new CircleTransformation())
                        .into(photo);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the avatar is left as it was, and binding carries on.
                System.gc();
                LogManager.e("Ignoring user-avatar OutOfMemoryError");
            }
        } else {

            try {
                PicassoUtils
                        .with(context)
                        .load(placeholder)
                        .into(photo);
            } catch (OutOfMemoryError e) {
                System.gc();
                LogManager.e("Ignoring user-avatar OutOfMemoryError");
            }
        }
    }
    /**
     * nastavenie animacii pre layout <fw>slide_out_right</fw>
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
            viewToAnimate.startAnimation(animation);
            // Positions at or below this value are not animated again when scrolled back into
            // view.
            lastPosition = position;
        }
    }


}
