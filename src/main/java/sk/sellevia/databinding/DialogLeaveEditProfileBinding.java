/*
 * Wraps the dialog_leave_edit_profile layout, whose LinearLayout root holds four TextViews, info,
 * leave, save and title, exposed as final fields. Callers use an inflate overload, which inflates
 * the layout and passes its root to bind, or call bind on a view inflated elsewhere. bind checks
 * all four children before the private constructor runs, so a returned binding has every field
 * set.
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

public final class DialogLeaveEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView leave;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private DialogLeaveEditProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull TextView leave, @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.info = info;
    this.leave = leave;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_leave_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveEditProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Order matters only for the error: if both info and title were absent, the message names
      // info, because it is checked first.
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws a
      // ClassCastException.
      return new DialogLeaveEditProfileBinding((LinearLayout) rootView, info, leave, save, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
