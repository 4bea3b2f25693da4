/*
 * Finds the background, close button, success text and title in an end-payment layout, in that
 * order, and wraps them with the root. The first missing view ends bind with an exception naming
 * it, so no binding is built with a null view.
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

/**
 * View binding for end_payment: the result background, title, text and close button under a
 * LinearLayout root.
 */
public final class EndPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgPayment;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView paymentSuccessText;

  @NonNull
  public final TextView paymentTitle;

  private EndPaymentBinding(@NonNull LinearLayout rootView, @NonNull View bgPayment,
      @NonNull TextView btnClose, @NonNull TextView paymentSuccessText,
      @NonNull TextView paymentTitle) {
    this.rootView = rootView;
    this.bgPayment = bgPayment;
    this.btnClose = btnClose;
    this.paymentSuccessText = paymentSuccessText;
    this.paymentTitle = paymentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attachToParent then adds
    // the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.end_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view. Example:
    // if the title is absent, the first three lookups pass and the error names payment_title.
    missingId: {
      id = R.id.bg_payment;
      View bgPayment = ViewBindings.findChildViewById(rootView, id);
      if (bgPayment == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.payment_success_text;
      TextView paymentSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessText == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws here.
      return new EndPaymentBinding((LinearLayout) rootView, bgPayment, btnClose,
          paymentSuccessText, paymentTitle);
    }
    // The message carries the full resource name, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
