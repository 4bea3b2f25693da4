/*
 * Shows a cancelable dialog for either a user or a photo gallery: a header card with avatar, title
 * and info, then a column of tappable action rows. Static factories pack everything into the
 * arguments Bundle (user or gallery, dialog id, list position and, for users, the offered actions
 * and an analytics category), and build() reads only that Bundle to lay out the header and rows.
 * Each row carries its action code as its view tag. A tap is handed to an outside
 * ActionClickListener when one is set; otherwise it is handled here for album and message actions
 * and then broadcast through GlobalHandlerService as a Message whose what is the dialog id.
 * Tapping the header card opens the user's profile or the gallery's photos.
 */
package sk.evlenex.sellevia.fragments.dialogs;

import static sk.evlenex.sellevia.fragments.dialogs.UserActions.*;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.PhotoUtil;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.fragments.GalleriesFragment;
import sk.evlenex.sellevia.fragments.GalleryPhotosFragment;
import sk.evlenex.sellevia.persistence.Prefs;
import sk.evlenex.sellevia.rest.model.GalleryData;
import sk.sellevia.R;

public class UserActionDialogFragment extends BaseDialogFragment {

    /**
     * Keys of the Bundle attached to the broadcast Message, under which receivers find the tapped
     * action code and the list position the dialog was opened for.
     */
    public static final String BUNDLE_POSITION = "position";
    public static final String BUNDLE_ACTION = "action";
    /**
     * Holds the same key string as BUNDLE_POSITION, so in a gallery dialog the header-card click,
     * which reads BUNDLE_POSITION, gets back the albums count stored here.
     */
    public static final String BUNDLE_ALBUMS_COUNT = "position";
    /**
     * When non-null it takes over every row tap for user dialogs, and the GlobalHandlerService
     * message is then not sent.
     */
    private ActionClickListener outsideActionClickListener = null;
    /**
     * Shared by every action row; the tag is the action code set in addItem. With a user and an
     * outside listener, the tap is delegated, the dialog dismissed and the method returns early.
     * Without a listener, built-in handling runs and control falls through to the broadcast.
     * Gallery dialogs have no "userdata", so they skip both branches and only broadcast.
     */
    private final View.OnClickListener internalClickActionListener = view -> {
        final Integer tag = (Integer) view.getTag();
        UserFull user = (UserFull) getArguments().getSerializable("userdata");
        if (user != null && getActivity() != null) {
            if (outsideActionClickListener != null) {
                handleOnClickOutside(tag, user);
                dismiss();
                return;
            }
            handleOnClickInside(tag, user);
        }

        // The message what is the dialog id, e.g. ID_USERACTION_INTERESTED gives 8, letting
        // handlers tell dialogs apart; its data carries the tapped action and the original item
        // position.
        GlobalHandlerService globalHandler = SL.get(GlobalHandlerService.class);
        Message message = globalHandler.obtainMessage(getArguments().getInt("id"));

        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ACTION, tag);
        bundle.putInt(BUNDLE_POSITION, getArguments().getInt("itemposition"));
        message.setData(bundle);

        globalHandler.sendMessage(message);

