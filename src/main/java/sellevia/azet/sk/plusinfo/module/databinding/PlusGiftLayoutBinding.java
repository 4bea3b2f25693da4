/*
 * Wraps the plus_gift_layout tree, rooted in a ScrollView. It exposes a back text view, a nested
 * binding for the included error layout, a RelativeLayout under the progress_bar id and three
 * LinearLayout containers. inflate builds the tree and forwards it to bind. bind finds each child
 * by id in order, wraps the error layout's root in an ErrorLayoutBinding, and constructs the
 * object only after all six lookups succeed. The first absent id stops the search and is reported
 * in a NullPointerException.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class PlusGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView backView;

  /**
   * Holds the ErrorLayoutBinding that bind builds from the view with id error_layout_root, not
   * that view itself.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayoutRoot;

  /**
   * Typed as a RelativeLayout container, unlike the ProgressBar field in the info layout binding,
   * so only RelativeLayout members are available through it.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final LinearLayout rootBlocks;

  @NonNull
  public final LinearLayout rootConditions;

  @NonNull
  public final LinearLayout rootContainer;

  private PlusGiftLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView backView,
      @NonNull ErrorLayoutBinding errorLayoutRoot, @NonNull RelativeLayout progressBar,
      @NonNull LinearLayout rootBlocks, @NonNull LinearLayout rootConditions,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.backView = backView;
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
  public static PlusGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the branch below, so bind
    // always receives this layout's own root.
    View root = inflater.inflate(R.layout.plus_gift_layout, parent, false);
    // Calling this with attachToParent true and a null parent reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusGiftLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.back_view;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // The included layout is found by its id like any other child; the null check comes before
      // binding, so ErrorLayoutBinding.bind is never given null.
      id = R.id.error_layout_root;
      View errorLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutRoot == null) {
        break missingId;
      }
      // Binding happens here, between the lookups, so any failure inside the nested bind is raised
      // before progress_bar is even checked.
      ErrorLayoutBinding binding_errorLayoutRoot = ErrorLayoutBinding.bind(errorLayoutRoot);

      id = R.id.progress_bar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a ScrollView for this cast to succeed.
      return new PlusGiftLayoutBinding((ScrollView) rootView, backView, binding_errorLayoutRoot,
          progressBar, rootBlocks, rootConditions, rootContainer);
    }
    // For example, if back_view is absent, the very first lookup breaks, and back_view is reported
    // even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
