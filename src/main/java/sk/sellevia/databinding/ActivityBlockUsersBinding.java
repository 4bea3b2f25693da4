/*
 * Holds typed references into the activity_block_users layout, whose root is a ConstraintLayout.
 * Both inflate overloads build the tree and end in bind, which can also wrap a tree inflated
 * elsewhere; a root of another type makes the cast in bind throw ClassCastException.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

public final class ActivityBlockUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the one cast root into both fields.
   */
  @NonNull
  public final ConstraintLayout blockedUsersActivityRoot;

  private ActivityBlockUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockedUsersActivityRoot) {
    this.rootView = rootView;
    this.blockedUsersActivityRoot = blockedUsersActivityRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, so attachment
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_block_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockUsersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout blockedUsersActivityRoot = (ConstraintLayout) rootView;

    return new ActivityBlockUsersBinding((ConstraintLayout) rootView, blockedUsersActivityRoot);
  }
}
