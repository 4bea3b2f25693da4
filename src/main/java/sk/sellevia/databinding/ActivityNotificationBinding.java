/*
 * Gives typed access to the activity_notification layout, a RelativeLayout root with a required
 * RelativeLayout child whose id is content. inflate builds the tree and hands it to bind, which
 * finds that child, wraps the root and returns the holder, or throws NullPointerException naming
 * content when it is absent.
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

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not a separate view: bind casts the root into it, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout profileActivityLayoutContainer;

  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout profileActivityLayoutContainer) {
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
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root rather than parent, which bind
    // needs for its RelativeLayout cast; a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      RelativeLayout profileActivityLayoutContainer = (RelativeLayout) rootView;

      return new ActivityNotificationBinding((RelativeLayout) rootView, content,
          profileActivityLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
