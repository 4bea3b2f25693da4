/*
 * Inflates or wraps the crouton_universal layout, exposing its LinearLayout root twice, as getRoot
 * and as croutonBaseView, plus the TextView with platform ID android.R.id.text1 found in bind.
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

public final class CroutonUniversalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout croutonBaseView;

  @NonNull
  public final TextView text1;

  private CroutonUniversalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout croutonBaseView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.croutonBaseView = croutonBaseView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroutonUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroutonUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters; attaching is done by addView so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.crouton_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroutonUniversalBinding bind(@NonNull View rootView) {
    // croutonBaseView is taken from rootView by a cast, not by ID lookup, so it is the same object
    // getRoot returns; the cast throws ClassCastException before any lookup if the root is not a
    // LinearLayout.
    LinearLayout croutonBaseView = (LinearLayout) rootView;

    int id;
    missingId: {
      // A missing text1 breaks out and is reported as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new CroutonUniversalBinding((LinearLayout) rootView, croutonBaseView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
