/*
 * Gives typed access to the activity_plus_promo layout: a ConstraintLayout root that must contain
 * a Toolbar with id toolbar_activity_plus_promo. inflate builds the tree and hands it to bind,
 * which wraps the root and the toolbar into the holder, or throws NullPointerException naming that
 * id when the toolbar is missing.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ActivityPlusPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout plusPromoActivityRoot;

  @NonNull
  public final Toolbar toolbarActivityPlusPromo;

  private ActivityPlusPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout plusPromoActivityRoot,
      @NonNull Toolbar toolbarActivityPlusPromo) {
    this.rootView = rootView;
    this.plusPromoActivityRoot = plusPromoActivityRoot;
    this.toolbarActivityPlusPromo = toolbarActivityPlusPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlusPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root stays this layout's ConstraintLayout; a true flag attaches it
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plus_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlusPromoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Cast before the only lookup, so a root of another type throws ClassCastException before
      // the toolbar is checked.
      ConstraintLayout plusPromoActivityRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar_activity_plus_promo;
      Toolbar toolbarActivityPlusPromo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivityPlusPromo == null) {
        break missingId;
      }

      return new ActivityPlusPromoBinding((ConstraintLayout) rootView, plusPromoActivityRoot,
          toolbarActivityPlusPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
