/*
 * Wraps the activity_rate_message layout, whose only bound view is the CoordinatorLayout root;
 * inflate builds the tree and bind checks and casts the root.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

public final class ActivityRateMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityRateMessageBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; parent only supplies
    // layout params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rate_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateMessageBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is for a null root, reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRateMessageBinding((CoordinatorLayout) rootView);
  }
}
