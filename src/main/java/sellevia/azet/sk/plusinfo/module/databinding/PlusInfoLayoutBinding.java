/*
 * Gives typed access to the plus_info_layout tree under a ScrollView root: a nested binding for
 * the included error layout, a ProgressBar, and three LinearLayout containers for blocks,
 * conditions and content. The inflate overloads create the tree and pass it to bind, which can
 * also be called on an existing tree. bind checks the ids in a fixed order, binds the error layout
 * as soon as its root is found, and builds the object only when all five lookups succeed.
 * Otherwise it throws, naming the first absent id.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class PlusInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the nested binding built from the view with id error_layout_root, so that layout's
   * children are reached through it rather than through this class.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayoutRoot;

  /**
   * Here the progress_bar id is typed as a real ProgressBar, unlike the RelativeLayout used for
   * that id in the gift layout binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootBlocks;

  @NonNull
  public final LinearLayout rootConditions;

  @NonNull
  public final LinearLayout rootContainer;

  private PlusInfoLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ErrorLayoutBinding errorLayoutRoot, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootBlocks, @NonNull LinearLayout rootConditions,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.errorLayoutRoot = errorLayoutRoot;
    this.progressBar = progressBar;
    this.rootBlocks = rootBlocks;
    this.rootConditions = rootConditions;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; this keeps the returned
    // view the layout's root, which bind requires.
    View root = inflater.inflate(R.layout.plus_info_layout, parent, false);
    // attachToParent true must come with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.error_layout_root;
      // error_layout_root is checked first, so a layout lacking it is reported before any other
      // missing view.
      View errorLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutRoot == null) {
        break missingId;
      }
      // ErrorLayoutBinding.bind runs only after the null check above has passed.
      ErrorLayoutBinding binding_errorLayoutRoot = ErrorLayoutBinding.bind(errorLayoutRoot);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_blocks;
      LinearLayout rootBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rootBlocks == null) {
        break missingId;
      }

      id = R.id.root_conditions;
      LinearLayout rootConditions = ViewBindings.findChildViewById(rootView, id);
      if (rootConditions == null) {
        break missingId;
      }

      id = R.id.root_container;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a ScrollView; any other root type
      // throws ClassCastException here.
      return new PlusInfoLayoutBinding((ScrollView) rootView, binding_errorLayoutRoot, progressBar,
          rootBlocks, rootConditions, rootContainer);
    }
    // For example, if root_blocks and root_container were both absent, root_blocks comes first in
    // the lookup order, so it alone is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
