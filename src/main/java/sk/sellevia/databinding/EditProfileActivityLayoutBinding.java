/*
 * Maps the edit_profile_activity_layout layout to a RelativeLayout root plus two children:
 * editFragmentRoot, a RelativeLayout, and navigateBackIcon, an ImageView. inflate creates the tree
 * and forwards it to bind, which finds both children by id and throws, naming the first absent
 * one, if either is missing. The returned binding only holds these references and keeps no other
 * state.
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

public final class EditProfileActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editFragmentRoot;

  @NonNull
  public final ImageView navigateBackIcon;

  private EditProfileActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editFragmentRoot, @NonNull ImageView navigateBackIcon) {
    this.rootView = rootView;
    this.editFragmentRoot = editFragmentRoot;
    this.navigateBackIcon = navigateBackIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_profile_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // edit_fragment_root is checked first, so when both ids are absent the exception message
      // names edit_fragment_root.
      id = R.id.edit_fragment_root;
      RelativeLayout editFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (editFragmentRoot == null) {
        break missingId;
      }

      id = R.id.navigate_back_icon;
      ImageView navigateBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other class throws a
      // ClassCastException.
      return new EditProfileActivityLayoutBinding((RelativeLayout) rootView, editFragmentRoot,
          navigateBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
