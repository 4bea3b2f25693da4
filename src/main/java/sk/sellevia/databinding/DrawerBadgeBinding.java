/*
 * Gives typed access to the drawer_badge layout: a ConstraintLayout root holding the ImageView
 * drawerNotificationLight and the TextView drawerNotificationText. inflate creates the view tree
 * and passes it to bind, which looks both children up and builds the binding only when both exist.
 * Callers keep the returned instance, using getRoot to place the layout and the two fields to
 * reach its children.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class DrawerBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerNotificationLight;

  @NonNull
  public final TextView drawerNotificationText;

  private DrawerBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drawerNotificationLight, @NonNull TextView drawerNotificationText) {
    this.rootView = rootView;
    this.drawerNotificationLight = drawerNotificationLight;
    this.drawerNotificationText = drawerNotificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; adding the root to it is left to the
    // addView below.
    View root = inflater.inflate(R.layout.drawer_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBadgeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // With two lookups the error can name only drawer_notification_light or
      // drawer_notification_text; if both are absent, the first is reported.
      id = R.id.drawer_notification_light;
      ImageView drawerNotificationLight = ViewBindings.findChildViewById(rootView, id);
      if (drawerNotificationLight == null) {
        break missingId;
      }

      id = R.id.drawer_notification_text;
      TextView drawerNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (drawerNotificationText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other class throws a
      // ClassCastException.
      return new DrawerBadgeBinding((ConstraintLayout) rootView, drawerNotificationLight,
          drawerNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
