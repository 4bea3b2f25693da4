/*
 * Binds the plus_info_more_nonplus_items layout, a ConstraintLayout root with three required text
 * views, into a holder of final fields. It is used standalone through the inflate overloads. It is
 * also the nested binding that PlusInfoItemBinding.bind builds from its included view, so its
 * checks run whenever that outer layout is bound.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class PlusInfoMoreNonplusItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  private PlusInfoMoreNonplusItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusInfoMoreNonplusItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusInfoMoreNonplusItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root comes back; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.plus_info_more_nonplus_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusInfoMoreNonplusItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order textView24, textView25, textView26. The first null breaks out with
    // id still naming that view, so it is the one reported.
    missingId: {
      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; when bound from
      // PlusInfoItemBinding, the root is the included view itself.
      return new PlusInfoMoreNonplusItemsBinding((ConstraintLayout) rootView, textView24, textView25,
          textView26);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
