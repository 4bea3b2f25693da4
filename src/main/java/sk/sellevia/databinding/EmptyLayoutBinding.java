/*
 * Binds the empty_layout layout: a LinearLayout root with emptyBtnArray, a nested LinearLayout,
 * plus emptyIcon, emptySubtext and emptyText. Both inflate overloads end in bind, which resolves
 * the four children in a fixed order and constructs the binding only if none is missing. Because
 * emptyBtnArray is exposed as a LinearLayout, callers can add child views to it through the field.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyBtnArray;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptySubtext;

  @NonNull
  public final TextView emptyText;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyBtnArray, @NonNull ImageView emptyIcon,
      @NonNull TextView emptySubtext, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyBtnArray = emptyBtnArray;
    this.emptyIcon = emptyIcon;
    this.emptySubtext = emptySubtext;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If empty_btn_array is present but empty_icon is not, bind stops at the second lookup and
      // the message names empty_icon; the two text views are not searched.
      id = R.id.empty_btn_array;
      LinearLayout emptyBtnArray = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtnArray == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_subtext;
      TextView emptySubtext = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtext == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws a
      // ClassCastException.
      return new EmptyLayoutBinding((LinearLayout) rootView, emptyBtnArray, emptyIcon, emptySubtext,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
