/*
 * Wraps the inflated ab_title layout, a RelativeLayout root with eleven required descendants, so
 * callers reach each view through a typed final field instead of repeated id lookups. Both inflate
 * overloads create the view tree and hand it to bind. bind resolves every id in a fixed order and
 * calls the private constructor only once all eleven are found. A missing view ends binding with a
 * NullPointerException naming the first absent id, so no instance ever holds a null field.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class AbTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abHeaderIcon;

  @NonNull
  public final ImageView abHeaderProfile;

  @NonNull
  public final ImageView abHeaderShape;

  @NonNull
  public final ImageView abMainIcon;

  @NonNull
  public final ImageView abMainLogo;

  @NonNull
  public final ImageView abMainNotificationBackground;

  @NonNull
  public final TextView abMainTitle;

  @NonNull
  public final TextView abProfileInfo;

  @NonNull
  public final TextView abProfileTitle;

  @NonNull
  public final RelativeLayout headerWraper;

  @NonNull
  public final ImageView userStatusIcon;

  private AbTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView abHeaderIcon,
      @NonNull ImageView abHeaderProfile, @NonNull ImageView abHeaderShape,
      @NonNull ImageView abMainIcon, @NonNull ImageView abMainLogo,
      @NonNull ImageView abMainNotificationBackground, @NonNull TextView abMainTitle,
      @NonNull TextView abProfileInfo, @NonNull TextView abProfileTitle,
      @NonNull RelativeLayout headerWraper, @NonNull ImageView userStatusIcon) {
    this.rootView = rootView;
    this.abHeaderIcon = abHeaderIcon;
    this.abHeaderProfile = abHeaderProfile;
    this.abHeaderShape = abHeaderShape;
    this.abMainIcon = abMainIcon;
    this.abMainLogo = abMainLogo;
    this.abMainNotificationBackground = abMainNotificationBackground;
    this.abMainTitle = abMainTitle;
    this.abProfileInfo = abProfileInfo;
    this.abProfileTitle = abProfileTitle;
    this.headerWraper = headerWraper;
    this.userStatusIcon = userStatusIcon;
  }

  /**
   * Returns the RelativeLayout that bind received, the top of the inflated tree rather than any
   * parent it was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the parent's type
    // without attaching, so the root view, not the parent, is returned and then bound.
    View root = inflater.inflate(R.layout.ab_title, parent, false);
    // attachToParent true needs a non-null parent, since a null one makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ab_header_icon;
      // ViewBindings.findChildViewById searches the descendants of rootView, so an id on the root
      // itself does not count as found.
      ImageView abHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (abHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ab_header_profile;
      ImageView abHeaderProfile = ViewBindings.findChildViewById(rootView, id);
      if (abHeaderProfile == null) {
        break missingId;
      }

      id = R.id.ab_header_shape;
      ImageView abHeaderShape = ViewBindings.findChildViewById(rootView, id);
      if (abHeaderShape == null) {
        break missingId;
      }

      id = R.id.ab_main_icon;
      ImageView abMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (abMainIcon == null) {
        break missingId;
      }

      id = R.id.ab_main_logo;
      ImageView abMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (abMainLogo == null) {
        break missingId;
      }

      id = R.id.ab_main_notification_background;
      ImageView abMainNotificationBackground = ViewBindings.findChildViewById(rootView, id);
      if (abMainNotificationBackground == null) {
        break missingId;
      }

      id = R.id.ab_main_title;
      TextView abMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (abMainTitle == null) {
        break missingId;
      }

      id = R.id.ab_profile_info;
      TextView abProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (abProfileInfo == null) {
        break missingId;
      }

      id = R.id.ab_profile_title;
      TextView abProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (abProfileTitle == null) {
        break missingId;
      }

      id = R.id.header_wraper;
      RelativeLayout headerWraper = ViewBindings.findChildViewById(rootView, id);
      if (headerWraper == null) {
        break missingId;
      }

      id = R.id.user_status_icon;
      ImageView userStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (userStatusIcon == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Any other type throws ClassCastException, but only
      // after all eleven lookups have succeeded.
      return new AbTitleBinding((RelativeLayout) rootView, abHeaderIcon, abHeaderProfile,
          abHeaderShape, abMainIcon, abMainLogo, abMainNotificationBackground, abMainTitle,
          abProfileInfo, abProfileTitle, headerWraper, userStatusIcon);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. If ab_header_icon and user_status_icon are both absent, it reads Missing required
    // view with ID: followed by a name of the form package:id/ab_header_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
