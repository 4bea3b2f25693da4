/*
 * Wraps the install_rooms_fragment_layout layout, exposing its RelativeLayout root and four
 * TextViews found by the install_rooms_cancel, install_rooms_confirm, install_rooms_text_message
 * and install_rooms_text_title ids. The inflate overloads build the view tree and pass it to bind.
 * bind searches the four ids in a fixed order and constructs the binding only once all of them are
 * found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

/**
 * A view {@link ViewBinding} implementation for {@code install_rooms_fragment_layout.xml} layout file.
 *
 * <p>Provides type-safe access to views within the layout XML, eliminating the
 * need for {@code findViewById} calls and ensuring null safety.
 */
@SuppressWarnings("PMD")
public final class InstallRoomsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView installRoomsCancel;

  @NonNull
  public final TextView installRoomsConfirm;

  @NonNull
  public final TextView installRoomsTextMessage;

  @NonNull
  public final TextView installRoomsTextTitle;

  private InstallRoomsFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView installRoomsCancel, @NonNull TextView installRoomsConfirm,
      @NonNull TextView installRoomsTextMessage, @NonNull TextView installRoomsTextTitle) {
    this.rootView = rootView;
    this.installRoomsCancel = installRoomsCancel;
    this.installRoomsConfirm = installRoomsConfirm;
    this.installRoomsTextMessage = installRoomsTextMessage;
    this.installRoomsTextTitle = installRoomsTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallRoomsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated detached and is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallRoomsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToRoot is false. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.install_rooms_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallRoomsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // For example, if cancel and confirm are found but install_rooms_text_message is absent, id
    // still holds that id when the block breaks. The title lookup is skipped, and the message
    // reports the text message id.
    missingId: {
      id = R.id.install_rooms_cancel;
      TextView installRoomsCancel = ViewBindings.findChildViewById(rootView, id);
      if (installRoomsCancel == null) {
        break missingId;
      }

      id = R.id.install_rooms_confirm;
      TextView installRoomsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (installRoomsConfirm == null) {
        break missingId;
      }

      id = R.id.install_rooms_text_message;
      TextView installRoomsTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (installRoomsTextMessage == null) {
        break missingId;
      }

      id = R.id.install_rooms_text_title;
      TextView installRoomsTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (installRoomsTextTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException even after
      // every child was found.
      return new InstallRoomsFragmentLayoutBinding((RelativeLayout) rootView, installRoomsCancel,
          installRoomsConfirm, installRoomsTextMessage, installRoomsTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
