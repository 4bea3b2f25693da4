/*
 * Binds one user row in a list: avatar, online-status icon, nick, short info, an optional action
 * area with icon and count, a notification badge and a timestamp. The constructor looks up every
 * child view once and sets the action icon from the action code. setData then fills the row from a
 * UserFull and wires the click handlers, and the remaining setters update single parts. Several
 * setters remember the last value they applied and skip the view call when it repeats, which saves
 * work when the holder is rebound. A click on the avatar navigates to profile viewing; a click on
 * the action area goes to an external listener, which finds the user in the view's tag, or, for
 * the send action, to the RP screen.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.transforms.CircleTransformation;
import sk.sellevia.R;

public class UserItemViewHolder {

    public final View root;

    public final ImageView imgAvatar;

    public final TextView txtNick;

    public final TextView txtInfo;

    public final ImageView imgStatusIcon;

    /**
     * Container for the action icon and count text; the constructor and setUserIconCount switch
     * its visibility.
     */
    public final View txtActionRoot;
    public final ImageView imgActionIcon;

    public final TextView txtActionText;

    public final View badgeWrapper;

    public final ImageView imgNotificationLight;

    public final TextView imgNotificationText;

    /**
     * Action codes passed to the constructor; they choose the action icon and whether the action
     * area has a built-in click handler.
     */
    public final static int ACTION_NONE = 0;

    public final static int ACTION_SEND_RP = 1;

    public final static int ACTION_ALBUM = 2;

    public final static int ACTION_INTERESTED = 3;

    public final TextView timestamp;

    SimpleDateFormat dateFormat;

    /**
     * Fixed per holder; setClickListeners reads it on every bind.
     */
    private final int mAction;

    private final static long REVEAL_ANIMATION_DURATION = 300;

    /**
     * -1 means nothing applied yet, so the first call with any other id reaches the view.
     */
    private int mLastActionImageResourceId = -1;

    private int mLastCountTextColor = -1;

    private int mLastBackgroundResId = -1;

    /**
     * Set only by the three-argument constructor; when non-null it replaces the built-in action
     * handler for every row.
     */
    private View.OnClickListener externalClickListener;

    public UserItemViewHolder(View baseView, int action) {

        this.root = baseView.findViewById(R.id.item_user_parent);

        this.imgAvatar = baseView.findViewById(R.id.user_avatar);

        this.imgStatusIcon = baseView.findViewById(R.id.user_status_icon);

        this.txtNick = baseView.findViewById(R.id.user_nick);

        this.txtInfo = baseView.findViewById(R.id.user_info);

        this.timestamp = baseView.findViewById(R.id.time_stamp_text);

        this.txtActionRoot = baseView.findViewById(R.id.user_action_icon_root);

        // These two lookups search under txtActionRoot, so the layout must contain that container
        // or the constructor fails with a NullPointerException.
        this.imgActionIcon = txtActionRoot.findViewById(R.id.user_action_icon);
        this.txtActionText = txtActionRoot.findViewById(R.id.user_action_text);

        this.badgeWrapper = baseView.findViewById(R.id.user_notification_badge);

        this.imgNotificationLight = badgeWrapper.findViewById(R.id.drawer_notification_light);
        this.imgNotificationText = badgeWrapper.findViewById(R.id.drawer_notification_text);

        int iconRid;

        // ACTION_ALBUM and ACTION_INTERESTED use the same drawable, and any unknown code gets
        // resource 0.
        switch (action) {
            case ACTION_SEND_RP:
                iconRid = R.drawable.ic_rp_icon_old_2;
                break;
            case ACTION_ALBUM:
                iconRid = R.drawable.albums_icon_blue;
                break;
            case ACTION_INTERESTED:
                iconRid = R.drawable.albums_icon_blue;
                break;
            default:
                iconRid = 0;
                break;
        }

        // With ACTION_NONE the action area keeps the visibility set in the layout; an unknown
        // non-zero code still makes it visible, with resource 0 as its icon.
        if (action != ACTION_NONE) {

            // Going through setUserIcon records the id, so a later call with the same id skips the
            // view.
            setUserIcon(iconRid);

            txtActionRoot.setVisibility(View.VISIBLE);
        }

        mAction = action;

    }

    public UserItemViewHolder(View baseView, int action, View.OnClickListener viewClickListener) {

        this(baseView, action);

        this.externalClickListener = viewClickListener;

        this.dateFormat = new SimpleDateFormat("HH:mm");

    }

    /**
     * Any exception while binding is caught and only logged with the user id, so the row may be
     * left partly filled. A null user throws into that catch and logs nothing, so the row keeps
     * its previous content.
     */
    public void setData(Context context, UserFull user, String searchedText) {
        try {
            if (user == null) {

                throw new IllegalStateException("User data in list are null!");
            }

            setAvatar(context, user);

            // Offline users get no icon; every other status gets the icon that Util picks for it.
            if (user.getOnlineStatus() == UserFull.STATUS_OFFLINE) {
                imgStatusIcon.setVisibility(View.GONE);
            } else {
                imgStatusIcon.setVisibility(View.VISIBLE);
                imgStatusIcon.setImageResource(Util.getOnlineStatusIconResource(user.getOnlineStatus()));
            }

            txtNick.setText(user.getNick());

            if (user.getState() == 0 && user.getOnlineStatusInfo() != null) {

                // Without online status info the row shows the short info alone.
                String onlineStatusInfo = user.getOnlineStatusInfo().getInfo();

                try {
                    // Only the first character is capitalised, and only for strings longer than
                    // two, e.g. "online" becomes "Online" while a two-character string stays as it
                    // is.
                    if (onlineStatusInfo != null && onlineStatusInfo.length() > 2) {
                        onlineStatusInfo = onlineStatusInfo.substring(0, 1).toUpperCase() + onlineStatusInfo.substring(1);
                    }
                } catch (Exception ingored) {
                }

                txtInfo.setText(Util.buildUserShortInfo(user, true) + " \u00b7 " + onlineStatusInfo);

            } else {

                txtInfo.setText(Util.buildUserShortInfo(user, true));

            }

            // Rows whose state is not 0 clear the handlers and the tag, so a reused holder cannot
            // open the user it showed before.
            if (user.getState() == 0) {
                setClickListeners(context, user);
            } else {
                imgAvatar.setOnClickListener(null);
                txtActionRoot.setOnClickListener(null);
                txtActionRoot.setTag(null);
            }

        } catch (Exception e) {
            if (user != null) {
                LogManager.e("UserItemViewHolder", user.getIdUser());
            }
        }
    }

    public void setBackgroundResource(int resid) {
        // When root is null the id is not stored, so the next call tries again.
        if (mLastBackgroundResId != resid && root != null) {
            root.setBackgroundResource(resid);
            mLastBackgroundResId = resid;
        }
    }

    public void setUserIcon(int iconResId) {

        if (mLastActionImageResourceId != iconResId) {
            imgActionIcon.setImageResource(iconResId);
            mLastActionImageResourceId = iconResId;
        }

    }

    public void setUserIconVisibility(int visibility) {
        imgActionIcon.setVisibility(visibility);
    }

    public void setUserIconCountColor(int color) {

        if (mLastCountTextColor != color) {

            txtActionText.setTextColor(color);

            mLastCountTextColor = color;

        }
    }

    /**
     * Zero or a negative count hides the whole action area, icon included, overriding the
     * visibility the constructor set.
     */
    public void setUserIconCount(int count) {

        if (count > 0) {

            txtActionText.setText(Integer.toString(count));

            txtActionText.setVisibility(View.VISIBLE);
            txtActionRoot.setVisibility(View.VISIBLE);

        } else {

            txtActionText.setVisibility(View.GONE);
            txtActionRoot.setVisibility(View.GONE);

        }
    }

    public void setNotificationCount(int count) {

        if (count > 0) {

            badgeWrapper.setVisibility(View.VISIBLE);
            imgNotificationText.setVisibility(View.VISIBLE);

            // Counts of 1 to 99 show the number and hide the light; above 99, e.g. 150, only the
            // light shows and the text is blank.
            if (count > 99) {

                imgNotificationLight.setVisibility(View.VISIBLE);

                imgNotificationText.setText("");

            } else {

                imgNotificationLight.setVisibility(View.GONE);

                imgNotificationText.setText(String.valueOf(count));

            }

        } else {

            // Only the wrapper is hidden; the next positive count makes the text visible again.
            badgeWrapper.setVisibility(View.GONE);

        }
    }

    /**
     * Takes seconds since the epoch, which are multiplied by 1000 to get milliseconds. Zero or a
     * negative value returns at once and leaves the previous text and visibility.
     */
    public void setTimeStampText(long timeStampLong) {

        if (timeStampLong <= 0) {
            return;
        }

        // A new formatter on each call uses the default locale and time zone.
        String timeStamp = new SimpleDateFormat("dd/MM/yyy HH:mm").format(new Date(timeStampLong * 1000));

        // Slashes become dots, so "dd/MM" reads as "dd.MM".
        timestamp.setText(timeStamp.replace("/", "."));

        setTimestampVisibility(View.VISIBLE);

    }

    /**
     * The context must be a NavigatorActivity. The cast runs only when a click happens, outside
     * setData's try, so a wrong context fails at that point.
     */
    private void setClickListeners(final Context context, final UserFull user) {
        imgAvatar.setOnClickListener(view -> {

            final Profile profile = new Profile();
            profile.setUserId(user.getIdUser());
            profile.setNick(user.getNick());
            profile.setProfilePicture(user.getPhoto());
            profile.setSex(user.getSex());
            profile.setTheme(user.getProfileSkin());


            final NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, sk.evlenex.sellevia.pokecui.R.animator.slide_in_left, sk.evlenex.sellevia.pokecui.R.animator.slide_out_left);
            final Bundle arguments = BundleArgs.ProfileNewArgs(profile, false, false, false);
            ((NavigatorActivity) context).navigator().navigateTo(arguments, args);
        });

        // The external listener receives the bound user through the tag; returning here skips the
        // built-in handlers.
        if (externalClickListener != null) {
            txtActionRoot.setTag(user);
            txtActionRoot.setOnClickListener(externalClickListener);
            return;
        }

        // Only ACTION_SEND_RP has a built-in handler; other codes leave the action area without a
        // click listener.
        switch (mAction) {
            case ACTION_SEND_RP:
                txtActionRoot.setOnClickListener(view -> {
                    final NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.RP, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);
                    final Bundle arguments = BundleArgs.RpCurrentArgs(user, "", 0L, true);
                    ((NavigatorActivity) context).navigator().navigateTo(arguments, args);
                });
                break;
            default:
                break;
        }

    }

    /**
     * The default avatar depends on sex and state. It serves as the placeholder while a valid
     * small photo loads, or is loaded directly when there is no valid photo.
     */
    private void setAvatar(Context context, UserFull user) {
        final int defaultResourceId = Util.getDefaultAvatarResource(user.getSex(), user.getState(), true);

        if (PhotoUtil.isValid(user.getPhoto(), Photo.Size.Small)) {
            try {
                Picasso.with(context)
                        .load(user.getPhoto().getLinks().getS())
                        .placeholder(defaultResourceId)
                        .transform(new CircleTransformation())
                        .into(imgAvatar);
            } catch (OutOfMemoryError memoryError) {
                // On OutOfMemoryError a collection is requested and the error is logged, and the
                // avatar keeps whatever it showed.
                System.gc();
                LogManager.e("Ignoring user-avatar OutOfMemoryError");
            }

        } else {
            try {
                Picasso.with(context).load(defaultResourceId).into(imgAvatar);

            } catch (OutOfMemoryError memoryError) {
                System.gc();
                LogManager.e("Ignoring user-avatar OutOfMemoryError");

            }
        }
    }

    public void setTimestampVisibility(int visibility) {

        timestamp.setVisibility(visibility);

    }
}
