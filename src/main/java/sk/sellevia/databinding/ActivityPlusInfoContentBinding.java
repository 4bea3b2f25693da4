/*
 * Gives typed access to the activity_plus_info_content layout: a ConstraintLayout root with a
 * required FrameLayout under id content and a required Toolbar under id toolbar_activity_plus.
 * Either inflate overload creates the tree and delegates to bind, which resolves content before
 * the toolbar and throws NullPointerException with the name of whichever is missing first, so a
 * layout lacking both reports content.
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

public final class ActivityPlusInfoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Refers to the same view as rootView; it needs no lookup and so never causes the missing-id
   * error.
   */
  @NonNull
  public final ConstraintLayout plusPromoActivityRoot;

  @NonNull
  public final Toolbar toolbarActivityPlus;

  private ActivityPlusInfoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout plusPromoActivityRoot,
      @NonNull Toolbar toolbarActivityPlus) {
    this.rootView = rootView;
    this.content = content;
    this.plusPromoActivityRoot = plusPromoActivityRoot;
    this.toolbarActivityPlus = toolbarActivityPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlusInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as this layout's ConstraintLayout for bind; the flag
    // is applied by hand next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_plus_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlusInfoContentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      ConstraintLayout plusPromoActivityRoot = (ConstraintLayout) rootView;

      // id is reassigned before the second lookup so that a missing toolbar reports
      // toolbar_activity_plus rather than content.
      id = R.id.toolbar_activity_plus;
      Toolbar toolbarActivityPlus = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivityPlus == null) {
        break missingId;
      }

      return new ActivityPlusInfoContentBinding((ConstraintLayout) rootView, content,
          plusPromoActivityRoot, toolbarActivityPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
