/*
 * Inflates or wraps the crouton_overflow layout, giving a LinearLayout root and a TextView with ID
 * crouton_retry_text; inflate passes the root to bind, which throws unless that TextView exists.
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

public final class CroutonOverflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView croutonRetryText;

  private CroutonOverflowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView croutonRetryText) {
    this.rootView = rootView;
    this.croutonRetryText = croutonRetryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroutonOverflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroutonOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by LayoutInflater so that the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.crouton_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroutonOverflowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID crouton_retry_text is bound by CroutonRetryBinding, so both classes expose it
      // under the field name croutonRetryText.
      id = R.id.crouton_retry_text;
      TextView croutonRetryText = ViewBindings.findChildViewById(rootView, id);
      if (croutonRetryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CroutonOverflowBinding((LinearLayout) rootView, croutonRetryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
