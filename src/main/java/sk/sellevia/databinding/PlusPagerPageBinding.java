/*
 * Binds the plus_pager_page layout, a LinearLayout root with one icon and two text views, into a
 * holder of final fields. The inflate overloads create the view tree and call bind. bind resolves
 * the three IDs in order and throws a NullPointerException naming the first missing one instead of
 * returning a partial binding.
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

public final class PlusPagerPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final TextView plusTitle;

  private PlusPagerPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView plusIcon,
      @NonNull TextView plusText, @NonNull TextView plusTitle) {
    this.rootView = rootView;
    this.plusIcon = plusIcon;
    this.plusText = plusText;
    this.plusTitle = plusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; addView
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plus_pager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusPagerPageBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked first, then plus_text, then plus_title; if both text views are missing,
    // only plus_text is reported.
    missingId: {
      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.plus_text;
      TextView plusText = ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = R.id.plus_title;
      TextView plusTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PlusPagerPageBinding((LinearLayout) rootView, plusIcon, plusText, plusTitle);
    }
    // getResourceName maps the failed ID still held in id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
