/*
 * Gives typed access to the five child views of the user_avatar_square layout, whose root is a
 * LinearLayout. inflate creates the tree, and bind resolves the children in a fixed order:
 * online_status, profile_photo, shadow_layer, user_asl, user_nick. The first one not found stops
 * the search and is named in a NullPointerException. A caller therefore gets either every field
 * filled or no binding at all.
 */
package sk.sellevia.databinding;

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

import sk.sellevia.R;

public final class UserAvatarSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final ImageView profilePhoto;

  /**
   * shadowLayer is typed as a plain View, so a view of any type with that id satisfies the lookup.
   */
  @NonNull
  public final View shadowLayer;

  @NonNull
  public final TextView userAsl;

  @NonNull
  public final TextView userNick;

  private UserAvatarSquareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView onlineStatus, @NonNull ImageView profilePhoto, @NonNull View shadowLayer,
      @NonNull TextView userAsl, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.onlineStatus = onlineStatus;
    this.profilePhoto = profilePhoto;
    this.shadowLayer = shadowLayer;
    this.userAsl = userAsl;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAvatarSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAvatarSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, which keeps the return value the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.user_avatar_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAvatarSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.online_status;
      ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.shadow_layer;
      View shadowLayer = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayer == null) {
        break missingId;
      }

      id = R.id.user_asl;
      TextView userAsl = ViewBindings.findChildViewById(rootView, id);
      if (userAsl == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other root throws
      // ClassCastException even when all five children exist.
      return new UserAvatarSquareBinding((LinearLayout) rootView, onlineStatus, profilePhoto,
          shadowLayer, userAsl, userNick);
    }
    // getResourceName turns the id left by the failed step into its resource name for the message;
    // for example, a missing user_asl yields a name ending in user_asl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
