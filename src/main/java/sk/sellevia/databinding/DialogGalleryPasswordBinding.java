/*
 * Binds the dialog_gallery_password layout to typed fields: a ScrollView root holding the EditText
 * dialogGalleryPassword, the ProgressBar dialogGalleryProgressbar and the TextView
 * dialogGalleryWrong. Both inflate overloads end in bind, so inflated and externally supplied
 * views follow the same lookup and failure rules. The private constructor runs only after every
 * child is found, so callers get an instance only through inflate or bind, with all fields set.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class DialogGalleryPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dialogGalleryPassword;

  @NonNull
  public final ProgressBar dialogGalleryProgressbar;

  @NonNull
  public final TextView dialogGalleryWrong;

  private DialogGalleryPasswordBinding(@NonNull ScrollView rootView,
      @NonNull EditText dialogGalleryPassword, @NonNull ProgressBar dialogGalleryProgressbar,
      @NonNull TextView dialogGalleryWrong) {
    this.rootView = rootView;
    this.dialogGalleryPassword = dialogGalleryPassword;
    this.dialogGalleryProgressbar = dialogGalleryProgressbar;
    this.dialogGalleryWrong = dialogGalleryWrong;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalleryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent as false even when a parent is given, so the parent still supplies
    // layout params but the root is added only by the addView below; a true attachToParent with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_gallery_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dialog_gallery_password;
      EditText dialogGalleryPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogGalleryPassword == null) {
        break missingId;
      }

      id = R.id.dialog_gallery_progressbar;
      ProgressBar dialogGalleryProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogGalleryProgressbar == null) {
        break missingId;
      }

      id = R.id.dialog_gallery_wrong;
      TextView dialogGalleryWrong = ViewBindings.findChildViewById(rootView, id);
      if (dialogGalleryWrong == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root class throws a ClassCastException even
      // after all three children were found.
      return new DialogGalleryPasswordBinding((ScrollView) rootView, dialogGalleryPassword,
          dialogGalleryProgressbar, dialogGalleryWrong);
    }
    // id still holds the last id tried, so the name resolved is that of the first child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
