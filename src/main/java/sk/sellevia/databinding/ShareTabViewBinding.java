/*
 * Binds a tab view layout, a RelativeLayout wrapping one text view, to a typed field. inflate
 * creates the view and delegates to bind, which requires the text child and throws an exception
 * naming its ID if it is absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ShareTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareTabText;

  private ShareTabViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView shareTabText) {
    this.rootView = rootView;
    this.shareTabText = shareTabText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTabViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // With only one required child, any exception raised from this block always names
    // share_tab_text.
    missingId: {
      id = R.id.share_tab_text;
      TextView shareTabText = ViewBindings.findChildViewById(rootView, id);
      if (shareTabText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException even though the
      // text child was found.
      return new ShareTabViewBinding((RelativeLayout) rootView, shareTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
