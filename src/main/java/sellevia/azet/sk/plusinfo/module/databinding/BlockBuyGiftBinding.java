/*
 * Holds typed references to the views of the block_buy_gift layout. inflate builds the layout and
 * hands it to bind, which looks up the title, buttons, profile placeholder and texts views by id
 * and fails fast if any is absent. Callers then use getRoot for the LinearLayout root and the
 * public fields for the children.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class BlockBuyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final LinearLayout buttonsContainter;

  @NonNull
  public final LinearLayout profileViewPlaceholder;

  @NonNull
  public final LinearLayout textsContainter;

  private BlockBuyGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView blockTitle,
      @NonNull LinearLayout buttonsContainter, @NonNull LinearLayout profileViewPlaceholder,
      @NonNull LinearLayout textsContainter) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.buttonsContainter = buttonsContainter;
    this.profileViewPlaceholder = profileViewPlaceholder;
    this.textsContainter = textsContainter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBuyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBuyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The view is added
    // by hand only when asked, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.block_buy_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBuyGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first missing view. The code below turns that id into its resource name for the
    // exception.
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.buttons_containter;
      LinearLayout buttonsContainter = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainter == null) {
        break missingId;
      }

      id = R.id.profile_view_placeholder;
      LinearLayout profileViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.texts_containter;
      LinearLayout textsContainter = ViewBindings.findChildViewById(rootView, id);
      if (textsContainter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new BlockBuyGiftBinding((LinearLayout) rootView, blockTitle, buttonsContainter,
          profileViewPlaceholder, textsContainter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
