/*
 * Shows one row of recommended users in the profile detail list, each user in its own head slot
 * with photo, nick, getASL text and online badge, and opens a tapped user's profile. The item
 * keeps the context, navigator, title color and the UserLiteRow taken from the DetailItem. A full
 * bind hands these to UserRowHolder.init, which fills the first actualSize slots and hides the
 * others. A tap builds a minimal Profile from the UserLite, records a click through the
 * application's GATracker and navigates with that profile in a Bundle.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.users.model.UserLite;

public class RecommendUserDetailItem extends ProfileDetailItem<RecommendUserDetailItem.UserRowHolder> {


    private Context context;
    private int titleColor;
    private AppNavigator appNavigator;
    private UserLiteRow userLiteRow;
    private int actualSize = 0;
    private int id;

    /**
     * The row data comes from detailItem, while item is the header passed to the parent along with
     * a null theme and type 0.
     */
    public RecommendUserDetailItem(Context context, HeaderDetailItem item, AppNavigator navigator, DetailItem detailItem,int titleColor) {
        super(detailItem, item, null, 0);
        this.context = context;
        appNavigator = navigator;
        userLiteRow = detailItem.getUserLiteRow();
        setBindCoreData(false);
        this.titleColor = titleColor;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to this same item. Any other object, including null, is unequal.
        if (o == this) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of id. Since equals holds only for the same instance, which
        // has the same id, equal items always hash alike.
        return String.valueOf(getId()).hashCode();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.profile_user_head_row;
    }


    @Override
    public UserRowHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new UserRowHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, UserRowHolder holder, int position, List payloads) {
        // A non-empty payload list is only logged and leaves the views as they are; an empty one
        // means a full bind through init.
        if (payloads.size() > 0) {
            Log.d(getClass().getSimpleName(), "HeaderItem " + id + " Payload " + payloads);
        } else {
            holder.init(context, appNavigator, userLiteRow,titleColor);
        }
    }

    public int getId() {
        return id;
    }


    public class UserRowHolder extends ViewHolder implements View.OnClickListener {

        UserLiteRow userLiteRow;
        View baseView;
        TextView title;

        public UserRowHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            baseView = view;
            title = view.findViewById(R.id.recommend_title);

        }


        /**
         * For a row of length 3 holding 2 users, head1 and head2 are filled and shown and head3 is
         * made INVISIBLE, so it keeps its space and the filled heads stay in place.
         */
        public void init(Context context, AppNavigator appNavigator, UserLiteRow userLiteRow, int titleColor) {
            title.setTextColor(titleColor);

            for (int i = 0; i < userLiteRow.getActualSize(); i++) {
                View v = getHeaderView(baseView, i);
                v.setVisibility(View.VISIBLE);
                initHeader(context, appNavigator, v, userLiteRow.getUser(i));
            }

            // hide the remaining empty slots of the row
            if (userLiteRow.getLenght() > userLiteRow.getActualSize()) {
                for (int i = userLiteRow.actualSize; i < userLiteRow.getLenght(); i++) {
                    clearHeader(getHeaderView(baseView, i));
                }
            }


        }


        /**
         * Index 0, 1 and 2 map to head1, head2 and head3; any other index falls back to head1.
         */
        private View getHeaderView(View parentV, int index) {
            switch (index) {
                case 0:
                    return parentV.findViewById(R.id.head1);
                case 1:
                    return parentV.findViewById(R.id.head2);
                case 2:
                    return parentV.findViewById(R.id.head3);
            }
            return parentV.findViewById(R.id.head1);
        }


        private void clearHeader(View v) {
            v.setVisibility(View.INVISIBLE);
        }


        private void initHeader(Context context, AppNavigator appNavigator, View v, UserLite userLite) {
            if (v.getVisibility() == View.GONE) v.setVisibility(View.VISIBLE);
            // The whole slot and its photo both open the same profile.
            v.setOnClickListener(view -> goToProfile(userLite, appNavigator));

            Log.d("header", userLite.getNick());
            ImageView photo = v.findViewById(R.id.profile_photo);
            photo.setOnClickListener(view -> goToProfile(userLite, appNavigator));
            loadPhoto(context, userLite.getPhoto(), userLite.getSex(), photo);
            TextView user_nick = v.findViewById(R.id.user_nick);
            TextView user_asl = v.findViewById(R.id.user_asl);
            user_nick.setText(userLite.getNick());
            user_asl.setText(userLite.getASL());

            ImageView onlineStatus = v.findViewById(R.id.online_status);
            if (userLite.isOnline()) {
                onlineStatus.setVisibility(View.VISIBLE);
                // A null outline provider gives the badge no outline, so it casts no shadow.
                onlineStatus.setOutlineProvider(null);
            } else {
                onlineStatus.setVisibility(View.GONE);
            }
        }


        private void goToProfile(UserLite userLite, AppNavigator appNavigator) {
            Profile profile = new Profile();
            // Age arrives as text: "-" becomes 0, and anything else goes through Integer.valueOf,
            // which throws NumberFormatException for non-numeric text.
            if (("-").equals(userLite.getAge())) {
                profile.setAge(0);
            } else profile.setAge(Integer.valueOf(userLite.getAge()));
            profile.setSex(userLite.getSex());
            profile.setNick(userLite.getNick());
            profile.setUserId(userLite.getUserId());
            profile.setTheme(userLite.getSkin());
            // getLocation must return a non-null location here, or reading cityName throws
            // NullPointerException.
            profile.setPlace(userLite.getLocation().cityName);

            // The profile picture carries only the photo URL, stored through setL on a fresh link.
            Photo photo = new Photo();
            Photo.Link link = new Photo.Link();
            link.setL(userLite.getPhoto());
            photo.setLinks(link);
            profile.setProfilePicture(photo);

            // The profile travels under the ARG_PROFILE key. The tracking call below uses the
            // outer item's context and requires its application object to implement GATracker,
            // otherwise the cast throws ClassCastException.
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_PROFILE", profile);
            ((GATracker) RecommendUserDetailItem.this.context.getApplicationContext()).trackClick(RecommendUserDetailItem.this.context.getString(R.string.profile_recommend_users_ga_category), RecommendUserDetailItem.this.context.getString(R.string.profile_recommend_users_ga_label), 0L);
            // Navigation passes the slide-in-from-right and slide-out-to-left animations.
            appNavigator.navigateTo(bundle, NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_RECOMMEND_VIEWING, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left));

        }

        private void loadPhoto(Context context, String photoUrl, int sex, ImageView photo) {
            // Sex 1 picks the boy placeholder, 2 the girl one, and any other value the
            // missing-photo image. A null or empty URL loads that placeholder itself; otherwise
            // the placeholder shows until the URL's image loads.
            int placeholder = R.drawable.ic_placeholder_missing;
            if (sex == 1) {
                placeholder = R.drawable.ic_placeholder_boy;
            } else if (sex == 2) {
                placeholder = R.drawable.ic_placeholder_girl;
            }
            if (photoUrl == null || photoUrl.equals("")) {
                Picasso.with(context).load(placeholder).into(photo);
            } else {
                Picasso.with(context).load(photoUrl).placeholder(placeholder).into(photo);
            }
        }


    }


    /**
     * Empty because the overridden bindViewHolder does all binding for this item.
     */
    @Override
    protected void bindViewHolderData(FlexibleAdapter adapter, UserRowHolder holder, int position, List payloads) {


    }

}
