/*
 * Inflates or wraps the crouton_retry layout, binding its LinearLayout root, an ImageView and a
 * TextView found by ID. The inflate overloads build the tree and call bind, which searches
 * crouton_refresh first and crouton_retry_text second, and constructs the binding only when both
 * are found.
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

public final class CroutonRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView croutonRefresh;

  @NonNull
  public final TextView croutonRetryText;

  private CroutonRetryBinding(@NonNull LinearLayout rootView, @NonNull ImageView croutonRefresh,
      @NonNull TextView croutonRetryText) {
    this.rootView = rootView;
    this.croutonRefresh = croutonRefresh;
    this.croutonRetryText = croutonRetryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroutonRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroutonRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters; addView attaches afterwards so bind gets the root, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.crouton_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroutonRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so if crouton_refresh is missing the exception names it and
      // the text view is never searched.
      id = R.id.crouton_refresh;
      ImageView croutonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (croutonRefresh == null) {
        break missingId;
      }

      id = R.id.crouton_retry_text;
      TextView croutonRetryText = ViewBindings.findChildViewById(rootView, id);
      if (croutonRetryText == null) {
        break missingId;
      }

      return new CroutonRetryBinding((LinearLayout) rootView, croutonRefresh, croutonRetryText);
    }
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
