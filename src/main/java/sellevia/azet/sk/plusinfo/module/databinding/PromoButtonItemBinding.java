/*
 * Binds the promo_button_item layout: a ConstraintLayout root around an inner content
 * ConstraintLayout, plus price, SMS and days text views. inflate creates the tree and hands it to
 * bind, which also works on existing trees. bind checks the four child ids in a fixed order and
 * builds the object only when every one is found. Otherwise it throws, naming the first missing
 * id. Unlike the best-item binding, it has no select label, so a layout lacking select_label still
 * binds here.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class PromoButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from the root view, which this class keeps privately and returns from getRoot.
   */
  @NonNull
  public final ConstraintLayout promoButtonContentLayout;

  @NonNull
  public final TextView promoPlusPrice;

  @NonNull
  public final TextView smsText;

  @NonNull
  public final TextView titleDays;

  private PromoButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout promoButtonContentLayout, @NonNull TextView promoPlusPrice,
      @NonNull TextView smsText, @NonNull TextView titleDays) {
    this.rootView = rootView;
    this.promoButtonContentLayout = promoButtonContentLayout;
    this.promoPlusPrice = promoPlusPrice;
    this.smsText = smsText;
    this.titleDays = titleDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the following branch attaches, so bind receives
    // the item root.
    View root = inflater.inflate(R.layout.promo_button_item, parent, false);
    // Calling this with true and a null parent makes addView fail on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoButtonItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.promo_button_content_layout;
      // Only descendants of the root are searched, so the root's own id cannot satisfy this
      // lookup.
      ConstraintLayout promoButtonContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoButtonContentLayout == null) {
        break missingId;
      }

      id = R.id.promo_plus_price;
      TextView promoPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoPlusPrice == null) {
        break missingId;
      }

      id = R.id.sms_text;
      TextView smsText = ViewBindings.findChildViewById(rootView, id);
      if (smsText == null) {
        break missingId;
      }

      id = R.id.title_days;
      TextView titleDays = ViewBindings.findChildViewById(rootView, id);
      if (titleDays == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PromoButtonItemBinding((ConstraintLayout) rootView, promoButtonContentLayout,
          promoPlusPrice, smsText, titleDays);
    }
    // For example, if sms_text and title_days were both missing, sms_text comes first in order, so
    // it is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
