/*
 * Binds the promo_button_best_item layout: a ConstraintLayout root wrapping an inner content
 * ConstraintLayout, a price text, a select label, an SMS text and a days title. The inflate
 * overloads build the tree and pass it to bind, which finds each of the five children by id in
 * order. It builds the object only when all five are found, and otherwise throws, naming the first
 * absent id. It mirrors the promo button item binding, plus a select_label view checked between
 * price and SMS text.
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

public final class PromoButtonBestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by id; it is a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout promoButtonContentLayout;

  @NonNull
  public final TextView promoPlusPrice;

  /**
   * Present only in this best-item variant; the plain promo button binding has no such field.
   */
  @NonNull
  public final TextView selectLabel;

  @NonNull
  public final TextView smsText;

  @NonNull
  public final TextView titleDays;

  private PromoButtonBestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout promoButtonContentLayout, @NonNull TextView promoPlusPrice,
      @NonNull TextView selectLabel, @NonNull TextView smsText, @NonNull TextView titleDays) {
    this.rootView = rootView;
    this.promoButtonContentLayout = promoButtonContentLayout;
    this.promoPlusPrice = promoPlusPrice;
    this.selectLabel = selectLabel;
    this.smsText = smsText;
    this.titleDays = titleDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoButtonBestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoButtonBestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; since the inflater does not attach, it returns the
    // item root that bind expects.
    View root = inflater.inflate(R.layout.promo_button_best_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoButtonBestItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.promo_button_content_layout;
      // The content layout is searched among the root's children; the root itself never satisfies
      // this lookup even though it is also a ConstraintLayout.
      ConstraintLayout promoButtonContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoButtonContentLayout == null) {
        break missingId;
      }

      id = R.id.promo_plus_price;
      TextView promoPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoPlusPrice == null) {
        break missingId;
      }

      id = R.id.select_label;
      TextView selectLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectLabel == null) {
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

      // The outer root is cast separately from promoButtonContentLayout; a non-ConstraintLayout
      // root throws here.
      return new PromoButtonBestItemBinding((ConstraintLayout) rootView, promoButtonContentLayout,
          promoPlusPrice, selectLabel, smsText, titleDays);
    }
    // For example, a layout missing only select_label passes the first two lookups, breaks on the
    // third, and reports select_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
