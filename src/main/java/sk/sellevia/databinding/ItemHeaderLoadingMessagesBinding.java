/*
 * Wraps the item_header_loading_messages layout, exposing just its LinearLayout root through
 * getRoot; the layout offers no child fields here. Both inflate overloads end in bind, which
 * rejects a null view and casts the rest.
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

public final class ItemHeaderLoadingMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderLoadingMessagesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLoadingMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLoadingMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_loading_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLoadingMessagesBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and be stored as the root, failing only
    // later on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHeaderLoadingMessagesBinding((LinearLayout) rootView);
  }
}
