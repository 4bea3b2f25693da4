/*
 * Binds the welcome_page layout: bind looks for one ImageView with id welcome_img under the
 * RelativeLayout root and throws a NullPointerException naming that id if it is absent.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class WelcomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView welcomeImg;

  private WelcomePageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView welcomeImg) {
    this.rootView = rootView;
    this.welcomeImg = welcomeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result the RelativeLayout root; the flag then adds it
    // to a parent, which must not be null.
    View root = inflater.inflate(R.layout.welcome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welcome_img;
      // The search covers only the root's descendants, so welcome_img must be on a child view, not
      // on the root.
      ImageView welcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws for any other root type.
      return new WelcomePageBinding((RelativeLayout) rootView, welcomeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
