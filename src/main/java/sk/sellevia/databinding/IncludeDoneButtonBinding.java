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
 * A view {@link ViewBinding} implementation for {@code include_done_button.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class IncludeDoneButtonBinding implements ViewBinding {
  /**
   * Root of include_done_button. bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionbarDoneText;

  @NonNull
  public final ProgressBar actionbarProgress;

  private IncludeDoneButtonBinding(@NonNull FrameLayout rootView,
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
  public static IncludeDoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDoneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root and not the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_done_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDoneButtonBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids match those bound by IncDoneButtonBinding. bind accepts any FrameLayout root
      // holding both views, whichever of the two layouts it came from.
      id = R.id.actionbar_done_text;
      TextView actionbarDoneText = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDoneText == null) {
        break missingId;
      }

      // Checked after the text view, so when both are missing only actionbar_done_text is
      // reported.
      id = R.id.actionbar_progress;
      ProgressBar actionbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionbarProgress == null) {
        break missingId;
      }

      return new IncludeDoneButtonBinding((FrameLayout) rootView, actionbarDoneText,
          actionbarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
