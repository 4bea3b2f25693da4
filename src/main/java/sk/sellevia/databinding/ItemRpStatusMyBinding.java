/*
 * Binds item_rp_status_my, whose root is a lone TextView. bind checks for null, casts the root and
 * stores that one view as both rootView and text1.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.sellevia.R;

public final class ItemRpStatusMyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemRpStatusMyBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRpStatusMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned TextView is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRpStatusMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the root is added to it by addView when requested.
    // That path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rp_status_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRpStatusMyBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check stops a binding with a null root from
    // being created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView text1 = (TextView) rootView;

    // rootView and text1 receive the same reference.
    return new ItemRpStatusMyBinding((TextView) rootView, text1);
  }
}
