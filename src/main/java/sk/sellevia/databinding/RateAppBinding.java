/*
 * Binds the rate_app layout, a RelativeLayout root with action text views, an icon, texts and
 * dividers, into a holder of final fields. Several views are identified by Android framework IDs
 * from android.R.id and the rest by app IDs from R.id. bind resolves them all in order and throws
 * a NullPointerException naming the first one absent. The inflate overloads create the tree and
 * pass its root to bind.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView div;

  /**
   * Typed as a plain View, so any view carrying R.id.div2 satisfies the lookup whatever its class.
   */
  @NonNull
  public final View div2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private RateAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView button1,
      @NonNull TextView button2, @NonNull RelativeLayout content, @NonNull ImageView div,
      @NonNull View div2, @NonNull ImageView icon, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.content = content;
    this.div = div;
    this.div2 = div2;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root for bind; when attachToParent is true, the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Framework IDs are used here, so the layout must give these views the android namespace
      // IDs, not app IDs with the same entry names.
      id = android.R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.div;
      // Unlike div2, this view must really be an ImageView, or the assignment from the lookup
      // throws ClassCastException.
      ImageView div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups have succeeded; the root must be a RelativeLayout for
      // this cast.
      return new RateAppBinding((RelativeLayout) rootView, button1, button2, content, div, div2,
          icon, text1, text2);
    }
    // For a missing framework view the name comes from the android package: if text2 is missing,
    // id is left at android.R.id.text2 and the message ends in android:id/text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
