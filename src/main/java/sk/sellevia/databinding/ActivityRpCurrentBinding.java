/*
 * Wraps the activity_rp_current layout in typed fields: inflate builds the tree, and bind finds
 * the content child and stores it with the root. The root RelativeLayout is stored twice, as the
 * private root and as profileActivityLayoutContainer.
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

public final class ActivityRpCurrentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  private ActivityRpCurrentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content,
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
  public static ActivityRpCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout root; parent only
    // supplies layout params, and the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_rp_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpCurrentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      // Searches the root's children for the id; a null result breaks out with id still set to
      // content, so the exception names it.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The container field is the root itself, so no lookup is needed, only a cast.
      RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

      return new ActivityRpCurrentBinding((RelativeLayout) rootView, content,
          profileActivityLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
