/*
 * Binds the block_plus_gift layout to typed fields: a title, a buttons container, a texts
 * container, and an input area made of a RelativeLayout background, a TextInputLayout wrapper and
 * the nick EditText. inflate creates the view tree and passes it to bind, which resolves every
 * child by id before the binding object is built.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import sellevia.azet.sk.plusinfo.module.R;

public final class BlockPlusGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final LinearLayout buttonsContainter;

  @NonNull
  public final RelativeLayout inputBackground;

  @NonNull
  public final TextInputLayout inputWrapper;

  @NonNull
  public final EditText nickInput;

  @NonNull
  public final LinearLayout textsContainter;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private BlockPlusGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView blockTitle,
      @NonNull LinearLayout buttonsContainter, @NonNull RelativeLayout inputBackground,
      @NonNull TextInputLayout inputWrapper, @NonNull EditText nickInput,
      @NonNull LinearLayout textsContainter) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.buttonsContainter = buttonsContainter;
    this.inputBackground = inputBackground;
    this.inputWrapper = inputWrapper;
    this.nickInput = nickInput;
    this.textsContainter = textsContainter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPlusGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not turned into layout
    // params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPlusGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_plus_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPlusGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, a layout without
    // nick_input ends here with id set to R.id.nick_input, after the title, buttons, background
    // and wrapper were found.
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

      id = R.id.input_background;
      RelativeLayout inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.input_wrapper;
      TextInputLayout inputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputWrapper == null) {
        break missingId;
      }

      id = R.id.nick_input;
      EditText nickInput = ViewBindings.findChildViewById(rootView, id);
      if (nickInput == null) {
        break missingId;
      }

      id = R.id.texts_containter;
      LinearLayout textsContainter = ViewBindings.findChildViewById(rootView, id);
      if (textsContainter == null) {
        break missingId;
      }

      return new BlockPlusGiftBinding((LinearLayout) rootView, blockTitle, buttonsContainter,
          inputBackground, inputWrapper, nickInput, textsContainter);
    }
    // getResourceName turns the id into its package:type/name form for the message. The error is
    // an unchecked NullPointerException, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
