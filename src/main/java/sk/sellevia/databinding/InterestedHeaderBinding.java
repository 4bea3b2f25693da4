/*
 * Holds the TextView that is the whole interested_header layout and returns it from getRoot. Both
 * inflate overloads end in bind, which can also wrap a view the caller inflated itself.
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

public final class InterestedHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InterestedHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, not parent, while parent still
    // supplies layout params; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.interested_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestedHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the view is a TextView.
    return new InterestedHeaderBinding((TextView) rootView);
  }
}
