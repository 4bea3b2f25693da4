/*
 * Binds the activity_without_bottombar layout: inflate builds the tree, and bind finds the
 * required content child and stores it with the root RelativeLayout, which also serves as
 * profileActivityLayoutContainer.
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

public final class ActivityWithoutBottombarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  private ActivityWithoutBottombarBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityWithoutBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithoutBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout root rather than parent. Attaching
    // happens below by hand and needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_without_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithoutBottombarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      // A missing content view leaves id at R.id.content and breaks out, so the exception reports
      // that resource name.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The container field is the root cast to RelativeLayout; any other root type throws
      // ClassCastException here.
      RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

      return new ActivityWithoutBottombarBinding((RelativeLayout) rootView, content,
          profileActivityLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
