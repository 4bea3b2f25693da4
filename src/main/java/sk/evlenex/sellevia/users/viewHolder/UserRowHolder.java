/*
 * Shows up to three users in one list row, with the row's layout delivered after construction. The
 * holder wraps an empty ViewGroup. Until initRealLayout hands over the real row view, bindData
 * only keeps the latest item. initRealLayout looks up each slot's views, adds the row to the root,
 * sets loaded and replays the kept item. After that, every bind fills the first actualSize slots,
 * hides the rest, wires taps to UserClickListener and loads photos with Glide.
 */
package sk.evlenex.sellevia.users.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.model.UserLiteRow;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.util.KeyboardUtil;

public class UserRowHolder extends UsersItemViewHolder {
    /**
     * Must stay equal to the literal 3 used to size the slot arrays in initViews, or bindData
     * indexes past them.
     */
    private static final int USERS_IN_ROW = 3;

    private final ViewGroup root;

    private View baseView;

    private View[] headRootViews;
    private ImageView[] userPhotoViews;
    private TextView[] nickViews;
    private TextView[] aslViews;
    private ImageView[] onlineStatusViews;
    private UserClickListener userClickListener;
    private final RequestManager glide;

    private boolean loaded = false;

    private UserHomeItem data;

    public UserRowHolder(View v, UserClickListener userClickListener,RequestManager glide) {
        super(v);
        // The item view must be a ViewGroup, because the real row is added into it later.
        root = (ViewGroup) v;
        this.userClickListener = userClickListener;
        this.glide = glide;
    }


    private void initViews(View v) {
        baseView = v;

        headRootViews = new View[3];
        userPhotoViews = new ImageView[3];
        nickViews = new TextView[3];
        aslViews = new TextView[3];
        onlineStatusViews = new ImageView[3];

        for (int i = 0; i < 3; i++) {
            headRootViews[i] = getHeaderView(baseView, i);
            userPhotoViews[i] = headRootViews[i].findViewById(R.id.profile_photo);
            nickViews[i] = headRootViews[i].findViewById(R.id.user_nick);
            aslViews[i] = headRootViews[i].findViewById(R.id.user_asl);
            onlineStatusViews[i] = headRootViews[i].findViewById(R.id.online_status);
        }

        // Adding the row to root is what makes it appear inside the item view. A view that already
        // has a parent cannot be added again, so initRealLayout must run once per holder.
        root.addView(v);
    }

    private View getHeaderView(View parent, int index) {
        // Slots 0, 1 and 2 map to head1, head2 and head3; any other index falls back to head1.
        switch (index) {
            case 0:
                return parent.findViewById(R.id.head1);
            case 1:
                return parent.findViewById(R.id.head2);
            case 2:
                return parent.findViewById(R.id.head3);
            default:
                return parent.findViewById(R.id.head1);
        }
    }

    private void loadPhoto(String photoLink, int sex, ImageView iv) {
        // Sex 1 gets the boy placeholder; 2 and every other value get the girl placeholder.
        int placeholderId = R.drawable.bg_avatar_girl;
        if (sex == 1) {
            placeholderId = R.drawable.bg_avatar_boy;
        } else if (sex == 2) {
            placeholderId = R.drawable.bg_avatar_girl;
        }

        // A null, empty or literal "false" link shows the placeholder directly, with no Glide
        // request.
        if (photoLink == null || photoLink.equals("false") || photoLink.equals("")) {
            iv.setImageResource(placeholderId);
            return;
        }

        // Center crop first, then corners rounded with a 60-pixel radius. The placeholder shows
        // while loading, and the loaded image cross-fades in.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(60));

        ((RequestBuilder) glide
                .load(photoLink)
                .apply(options)
                .placeholder(placeholderId))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    private void bindUserData(UserLite data, int index) {
        // A slot may have been hidden by an earlier bind of this recycled holder, so it is made
        // visible again.
        if (headRootViews[index].getVisibility() != View.VISIBLE) {
            headRootViews[index].setVisibility(View.VISIBLE);
        }
        // Both the slot and its photo open the user; the photo tap hides the keyboard first.
        // Listeners are set again on each bind so they capture the current user.
        headRootViews[index].setOnClickListener((v) -> userClickListener.click(data));

        ImageView view = userPhotoViews[index];
        view.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(v);
            userClickListener.click(data);
        });

        loadPhoto(data.getPhoto(), data.getSex(), view);
        nickViews[index].setText(data.getNick());
        aslViews[index].setText(data.getASL());
        setOnlineStatusColor(data.getStatus(), onlineStatusViews[index]);

    }

    private void setOnlineStatusColor(int status, ImageView statusIcon) {
        statusIcon.setVisibility(View.VISIBLE);

        // Status 0 hides the icon, 1 shows green, 2 shows blue and any other value shows orange.
        // The VISIBLE call above undoes a hide left over from a previous bind.
        switch (status) {
            case 0:
                statusIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                statusIcon.setImageResource(R.drawable.ic_online_status_green);
                break;
            case 2:
                statusIcon.setImageResource(R.drawable.ic_online_status_blue);
                break;
            default:
                statusIcon.setImageResource(R.drawable.ic_online_status_orange);
        }

    }


    @Override
    public void bindData(UserHomeItem data, int scrollState) {
        if (loaded) {

            // The cast holds only if this holder is given items whose item is a UserLiteRow.
            UserLiteRow row = (UserLiteRow) data.item;

            // For example, with actualSize 2, slots 0 and 1 are bound and slot 2 is made
            // INVISIBLE. INVISIBLE keeps its space, so the two users keep their positions.
            for (int i = 0; i < USERS_IN_ROW; i++) {
                if (i < row.actualSize)
                    bindUserData(row.userLites[i], i);
                else //ak sa nemaju vykham zobrazovat neukazuje sa
                    headRootViews[i].setVisibility(View.INVISIBLE);
            }
        } else {
            // layout not inflated yet; bound later in initRealLayout
            this.data = data;
        }
    }


    @Override
    public void initRealLayout(View v) {
        initViews(v);
        loaded = true;
        // Replays the item kept by an early bindData, with scrollState passed as 0. Only the most
        // recent early item is kept.
        if (data != null) {
            bindData(data, 0);
        }
    }
}
