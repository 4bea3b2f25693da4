/*
 * Binds the item_goto_archive layout, exposing its single rp_go_to_archive_text TextView alongside
 * the LinearLayout root. The inflate overloads end in bind, which throws with the view's resource
 * name if that TextView is absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ItemGotoArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rpGoToArchiveText;

  private ItemGotoArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rpGoToArchiveText) {
    this.rootView = rootView;
    this.rpGoToArchiveText = rpGoToArchiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGotoArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGotoArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_goto_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGotoArchiveBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rp_go_to_archive_text;
      TextView rpGoToArchiveText = ViewBindings.findChildViewById(rootView, id);
      if (rpGoToArchiveText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new ItemGotoArchiveBinding((LinearLayout) rootView, rpGoToArchiveText);
    }
    // With a single lookup, id here is always R.id.rp_go_to_archive_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
