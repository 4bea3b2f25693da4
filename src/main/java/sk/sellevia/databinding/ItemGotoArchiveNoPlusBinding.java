/*
 * Wraps the item_goto_archive_no_plus layout, which has no child views referenced here, so the
 * binding holds only its LinearLayout root. bind does no lookups; it just checks the view for null
 * and casts it.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

public final class ItemGotoArchiveNoPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemGotoArchiveNoPlusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGotoArchiveNoPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGotoArchiveNoPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view; attaching, if asked, is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goto_archive_no_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGotoArchiveNoPlusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root that is not a LinearLayout.
    return new ItemGotoArchiveNoPlusBinding((LinearLayout) rootView);
  }
}
