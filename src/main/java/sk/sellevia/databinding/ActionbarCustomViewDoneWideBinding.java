/*
 * Binds the actionbar_custom_view_done_wide layout, a LinearLayout root with two included
 * sub-layouts at actionbar_cancel_root and actionbar_done_root. Each is wrapped in an
 * IncludeDoneButtonBinding. It uses the same two ids and steps as ActCustomViewDoneBinding but
 * with IncludeDoneButtonBinding instead of IncDoneButtonBinding.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ActionbarCustomViewDoneWideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDoneButtonBinding actionbarCancelRoot;

  @NonNull
  public final IncludeDoneButtonBinding actionbarDoneRoot;

  private ActionbarCustomViewDoneWideBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDoneButtonBinding actionbarCancelRoot,
      @NonNull IncludeDoneButtonBinding actionbarDoneRoot) {
    this.rootView = rootView;
    this.actionbarCancelRoot = actionbarCancelRoot;
    this.actionbarDoneRoot = actionbarDoneRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewDoneWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters, and the root is added to parent just
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_custom_view_done_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneWideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_cancel_root;
      View actionbarCancelRoot = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCancelRoot == null) {
        break missingId;
      }
      // The cancel wrapper is built before the done root is searched, so a missing
      // actionbar_done_root throws only after this binding exists.
      IncludeDoneButtonBinding binding_actionbarCancelRoot = IncludeDoneButtonBinding.bind(actionbarCancelRoot);

      id = R.id.actionbar_done_root;
      View actionbarDoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDoneRoot == null) {
        break missingId;
      }
      IncludeDoneButtonBinding binding_actionbarDoneRoot = IncludeDoneButtonBinding.bind(actionbarDoneRoot);

      // The root must be a LinearLayout, or this cast throws ClassCastException once both included
      // roots are found.
      return new ActionbarCustomViewDoneWideBinding((LinearLayout) rootView,
          binding_actionbarCancelRoot, binding_actionbarDoneRoot);
    }
    // id names the include that was missing, actionbar_cancel_root or actionbar_done_root,
    // whichever comes first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
