/*
 * Gives typed access to the activity_plus_coupon_code layout, whose ConstraintLayout root must
 * contain a FrameLayout with id content and a Toolbar with id toolbar_activity_plus. inflate
 * builds the tree and passes it to bind, which checks both ids in that order and returns the
 * holder, or throws NullPointerException naming the first one not found.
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

public final class ActivityPlusCouponCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * The root itself under a second name; bind sets it from rootView, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout plusPromoActivityRoot;

  @NonNull
  public final Toolbar toolbarActivityPlus;

  private ActivityPlusCouponCodeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPlusCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plus_coupon_code, parent, false);
    // Attaching is done here, after inflation with attach false, so the returned root is this
    // layout's own; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlusCouponCodeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken between the two lookups: a root that is not a ConstraintLayout throws
      // ClassCastException only after content was found.
      ConstraintLayout plusPromoActivityRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar_activity_plus;
      Toolbar toolbarActivityPlus = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivityPlus == null) {
        break missingId;
      }

      return new ActivityPlusCouponCodeBinding((ConstraintLayout) rootView, content,
          plusPromoActivityRoot, toolbarActivityPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
