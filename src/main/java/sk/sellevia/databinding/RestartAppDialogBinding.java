/*
 * Binds the restart-app dialog layout, whose root is a LinearLayout containing four text views:
 * confirm, info, late and title. Callers either inflate, which creates the tree and binds it, or
 * pass an existing tree to bind. Each public field is resolved once at bind time, so later reads
 * are plain field accesses. A layout missing any of the four ids fails at bind instead of later
 * with a null.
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

public final class RestartAppDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView restartAppConfirm;

  @NonNull
  public final TextView restartAppInfo;

  @NonNull
  public final TextView restartAppLate;

  @NonNull
  public final TextView restartAppTitle;

  private RestartAppDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView restartAppConfirm, @NonNull TextView restartAppInfo,
      @NonNull TextView restartAppLate, @NonNull TextView restartAppTitle) {
    this.rootView = rootView;
    this.restartAppConfirm = restartAppConfirm;
    this.restartAppInfo = restartAppInfo;
    this.restartAppLate = restartAppLate;
    this.restartAppTitle = restartAppTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestartAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's own layout_width and layout_height attributes go unused until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestartAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restart_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestartAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, and id keeps that view's id for the message below. With
    // every view present, control reaches the return and never uses the message path.
    missingId: {
      id = R.id.restart_app_confirm;
      TextView restartAppConfirm = ViewBindings.findChildViewById(rootView, id);
      if (restartAppConfirm == null) {
        break missingId;
      }

      id = R.id.restart_app_info;
      TextView restartAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (restartAppInfo == null) {
        break missingId;
      }

      id = R.id.restart_app_late;
      TextView restartAppLate = ViewBindings.findChildViewById(rootView, id);
      if (restartAppLate == null) {
        break missingId;
      }

      id = R.id.restart_app_title;
      TextView restartAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (restartAppTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the supplied root is a LinearLayout.
      return new RestartAppDialogBinding((LinearLayout) rootView, restartAppConfirm, restartAppInfo,
          restartAppLate, restartAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
