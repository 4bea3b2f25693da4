/*
 * Wraps the response error layout: a RelativeLayout root holding an image and two text views.
 * inflate builds the tree and hands it to bind. bind resolves each required child, builds the
 * wrapper once all three are present, and otherwise throws a NullPointerException that names the
 * first id it could not find.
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

public final class ResponseErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTextButton;

  private ResponseErrorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorLogo, @NonNull TextView errorText,
      @NonNull TextView errorTextButton) {
    this.rootView = rootView;
    this.errorLogo = errorLogo;
    this.errorText = errorText;
    this.errorTextButton = errorTextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins parent through the explicit
    // addView, and only when attachToParent is true, in which case a null parent fails.
    View root = inflater.inflate(R.layout.response_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponseErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: error_logo, error_text, error_text_button. If both text views
    // are missing, the error reports error_text because it is checked first.
    missingId: {
      id = R.id.error_logo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_text_button;
      TextView errorTextButton = ViewBindings.findChildViewById(rootView, id);
      if (errorTextButton == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; any other root type causes
      // ClassCastException.
      return new ResponseErrorLayoutBinding((RelativeLayout) rootView, errorLogo, errorText,
          errorTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