        dismiss();
    };

    private boolean fragmentPlaceholderExist = true;

    /**
     * Builds the same arguments as the three-argument factory, then attaches the listener so taps
     * reach the caller instead of the built-in handling and broadcast.
     */
    public static UserActionDialogFragment newInstance(ActionClickListener clickListener, int id,
                                                       UserFull user, int itemPosition) {
        UserActionDialogFragment dialog = newInstance(id, user, itemPosition);
        dialog.setOutsideActionClickListener(clickListener);
        return dialog;
    }

    /**
     * Maps the dialog id to its offered actions and analytics category; array order becomes row
     * order. Example: ID_USERACTION_MEETING (9) yields show albums, send RP and remove meet match
     * under the meeting category. Ids without a case, such as ID_USERACTION_GALLERY, throw, since
     * galleries use newInstanceGallery.
     */
    public static UserActionDialogFragment newInstance(int id, UserFull user, int itemPosition) {
        int[] actions;
        int gaTrackingCategory;
        switch (id) {
            case ID_USERACTION_RP_CONVERSATIONS:
                actions = new int[]{ACTION_SHOW_ALBUMS, ACTION_RP_SUSPEND};
                gaTrackingCategory = R.string.analytics_rp;
                break;
            case ID_USERACTION_RP_FROMNEW:
                actions = new int[]{ACTION_SHOW_ALBUMS};
                gaTrackingCategory = R.string.analytics_rp_tab_new;
                break;
            case ID_USERACTION_RP_ARCHIVE:
                actions = new int[]{ACTION_SHOW_ALBUMS, ACTION_RP_ARCHIVE_REMOVE};
                gaTrackingCategory = R.string.analytics_rp_archive;
                break;
            case ID_USERACTION_RP_SUSPENDED:
                actions = new int[]{ACTION_SHOW_ALBUMS, ACTION_RP_SUSPEND_REMOVE};
                gaTrackingCategory = R.string.analytics_rp;
                break;
            case ID_USERACTION_INTERESTED:
                actions = new int[]{ACTION_SHOW_ALBUMS, ACTION_SEND_RP, ACTION_INTERESTED_REMOVE};
                gaTrackingCategory = R.string.analytics_interested;
                break;
            case ID_USERACTION_MEETING:
                actions = new int[]{ACTION_SHOW_ALBUMS, ACTION_SEND_RP, ACTION_REMOVE_MEET_MATCH};
                gaTrackingCategory = R.string.analytics_meeting;
                break;

            default:
                throw new IllegalStateException("Unknown useraction ID.");
        }

        return initUserAction(id, user, itemPosition, actions, gaTrackingCategory);
    }

    /**
     * Gallery arguments carry no "userdata", "actions" or "gacategory", so build() takes its
     * gallery branch with fixed rows; "userid" and "title" are used only when the header card
     * opens GalleryPhotosFragment.
     */
    public static UserActionDialogFragment newInstanceGallery(int id, GalleryData gallery, int userId,
                                                              String title, int itemPosition,
                                                              int albumsCount) {
        UserActionDialogFragment dialog = new UserActionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("gallerydata", gallery);
        args.putInt("itemposition", itemPosition);
        args.putInt("id", id);
        args.putInt("userid", userId);
        args.putString("title", title);
        args.putInt(BUNDLE_ALBUMS_COUNT, albumsCount);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Common packing step for user dialogs; it clears the listener so a plain newInstance dialog
     * uses built-in handling unless a caller sets one afterwards.
     */
    private static UserActionDialogFragment initUserAction(int id, UserFull user, int itemPosition,
                                                           int[] actions, int gaTrackingCategory) {
        UserActionDialogFragment dialog = new UserActionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("userdata", user);
        args.putInt("id", id);
        args.putInt("itemposition", itemPosition);
        args.putIntArray("actions", actions);
        args.putInt("gacategory", gaTrackingCategory);
        dialog.setArguments(args);
        dialog.setOutsideActionClickListener(null);
        return dialog;
    }

    /**
     * Non-user header shortcut: passes isUser false, with -1 for sex and state since those are
     * read only for users.
     */
    private void setHeader(ViewHolder holder, String title, String info, Photo photo, boolean hasPhoto) {
        setHeader(holder, title, info, photo, hasPhoto, false, -1, -1);
    }

    /**
     * After the base header hides the overlay, this makes it visible and picks a badge. An empty
     * album gets the empty badge whatever its permission; otherwise permissions 2, 3 and 5 select
     * the friends-only, hidden and locked images, and any other value leaves the overlay visible
     * with its current image.
     */
    private void setHeader(ViewHolder holder, String title, String info, Photo photo,
                           GalleryData folder, boolean hasPhoto) {
        setHeader(holder, title, info, photo, hasPhoto, false, -1, -1);
        holder.imgAvatarOverlay.setVisibility(View.VISIBLE);

        if (folder.getPhotosCount() == 0) {
            holder.imgAvatarOverlay.setImageResource(R.drawable.album_empty);
            return;
        }

        switch (folder.getPermission()) {
            case 1:
                holder.imgAvatarOverlay.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.imgAvatarOverlay.setImageResource(R.drawable.album_forfriends);
                break;

            case 3:
                holder.imgAvatarOverlay.setImageResource(R.drawable.album_hidden);
                break;

            case 5:
                holder.imgAvatarOverlay.setImageResource(R.drawable.album_locked);
                break;
        }
    }

    /**
     * The overlay starts INVISIBLE, and only the gallery overload shows it. For users, the default
     * avatar chosen from sex and state is the placeholder while the medium photo loads, or the
     * image itself without a valid photo. Non-users use the thumbnail background colour in both
     * roles.
     */
    private void setHeader(ViewHolder holder, String title, String info, Photo photo,
                           boolean hasPhoto, boolean isUser, int userSex, int userState) {
        holder.txtNick.setText(title);
        holder.txtInfo.setText(info);
        holder.imgAvatarOverlay.setVisibility(View.INVISIBLE);

        if (isUser) {
            final int defaultAvatar = Util.getDefaultAvatarResource(userSex, userState);

            // hasPhoto must be true only when the photo and its links exist, because
            // getLinks().getM() is dereferenced; callers derive it from PhotoUtil.isValid or the
            // gallery cover check.
            if (hasPhoto) {
                PicassoUtils.with(getActivity())
                    .load(photo.getLinks().getM())
                    .placeholder(defaultAvatar)
                    .into(holder.imgAvatar);
            } else {
                PicassoUtils.with(getActivity())
                    .load(defaultAvatar)
                    .into(holder.imgAvatar);
            }
        } else {
            if (hasPhoto) {
                PicassoUtils.with(getActivity())
                    .load(photo.getLinks().getM())
                    .placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background)
                    .into(holder.imgAvatar);
            } else {
                PicassoUtils.with(getActivity())
                    .load(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background)
                    .placeholder(sk.evlenex.sellevia.pokecui.R.color.thumbnail_background)
                    .into(holder.imgAvatar);
            }
        }


    }

    /**
     * Called by BaseDialogFragment to fill the builder, reading only the arguments. Presence of
     * "userdata" picks the user branch; otherwise the gallery argument is used without a null
     * check, so one of the two must be set.
     */
    @Override
    protected Builder build(Builder builder) {
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        final Bundle args = getArguments();
        final UserFull user = (UserFull) args.getSerializable("userdata");
        final GalleryData gallery = (GalleryData) args.getSerializable("gallerydata");
        final View profileView = getActivity().getLayoutInflater().inflate(
                R.layout.useraction, null);
        final ViewHolder holder = new ViewHolder(profileView);

        fragmentPlaceholderExist = getActivity().findViewById(R.id.content) != null;

        if (user != null) {
            setHeader(holder, user.getNick(), Util.buildUserShortInfo(user, false),
                    user.getPhoto(), PhotoUtil.isValid(user.getPhoto(), null), true,
                    user.getSex(), user.getState());

            // Only state 0 counts as online here; the album, send-RP and friend rows and the
            // profile navigation from the card depend on it.
            final boolean online = user.getState() == 0;


            // Each action yields at most one row, and textId -1 means no row. Example:
            // ID_USERACTION_RP_CONVERSATIONS for an online user with 12 photos and rpCount 3 gives
            // only the album row formatted with 12, because the suspend row needs rpCount 0.
            for (Integer action : args.getIntArray("actions")) {
                int textId = -1;
                Integer formatArg = null;
                switch (action) {
                    case ACTION_SHOW_ALBUMS:
                        // formatArg fills the placeholder in action_show_albums with the photo
                        // count.
                        if (user.getPhotoCount() > 0 && online) {
                            textId = R.string.action_show_albums;
                            formatArg = user.getPhotoCount();
                        }
                        break;

                    case ACTION_RP_SUSPEND:
                        if (user.getRpCount() == 0) {
                            textId = R.string.action_remove_conversation;
                        }
                        break;

                    case ACTION_RP_SUSPEND_REMOVE:
                        textId = R.string.action_remove_suspend;
                        break;

                    case ACTION_RP_ARCHIVE_REMOVE:
                        textId = R.string.action_remove_archive;
                        break;

                    case ACTION_SEND_RP:
                        if (online) {
                            textId = R.string.action_send_rp;
                        }
                        break;

                    case ACTION_ADD_REMOVE_FRIEND:
                        // A null friend flag means no row at all, even when online.
                        if (online && user.getFriend() != null) {
                            if (user.getFriend()) {
                                textId = R.string.action_remove_friend;
                            } else {
                                textId = R.string.action_add_friend;
                            }
                        }
                        break;

                    case ACTION_INTERESTED_REMOVE:
                        textId = R.string.action_remove_interested;
                        break;

                    case ACTION_REMOVE_MEET_MATCH:
                        textId = R.string.action_remove_meet;
                        break;

                    // Codes outside these cases, such as ACTION_INVITE, throw, so every "actions"
                    // array may hold only the listed actions.
                    default: throw new IllegalStateException("Unknown useraction.");
                }

                if (textId != -1) {
                    addItem(holder.itemsHolder, action, textId, formatArg);
                }

                // Runs once per action, applying the same listener or disabled state each time, so
                // the outcome depends only on the user state.
                if (user.getState() == 0) {
                    holder.layUserCard.setOnClickListener((v) -> {
                        dismiss();
                        Profile p = new Profile();
                        p.setUserId(user.getIdUser());
                        p.setNick(user.getNick());
                        p.setProfilePicture(user.getPhoto());
                        p.setSex(user.getSex());
                        p.setTheme(user.getProfileSkin());
                        // Opens profile viewing with all three ProfileNewArgs flags false, unlike
                        // the show-albums row, which passes true as the second flag.
                        NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING,
                                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left,
                                sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right);
                        Bundle bundle = BundleArgs.ProfileNewArgs(p, false, false, false);
                        ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgs);
                    });
                } else {
                    holder.layUserCard.setEnabled(false);
                }

            }
        } else {
            // The cover is loaded only when the gallery is not locked and has a valid medium
            // cover; otherwise the header shows the thumbnail colour.
            setHeader(holder, gallery.getTitle(),
                    GalleriesFragment.getSubtitle(gallery, getActivity().getResources()).toString(),
                    gallery.getCover(), gallery,
                    !gallery.isLocked() && gallery.hasValidCover(Photo.Size.Medium));
            GalleryData mGallery = (GalleryData)getArguments().getSerializable("gallerydata");
            // The settings row is always offered, while removal is offered only for
            // TYPE_USER_ALBUM galleries.
            if (mGallery != null) {
                addItem(holder.itemsHolder, ACTION_SETINGS_ALBUM, R.string.action_settings_album);
                if (mGallery.getType() == GalleryData.TYPE_USER_ALBUM) {
                    addItem(holder.itemsHolder, ACTION_REMOVE_ALBUM, R.string.action_remove_album);
                }
            }

            // Opens GalleryPhotosFragment with the gallery's fields, the forwarded user id and
            // title, the gallery session id from Prefs and the albums count.
            holder.layUserCard.setOnClickListener(v -> {
                dismiss();
                long sessionId = Prefs.getGallerySessionId(getActivity());
                int albumsCount = getArguments().getInt(BUNDLE_POSITION);
                final Fragment fragment = new GalleryPhotosFragment();
                fragment.setArguments(GalleryPhotosFragment.newArgs(gallery.getIdGallery(),
                        gallery.getType(), args.getInt("userid"), sessionId, args.getString("title"),
                        gallery.getTitle(), gallery.getOrder(), gallery.getIdCategory(),
                        gallery.getPermission(), albumsCount));

                Util.switchToFragment(getActivity().getSupportFragmentManager(), fragment);

            });
        }

        // Each inflated action_item carries a divider, which is removed from the last row. Three
        // rows give index 2; no rows give -1, and the step is skipped.
        final int index = holder.itemsHolder.getChildCount() - 1;
        if (index >= 0) {
            // Remove divider from last item.
            final ViewGroup item = (ViewGroup) holder.itemsHolder.getChildAt(index);
            if (item != null) {
                item.removeView(item.findViewById(sk.evlenex.sellevia.profile.R.id.vertical_divider));
            }
        }

        builder.setView(profileView);
        return builder;
    }

    /**
     * Inflates without attaching, then adds the row explicitly. The tag is the action code read by
     * internalClickActionListener. Calls without a format argument pass an empty varargs array, so
     * they also go through getString with no format arguments.
     */
    private void addItem(final ViewGroup baseView, int action, int textId, Object... formatParams) {
        final View child = getActivity().getLayoutInflater().inflate(R.layout.action_item, baseView, false);
        final TextView textView = child.findViewById(R.id.action_item);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(internalClickActionListener);
        textView.setTag(action);
        if (formatParams == null) {
            textView.setText(textId);
        } else {
            textView.setText(getActivity().getString(textId, formatParams));
        }
        baseView.addView(child);
    }

    /**
     * Built-in handling when no outside listener is set. Show albums opens the profile screen and
     * send RP opens the RP screen for this user with an empty string and 0L; both log an analytics
     * click under the category from the arguments. Other actions do nothing here and rely on the
     * broadcast message that follows.
     */
    private void handleOnClickInside(int action, UserFull user) {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        int category = getArguments().getInt("gacategory");

        switch (action) {
            case ACTION_SHOW_ALBUMS:
                Profile p = new Profile();
                p.setUserId(user.getIdUser());
                p.setNick(user.getNick());
                p.setProfilePicture(user.getPhoto());
                p.setSex(user.getSex());
                p.setTheme(user.getProfileSkin());
                NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_activity_left,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_activity_right);
                Bundle bundle = BundleArgs.ProfileNewArgs(p, false, true, false);
                ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle, navArgs);
                AnalyticsTracker.trackClick(category, "Zobrazit fotoalbumy");
                dismiss();
                break;

            case ACTION_SEND_RP:
                NavArgs navArgs2 = NavArgs.Factory.createActivityArgs(SelleviaNavigation.RP,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_left,
                        sk.evlenex.sellevia.pokecui.R.animator.anim_right);
                Bundle bundle2 = BundleArgs.RpCurrentArgs(user, "", 0L, true);
                ((NavigatorActivity) getActivity()).navigator().navigateTo(bundle2, navArgs2);
                AnalyticsTracker.trackClick(category, "Nova RP uzivatelovi");
                dismiss();
                break;

        }

    }

    /**
     * Reached only after the click handler has checked that the listener is non-null.
     */
    private void handleOnClickOutside(int action, UserFull user) {
        outsideActionClickListener.onActionClick(this, action, user);
    }

    /**
     * show can throw IllegalStateException; here it is logged instead, and the dialog simply does
     * not appear.
     */
    public void show(FragmentManager fm) {
        try {
            show(fm, "UserActionDialogFragment");
        } catch (IllegalStateException ex) {
            LogManager.e("Could not show UserActionDialog - not added.");
        }
    }

    public final void setOutsideActionClickListener(ActionClickListener outsideActionClickListener) {
        this.outsideActionClickListener = outsideActionClickListener;
    }

    /**
     * Receives the dialog, the tapped action code and the user; the click handler dismisses the
     * dialog right after the callback returns.
     */
    public interface ActionClickListener {
        void onActionClick(DialogFragment dialog, int action, UserFull user);
    }

    /**
     * Looks up the useraction layout's views once so the header and row code can reach them inside
     * the inflated profileView.
     */
    private final class ViewHolder {
        final TextView txtNick;
        final TextView txtInfo;
        final ImageView imgAvatar;
        final View layUserCard;
        final ViewGroup itemsHolder;
        final ImageView imgAvatarOverlay;

        private ViewHolder(View rootView) {
            txtNick = rootView.findViewById(R.id.user_nick);
            txtInfo = rootView.findViewById(R.id.user_info);
            imgAvatar = rootView.findViewById(R.id.user_avatar);
            layUserCard = rootView.findViewById(R.id.user_card);
            itemsHolder = rootView.findViewById(R.id.actions_holder);
            imgAvatarOverlay = rootView.findViewById(R.id.user_avatar_overlay);
        }
    }

}
