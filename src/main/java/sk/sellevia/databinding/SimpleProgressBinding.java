/*
 * Binds a small progress layout, a LinearLayout with a ProgressBar and a caption text, to typed
 * fields. Either inflate overload builds the view tree and passes its root to bind. bind finds the
 * bar before the caption and rejects the root with the ID of the first one that is missing.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class SimpleProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar simpleProgressbar;

  @NonNull
  public final TextView simpleProgressbarText;

  private SimpleProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar simpleProgressbar, @NonNull TextView simpleProgressbarText) {
    this.rootView = rootView;
    this.simpleProgressbar = simpleProgressbar;
    this.simpleProgressbarText = simpleProgressbarText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind work on the new root itself. When attachToParent is
    // true, the root is then added to parent as its last child.
    View root = inflater.inflate(R.layout.simple_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // If both children are absent, only the progress bar's ID is reported, because the search
    // breaks on the first null.
    missingId: {
      id = R.id.simple_progressbar;
      ProgressBar simpleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgressbar == null) {
        break missingId;
      }

      id = R.id.simple_progressbar_text;
      TextView simpleProgressbarText = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgressbarText == null) {
        break missingId;
      }

      // The root is used as the binding's root and cast to LinearLayout; a different root type
      // throws ClassCastException at this point.
      return new SimpleProgressBinding((LinearLayout) rootView, simpleProgressbar,
          simpleProgressbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
