/*
 * Holds references to the ten views of the rooms switch login layout under a ScrollView root.
 * inflate creates the tree and then calls bind; bind can also be used alone on a tree built
 * elsewhere. bind resolves the ten children one after another and builds the wrapper only after
 * every one is found. A single missing view makes it throw a NullPointerException naming that
 * view's id, so a half-filled binding is never returned.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class RoomsSwitchLoginBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot() returns this same ScrollView, so callers can add it to a container
   * or show it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout logOtherAccWrapper;

  @NonNull
  public final RelativeLayout switchFromRoomsInfo;

  @NonNull
  public final EditText switchFromRoomsPassword;

  @NonNull
  public final TextView switchNickLabel;

  @NonNull
  public final ImageButton switchSelleviaImage;

  @NonNull
  public final ImageView switchRoomsConfirm;

  @NonNull
  public final ImageView switchRoomsImage;

  @NonNull
  public final RelativeLayout switchScreenIconWrapper;

  @NonNull
  public final ImageView userHeader;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private RoomsSwitchLoginBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout content,
      @NonNull RelativeLayout logOtherAccWrapper, @NonNull RelativeLayout switchFromRoomsInfo,
      @NonNull EditText switchFromRoomsPassword, @NonNull TextView switchNickLabel,
      @NonNull ImageButton switchSelleviaImage, @NonNull ImageView switchRoomsConfirm,
      @NonNull ImageView switchRoomsImage, @NonNull RelativeLayout switchScreenIconWrapper,
      @NonNull ImageView userHeader) {
    this.rootView = rootView;
    this.content = content;
    this.logOtherAccWrapper = logOtherAccWrapper;
    this.switchFromRoomsInfo = switchFromRoomsInfo;
    this.switchFromRoomsPassword = switchFromRoomsPassword;
    this.switchNickLabel = switchNickLabel;
    this.switchSelleviaImage = switchSelleviaImage;
    this.switchRoomsConfirm = switchRoomsConfirm;
    this.switchRoomsImage = switchRoomsImage;
    this.switchScreenIconWrapper = switchScreenIconWrapper;
    this.userHeader = userHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsSwitchLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsSwitchLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the root with parent gives it layout params from that container; addView runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.rooms_switch_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsSwitchLoginBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order the fields are declared, content through user_header. When several
    // ids are absent, only the first in that order shows up in the error.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.logOtherAccWrapper;
      RelativeLayout logOtherAccWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logOtherAccWrapper == null) {
        break missingId;
      }

      id = R.id.switch_from_rooms_info;
      RelativeLayout switchFromRoomsInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchFromRoomsInfo == null) {
        break missingId;
      }

      id = R.id.switch_from_rooms_password;
      // The target type is inferred from the variable, so a view with this id that is not an
      // EditText fails with ClassCastException rather than returning null. The same holds for the
      // ImageButton, ImageView and other typed lookups here.
      EditText switchFromRoomsPassword = ViewBindings.findChildViewById(rootView, id);
      if (switchFromRoomsPassword == null) {
        break missingId;
      }

      id = R.id.switch_nick_label;
      TextView switchNickLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchNickLabel == null) {
        break missingId;
      }

      id = R.id.switch_sellevia_image;
      ImageButton switchSelleviaImage = ViewBindings.findChildViewById(rootView, id);
      if (switchSelleviaImage == null) {
        break missingId;
      }

      id = R.id.switch_rooms_confirm;
      ImageView switchRoomsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (switchRoomsConfirm == null) {
        break missingId;
      }

      id = R.id.switch_rooms_image;
      ImageView switchRoomsImage = ViewBindings.findChildViewById(rootView, id);
      if (switchRoomsImage == null) {
        break missingId;
      }

      id = R.id.switch_screen_iconWrapper;
      RelativeLayout switchScreenIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenIconWrapper == null) {
        break missingId;
      }

      id = R.id.user_header;
      ImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new RoomsSwitchLoginBinding((ScrollView) rootView, content, logOtherAccWrapper,
          switchFromRoomsInfo, switchFromRoomsPassword, switchNickLabel, switchSelleviaImage,
          switchRoomsConfirm, switchRoomsImage, switchScreenIconWrapper, userHeader);
    }
    // getResourceName returns the package, type and entry name of the id, which makes the message
    // readable; id holds whichever lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
