/*
 * Connects the views of the user-row layout to typed fields. inflate always inflates without
 * attaching, then hands the root to bind. bind looks each required child up by id in a fixed order
 * and stops at the first one absent, throwing a NullPointerException that names its resource. When
 * all are found they go to the private constructor. The notification badge is wrapped in its own
 * DrawerBadgeBinding, and the root is reused as itemUserParent, so rootView and itemUserParent
 * hold the same view.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * Binding for R.layout.item_user. The root carries the id item_user_parent itself, and the badge
 * is the included drawer_badge.
 */
public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemUserParent;

  @NonNull
  public final TextView timeStampText;

  @NonNull
  public final ImageView userActionIcon;

  @NonNull
  public final LinearLayout userActionIconRoot;

  @NonNull
  public final TextView userActionText;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userNick;

  /**
   * Stored as a nested binding, not as a View, so callers reach the badge's parts through it.
   */
  @NonNull
  public final DrawerBadgeBinding userNotificationBadge;

  @NonNull
  public final ImageView userStatusIcon;

  private ItemUserBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemUserParent,
      @NonNull TextView timeStampText, @NonNull ImageView userActionIcon,
      @NonNull LinearLayout userActionIconRoot, @NonNull TextView userActionText,
      @NonNull ImageView userAvatar, @NonNull TextView userInfo, @NonNull TextView userNick,
      @NonNull DrawerBadgeBinding userNotificationBadge, @NonNull ImageView userStatusIcon) {
    this.rootView = rootView;
    this.itemUserParent = itemUserParent;
    this.timeStampText = timeStampText;
    this.userActionIcon = userActionIcon;
    this.userActionIconRoot = userActionIconRoot;
    this.userActionText = userActionText;
    this.userAvatar = userAvatar;
    this.userInfo = userInfo;
    this.userNick = userNick;
    this.userNotificationBadge = userNotificationBadge;
    this.userStatusIcon = userStatusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply the layout params. The
    // inflated row itself is returned, never the parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      // Attaching needs a parent: a null parent with attachToParent true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The id of the first missing view, reported after the block.
    int id;
    missingId: {
      // The root is cast rather than looked up, since it is itself the parent view. A root of
      // another type throws ClassCastException.
      RelativeLayout itemUserParent = (RelativeLayout) rootView;

      // id is assigned before each lookup, so a break leaves it holding the id that failed.
      id = R.id.time_stamp_text;
      TextView timeStampText = ViewBindings.findChildViewById(rootView, id);
      if (timeStampText == null) {
        break missingId;
      }

      id = R.id.user_action_icon;
      ImageView userActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActionIcon == null) {
        break missingId;
      }

      id = R.id.user_action_icon_root;
      LinearLayout userActionIconRoot = ViewBindings.findChildViewById(rootView, id);
      if (userActionIconRoot == null) {
        break missingId;
      }

      id = R.id.user_action_text;
      TextView userActionText = ViewBindings.findChildViewById(rootView, id);
      if (userActionText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.user_notification_badge;
      // Found as a plain View because only the nested binding built from it is kept.
      View userNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (userNotificationBadge == null) {
        break missingId;
      }
      DrawerBadgeBinding binding_userNotificationBadge = DrawerBadgeBinding.bind(userNotificationBadge);

      id = R.id.user_status_icon;
      ImageView userStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (userStatusIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is passed twice, as rootView and as
      // itemUserParent.
      return new ItemUserBinding((RelativeLayout) rootView, itemUserParent, timeStampText,
          userActionIcon, userActionIconRoot, userActionText, userAvatar, userInfo, userNick,
          binding_userNotificationBadge, userStatusIcon);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
