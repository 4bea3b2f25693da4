/*
 * Binds the act_custom_view_done layout, a LinearLayout root holding two included sub-layouts
 * found by actionbar_cancel_root and actionbar_done_root. bind finds each included root view and
 * wraps it in its own IncDoneButtonBinding. Both fields therefore share one type, and the caller
 * reaches the inner views through them.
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

public final class ActCustomViewDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncDoneButtonBinding actionbarCancelRoot;

  @NonNull
  public final IncDoneButtonBinding actionbarDoneRoot;

  private ActCustomViewDoneBinding(@NonNull LinearLayout rootView,
      @NonNull IncDoneButtonBinding actionbarCancelRoot,
      @NonNull IncDoneButtonBinding actionbarDoneRoot) {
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
  public static ActCustomViewDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCustomViewDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The included layouts arrive as part of this one inflated tree and are not inflated
    // separately.
    View root = inflater.inflate(R.layout.act_custom_view_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCustomViewDoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_cancel_root;
      View actionbarCancelRoot = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCancelRoot == null) {
        break missingId;
      }
      // The cancel binding is created before the done root is looked up, so it is built even when
      // actionbar_done_root is missing and the method then throws.
      IncDoneButtonBinding binding_actionbarCancelRoot = IncDoneButtonBinding.bind(actionbarCancelRoot);

      id = R.id.actionbar_done_root;
      View actionbarDoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDoneRoot == null) {
        break missingId;
      }
      // Binds a second, separate instance of the same included layout under a different id.
      IncDoneButtonBinding binding_actionbarDoneRoot = IncDoneButtonBinding.bind(actionbarDoneRoot);

      return new ActCustomViewDoneBinding((LinearLayout) rootView, binding_actionbarCancelRoot,
          binding_actionbarDoneRoot);
    }
    // A missing included root is reported by its own id, for example actionbar_cancel_root when
    // that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
