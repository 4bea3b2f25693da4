/*
 * Binds the activity_settings layout: inflate creates the view tree, and bind resolves its one
 * required child, content, and keeps it with the root, which is also exposed as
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  /**
   * Private, so that instances come only from bind, after every required view has been found.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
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
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root, while parent
    // still sets its layout params. Attaching is then done manually, and a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No search here: the root is this view, so the field and getRoot() point to the same
      // RelativeLayout.
      RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

      return new ActivitySettingsBinding((RelativeLayout) rootView, content,
          profileActivityLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
