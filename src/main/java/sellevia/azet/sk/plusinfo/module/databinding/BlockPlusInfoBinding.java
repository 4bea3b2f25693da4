/*
 * Typed view holder for the block_plus_info layout, covering its title, buttons container and
 * texts container under a LinearLayout root; the inflate overloads build the layout and delegate
 * to bind, which checks each child by id.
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

public final class BlockPlusInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final LinearLayout buttonsContainter;

  @NonNull
  public final LinearLayout textsContainter;

  /**
   * All four references are final and non-null once constructed, since bind passes only views it
   * has found.
   */
  private BlockPlusInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView blockTitle,
      @NonNull LinearLayout buttonsContainter, @NonNull LinearLayout textsContainter) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.buttonsContainter = buttonsContainter;
    this.textsContainter = textsContainter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root, which bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static BlockPlusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPlusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_plus_info, parent, false);
    // Adding after inflation, rather than passing true to inflate, keeps the return value as the
    // layout's own root instead of the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPlusInfoBinding bind(@NonNull View rootView) {
    int id;
    // If the title, buttons or texts view is absent, control leaves this block with id still set
    // to that view's id, and the exception below names it.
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

      id = R.id.texts_containter;
      LinearLayout textsContainter = ViewBindings.findChildViewById(rootView, id);
      if (textsContainter == null) {
        break missingId;
      }

      return new BlockPlusInfoBinding((LinearLayout) rootView, blockTitle, buttonsContainter,
          textsContainter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
