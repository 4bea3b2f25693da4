/*
 * Binds the item_rp_message_my chat row. It holds a ChatBubbleView for the text, a time label, a
 * hook image, a spacer, an image container, and four nested ChatImageBinding slots (three numbered
 * and one large), each built from an included view. Inflation always ends in bind, which checks
 * nine ids in order, stops at the first one absent and throws a NullPointerException with that
 * id's resource name. Its fields, ids and lookup order match ItemRpMessageOponnentBinding one for
 * one; only the inflated layout differs, so row-filling code can use the same field names for
 * both.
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

import sk.evlenex.sellevia.view.ChatBubbleView;
import sk.sellevia.R;

public final class ItemRpMessageMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The container that holds the included image views found below.
   */
  @NonNull
  public final LinearLayout rpImages;

  /**
   * Each of the four image slots is a nested ChatImageBinding, made by ChatImageBinding.bind from
   * the included view with the matching id.
   */
  @NonNull
  public final ChatImageBinding rpImg1;

  @NonNull
  public final ChatImageBinding rpImg2;

  @NonNull
  public final ChatImageBinding rpImg3;

  @NonNull
  public final ChatImageBinding rpImgLarge;

  @NonNull
  public final ImageView rpMessageHook;

  /**
   * A ChatBubbleView from the app's view package. If the layout uses another class for
   * rp_message_text, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ChatBubbleView rpMessageText;

  @NonNull
  public final TextView rpMessageTime;

  @NonNull
  public final LinearLayout spacer;

  private ItemRpMessageMyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rpImages, @NonNull ChatImageBinding rpImg1,
      @NonNull ChatImageBinding rpImg2, @NonNull ChatImageBinding rpImg3,
      @NonNull ChatImageBinding rpImgLarge, @NonNull ImageView rpMessageHook,
      @NonNull ChatBubbleView rpMessageText, @NonNull TextView rpMessageTime,
      @NonNull LinearLayout spacer) {
    this.rootView = rootView;
    this.rpImages = rpImages;
    this.rpImg1 = rpImg1;
    this.rpImg2 = rpImg2;
    this.rpImg3 = rpImg3;
    this.rpImgLarge = rpImgLarge;
    this.rpMessageHook = rpMessageHook;
    this.rpMessageText = rpMessageText;
    this.rpMessageTime = rpMessageTime;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRpMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRpMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView attaches the root when asked. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.item_rp_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRpMessageMyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks out to the error path, and id keeps the id just tried. For example, a
    // layout missing rp_img2 and spacer reports rp_img2, and ChatImageBinding.bind is never called
    // for rp_img2 or any later slot.
    missingId: {
      id = R.id.rp_images;
      LinearLayout rpImages = ViewBindings.findChildViewById(rootView, id);
      if (rpImages == null) {
        break missingId;
      }

      id = R.id.rp_img1;
      // Found as a plain View because only the nested binding built from it is stored.
      View rpImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rpImg1 == null) {
        break missingId;
      }
      ChatImageBinding binding_rpImg1 = ChatImageBinding.bind(rpImg1);

      id = R.id.rp_img2;
      View rpImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rpImg2 == null) {
        break missingId;
      }
      ChatImageBinding binding_rpImg2 = ChatImageBinding.bind(rpImg2);

      id = R.id.rp_img3;
      View rpImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rpImg3 == null) {
        break missingId;
      }
      ChatImageBinding binding_rpImg3 = ChatImageBinding.bind(rpImg3);

      id = R.id.rp_img_large;
      View rpImgLarge = ViewBindings.findChildViewById(rootView, id);
      if (rpImgLarge == null) {
        break missingId;
      }
      ChatImageBinding binding_rpImgLarge = ChatImageBinding.bind(rpImgLarge);

      id = R.id.rp_message_hook;
      ImageView rpMessageHook = ViewBindings.findChildViewById(rootView, id);
      if (rpMessageHook == null) {
        break missingId;
      }

      id = R.id.rp_message_text;
      ChatBubbleView rpMessageText = ViewBindings.findChildViewById(rootView, id);
      if (rpMessageText == null) {
        break missingId;
      }

      id = R.id.rp_message_time;
      TextView rpMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (rpMessageTime == null) {
        break missingId;
      }

      id = R.id.spacer;
      LinearLayout spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point, and the cast requires a RelativeLayout
      // root.
      return new ItemRpMessageMyBinding((RelativeLayout) rootView, rpImages, binding_rpImg1,
          binding_rpImg2, binding_rpImg3, binding_rpImgLarge, rpMessageHook, rpMessageText,
          rpMessageTime, spacer);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
