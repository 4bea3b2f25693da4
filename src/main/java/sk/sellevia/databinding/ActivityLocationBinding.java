/*
 * Gives typed access to the activity_location layout, whose ConstraintLayout root must contain a
 * FrameLayout with id location_root_layout. inflate creates the tree and passes it to bind; bind
 * can also wrap an existing tree, and throws NullPointerException naming the id when that child is
 * absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout locationRootLayout;

  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout locationRootLayout) {
    this.rootView = rootView;
    this.locationRootLayout = locationRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    // Inflation above never attaches, so this is the only place the root joins parent; it needs a
    // non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.location_root_layout;
      FrameLayout locationRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationRootLayout == null) {
        break missingId;
      }

      // The root cast happens only after the lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, once the child was found.
      return new ActivityLocationBinding((ConstraintLayout) rootView, locationRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
