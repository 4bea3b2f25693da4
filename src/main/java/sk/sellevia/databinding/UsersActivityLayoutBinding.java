/*
 * Binds the users_activity_layout, whose root is a CoordinatorLayout holding a FrameLayout with id
 * users_root_frame_layout. bind casts the root, finds that one child, and throws if the child is
 * missing. The root is available from getRoot and also from usersActivityCoordinatorRoot.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class UsersActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout usersActivityCoordinatorRoot;

  @NonNull
  public final FrameLayout usersRootFrameLayout;

  private UsersActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout usersActivityCoordinatorRoot,
      @NonNull FrameLayout usersRootFrameLayout) {
    this.rootView = rootView;
    this.usersActivityCoordinatorRoot = usersActivityCoordinatorRoot;
    this.usersRootFrameLayout = usersRootFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs layout parameters; attaching is left to the flag so the method
    // can still return the layout root.
    View root = inflater.inflate(R.layout.users_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned and cannot lead to the error path, which only a
      // failed child lookup enters; a root of another type throws ClassCastException here.
      CoordinatorLayout usersActivityCoordinatorRoot = (CoordinatorLayout) rootView;

      // This is the only child searched for, so it is the only id the error message can name.
      id = R.id.users_root_frame_layout;
      FrameLayout usersRootFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usersRootFrameLayout == null) {
        break missingId;
      }

      return new UsersActivityLayoutBinding((CoordinatorLayout) rootView,
          usersActivityCoordinatorRoot, usersRootFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
