/*
 * Binds the progress_bar_dialog_layout layout, a RelativeLayout root with a progress bar and two
 * text views, into a holder of final fields. inflate creates the tree and defers to bind. bind
 * looks up each ID in order and throws a NullPointerException with the first missing ID's name, so
 * every returned instance has all its views set.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class ProgressBarDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarDialog;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView title;

  private ProgressBarDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarDialog, @NonNull TextView progressText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.progressBarDialog = progressBarDialog;
    this.progressText = progressText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root's layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout's root is returned; when attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.progress_bar_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The search covers only descendants of rootView, so a view with this ID elsewhere in the
      // window does not satisfy the lookup.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded; the root must be a RelativeLayout for
      // the cast.
      return new ProgressBarDialogLayoutBinding((RelativeLayout) rootView, progressBarDialog,
          progressText, title);
    }
    // If progress_text is missing, id still holds R.id.progress_text and its resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
