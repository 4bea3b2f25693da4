/*
 * Gives typed access to the activity_conditions layout: a ConstraintLayout root holding a required
 * FrameLayout content area and a required Toolbar. inflate builds the tree and hands it to bind,
 * which looks each child up by id in a fixed order and either returns a filled holder or throws
 * NullPointerException naming the first id it could not find.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ActivityConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout conditionsActivityContentRoot;

  @NonNull
  public final Toolbar toolbar2;

  private ActivityConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout conditionsActivityContentRoot, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.conditionsActivityContentRoot = conditionsActivityContentRoot;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root, not parent; when attachToParent
    // is true a null parent fails at addView with NullPointerException, so callers passing true
    // must also pass a parent.
    View root = inflater.inflate(R.layout.activity_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookups run the content root first, then the toolbar; if both are missing, the message names
    // conditions_activity_content_root because the first null ends the block.
    missingId: {
      id = R.id.conditions_activity_content_root;
      FrameLayout conditionsActivityContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (conditionsActivityContentRoot == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      return new ActivityConditionsBinding((ConstraintLayout) rootView,
          conditionsActivityContentRoot, toolbar2);
    }
    // Only reached by a break, so id is the last id tried, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
