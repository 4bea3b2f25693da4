/*
 * Fills square avatar cells for a list of users. Each cell shows the nick, a "sex / age / city"
 * line, an online-status icon and a rounded photo loaded with Glide. Cell views are recycled
 * through a tag-held UserViewHolder, so every field is reset on each bind. setNewUserPhoto changes
 * only the model, so the caller must notify the adapter to redraw.
 */
package sk.evlenex.sellevia.common.adapter.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.sellevia.R;

public class MeetingInterestedUsersAdapter extends MeetingAdapter<UserFull> {

    public MeetingInterestedUsersAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserFull userData = getItem(i);

        UserViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.user_avatar_square, viewGroup, false);
            holder = new UserViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (UserViewHolder) view.getTag();
        }

        holder.refreshData(userData);
        return view;
    }

    private void loadPhoto(Photo photo, int userSex, ImageView photoView) {

        // The default background is also used for sex values other than 1 and 2.
        int drawable = sk.evlenex.sellevia.users.presentation.R.drawable.bg_avatar_girl;
        if (userSex == 1) {
            drawable = sk.evlenex.sellevia.users.presentation.R.drawable.bg_avatar_boy;
        } else if (userSex == 2) {
            drawable = sk.evlenex.sellevia.users.presentation.R.drawable.bg_avatar_girl;
        }

        // A valid medium-size photo is loaded center-cropped with 60px rounded corners and a
        // cross-fade. The sex background shows while it loads. Otherwise the background is set
        // directly.
        if (PhotoUtil.isValid(photo, Photo.Size.Medium)) {
            String url = photo.getLinks().getM();

            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(60));

            Glide.with(photoView.getContext())
                    .load(url)
                    .apply(options)
                    .placeholder(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView);
        } else {
            photoView.setImageResource(drawable);
        }
    }

    /**
     * The position must refer to a loaded item, because getItem returns null past the end.
     */
    public final void setNewUserPhoto(Photo photo, int position) {
        getItem(position).setPhoto(photo);
    }

    private class UserViewHolder {
        TextView nick;
        TextView asl;
        ImageView photo;
        ImageView onlineStatus;

        public UserViewHolder(View view) {
            nick = view.findViewById(R.id.user_nick);
            asl = view.findViewById(R.id.user_asl);
            photo = view.findViewById(R.id.profile_photo);
            onlineStatus = view.findViewById(R.id.online_status);
        }

        void refreshData(UserFull userData) {
            // A null item leaves the recycled cell showing its previous content.
            if (userData == null) return;

            nick.setText(userData.getNick());
            // For example, sex 1, age 25 and a null license plate give "M / 25 / -".
            asl.setText(createASL(userData.getSex(), userData.getAge(), userData.getLicensePlate()));
            if (userData.getOnlineStatus() == UserFull.STATUS_OFFLINE) {
                onlineStatus.setVisibility(View.GONE);
            } else {
                setOnlineStatusInfoIcon(userData.getOnlineStatus());
            }
            loadPhoto(userData.getPhoto(), userData.getSex(), photo);
        }

        private String createASL(int sex, int age, String city) {
            List<String> items = new ArrayList<>();

            if (sex == 1) {
                items.add("M");
            } else if (sex == 2) {
                items.add("Ž");
            } else items.add("-");

            items.add(age > 0 ? "" + age : "-");
            items.add(city == null ? "-" : city);

            if (items.size() == 0) {
                return "- / - / -";
            } else return TextUtils.join(" / ", items);
        }

        /**
         * Status 0 maps to grey, 1 to green, 2 to blue, and any other value to orange. The icon is
         * made visible again because a recycled cell may have had it hidden for an offline user.
         */
        private void setOnlineStatusInfoIcon(int onlineStatusInfo) {

            switch (onlineStatusInfo) {
                case 0:
                    onlineStatus.setImageResource(R.drawable.online_status_grey);
                    break;
                case 1:
                    onlineStatus.setImageResource(R.drawable.online_status_green);
                    break;
                case 2:
                    onlineStatus.setImageResource(R.drawable.online_status_blue);
                    break;
                default:
                    onlineStatus.setImageResource(R.drawable.online_status_orange);
                    break;
            }
            onlineStatus.setVisibility(View.VISIBLE);
        }
    }
}
