/*
 * Binds the item_rp_message_divider layout, whose root is itself a single TextView. There is no
 * child lookup, so text1 and the root are the same object.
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

public final class ItemRpMessageDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemRpMessageDividerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRpMessageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the TextView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRpMessageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rp_message_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRpMessageDividerBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a binding holding a null root could be
    // built; the @NonNull annotation does not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView; any other view type throws a ClassCastException here.
    TextView text1 = (TextView) rootView;

    // The same reference is stored as both rootView and text1.
    return new ItemRpMessageDividerBinding((TextView) rootView, text1);
  }
}
