/*
 * Gives typed access to the activity_photo layout: a RelativeLayout root that must contain a
 * RelativeLayout with id content. Both inflate overloads funnel into bind, which can also wrap an
 * existing tree; it returns the holder once content is found and otherwise throws
 * NullPointerException carrying that id's resource name.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Holds the root itself, so it equals rootView; only content is looked up by id.
   */
  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  private ActivityPhotoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull RelativeLayout profileActivityLayoutContainer) {
    this.rootView = rootView;
    this.content = content;
    this.profileActivityLayoutContainer = profileActivityLayoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing content reports NullPointerException even when the
      // root is also of the wrong type, and a wrong type alone throws ClassCastException.
      RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

      return new ActivityPhotoBinding((RelativeLayout) rootView, content,
          profileActivityLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
