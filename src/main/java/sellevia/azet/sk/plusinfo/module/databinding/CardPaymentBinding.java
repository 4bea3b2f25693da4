/*
 * Binds the card_payment layout to final fields: a ConstraintLayout root holding a check icon,
 * payment text, background image and payment icon. inflate builds the layout, and bind finds the
 * four children by id in that order, then either returns the binding or throws naming the first
 * one it could not find.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class CardPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView payText;

  @NonNull
  public final ImageView paymentBg;

  @NonNull
  public final ImageView paymentIcon;

  /**
   * Only bind calls this private constructor, and only with views already checked for null.
   */
  private CardPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView payText, @NonNull ImageView paymentBg, @NonNull ImageView paymentIcon) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.payText = payText;
    this.paymentBg = paymentBg;
    this.paymentIcon = paymentIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even when not attaching; attaching with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout that lacks payment_bg finds check_icon and pay_text, then breaks here with
    // id equal to R.id.payment_bg, and payment_icon is never looked up.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.payment_bg;
      ImageView paymentBg = ViewBindings.findChildViewById(rootView, id);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      return new CardPaymentBinding((ConstraintLayout) rootView, checkIcon, payText, paymentBg,
          paymentIcon);
    }
    // The message joins a fixed prefix with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
