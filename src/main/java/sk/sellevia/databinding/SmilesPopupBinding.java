/*
 * Binds a popup layout, a FrameLayout around a single ViewPager, to a typed field. inflate creates
 * the tree and calls bind, which requires the pager child. bind throws an exception naming
 * rp_smiles_pager if the pager cannot be found.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sk.sellevia.R;

public final class SmilesPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager rpSmilesPager;

  private SmilesPopupBinding(@NonNull FrameLayout rootView, @NonNull ViewPager rpSmilesPager) {
    this.rootView = rootView;
    this.rpSmilesPager = rpSmilesPager;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmilesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmilesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smiles_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmilesPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // This block has a single lookup, so its break can only come from the pager being absent.
    missingId: {
      id = R.id.rp_smiles_pager;
      ViewPager rpSmilesPager = ViewBindings.findChildViewById(rootView, id);
      if (rpSmilesPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type throws
      // ClassCastException once the pager is found.
      return new SmilesPopupBinding((FrameLayout) rootView, rpSmilesPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
