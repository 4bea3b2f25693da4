/*
 * Binds the three required child views of error_layout to typed fields and fails at bind time if
 * any is absent. Both paths end in bind: inflate builds the view tree and passes its root on. bind
 * looks the ids up in a fixed order and constructs the binding only when all three are found.
 * Otherwise it throws, naming the first id that was missing.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

/**
 * View binding for error_layout: the error logo, its text and the retry button under a
 * LinearLayout root.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTextButton;

  private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorLogo,
      @NonNull TextView errorText, @NonNull TextView errorTextButton) {
    this.rootView = rootView;
    this.errorLogo = errorLogo;
    this.errorText = errorText;
    this.errorTextButton = errorTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // so the code after the block can name it in the message.
    missingId: {
      id = R.id.error_logo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_text_button;
      TextView errorTextButton = ViewBindings.findChildViewById(rootView, id);
      if (errorTextButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new ErrorLayoutBinding((LinearLayout) rootView, errorLogo, errorText, errorTextButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
