/*
 * Binds the useraction layout, a RelativeLayout root holding seven required views: an actions
 * holder, a divider, two avatar images, a card and two text views. The inflate methods produce the
 * view tree and route it through bind. bind looks each child up by id in declaration order and
 * either returns a complete binding or throws, naming the first id not found. Callers read the
 * final public fields directly.
 */
package sk.sellevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.sellevia.R;

public final class UseractionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsHolder;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ImageView userAvatarOverlay;

  /**
   * userCard is a RelativeLayout found among the root's descendants, so it is a different view
   * from the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout userCard;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userNick;

  private UseractionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsHolder, @NonNull View cardDivider,
      @NonNull ImageView userAvatar, @NonNull ImageView userAvatarOverlay,
      @NonNull RelativeLayout userCard, @NonNull TextView userInfo, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.actionsHolder = actionsHolder;
    this.cardDivider = cardDivider;
    this.userAvatar = userAvatar;
    this.userAvatarOverlay = userAvatarOverlay;
    this.userCard = userCard;
    this.userInfo = userInfo;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseractionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters and the
    // view stays detached; the three-argument form supplies a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.useraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseractionBinding bind(@NonNull View rootView) {
    int id;
    // Only a failure exits this block by break, because success returns from inside it, so the
    // code after the block runs only for a missing view; a layout without user_nick passes six
    // lookups before failing on the last.
    missingId: {
      id = R.id.actions_holder;
      LinearLayout actionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionsHolder == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_overlay;
      ImageView userAvatarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarOverlay == null) {
        break missingId;
      }

      id = R.id.user_card;
      RelativeLayout userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      return new UseractionBinding((RelativeLayout) rootView, actionsHolder, cardDivider,
          userAvatar, userAvatarOverlay, userCard, userInfo, userNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
