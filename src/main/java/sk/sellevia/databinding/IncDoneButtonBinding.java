package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code inc_done_button.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class IncDoneButtonBinding implements ViewBinding {
  /**
   * Root of inc_done_button. bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionbarDoneText;

  @NonNull
  public final ProgressBar actionbarProgress;

  private IncDoneButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionbarDoneText, @NonNull ProgressBar actionbarProgress) {
    this.rootView = rootView;
    this.actionbarDoneText = actionbarDoneText;
    this.actionbarProgress = actionbarProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDoneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root and not the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.inc_done_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDoneButtonBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The text is looked up before the progress bar, so if both are missing the exception names
      // actionbar_done_text.
      id = R.id.actionbar_done_text;
      TextView actionbarDoneText = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDoneText == null) {
        break missingId;
      }

      // IncludeDoneButtonBinding looks up these same two ids but inflates include_done_button, so
      // the two classes are not interchangeable for inflating.
      id = R.id.actionbar_progress;
      ProgressBar actionbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionbarProgress == null) {
        break missingId;
      }

      return new IncDoneButtonBinding((FrameLayout) rootView, actionbarDoneText, actionbarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
