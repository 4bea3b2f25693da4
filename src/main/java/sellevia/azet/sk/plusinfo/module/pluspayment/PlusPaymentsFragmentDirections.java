/*
 * Describes the navigation action from the payments fragment to the payment web view, carrying the
 * required "paymentUrl" string. The static factory passes the URL to a private constructor that
 * rejects null, and setPaymentUrl can replace it under the same rule. getArguments packs the URL
 * under the same key that PaymentWebViewArgs reads, and getActionId gives the resource id that
 * goes with that Bundle.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import sellevia.azet.sk.plusinfo.module.R;

public class PlusPaymentsFragmentDirections {
  private PlusPaymentsFragmentDirections() {
  }

  @NonNull
  public static ActionPlusPaymentsFragmentToPaymentWebView actionPlusPaymentsFragmentToPaymentWebView(
      @NonNull String paymentUrl) {
    return new ActionPlusPaymentsFragmentToPaymentWebView(paymentUrl);
  }

  public static class ActionPlusPaymentsFragmentToPaymentWebView implements NavDirections {
    /**
     * Always holds "paymentUrl" once constructed, because the only constructor sets it or throws.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPlusPaymentsFragmentToPaymentWebView(@NonNull String paymentUrl) {
      // The annotation does not stop a null at run time, so this explicit check rejects it before
      // it can reach the Bundle.
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentUrl", paymentUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlusPaymentsFragmentToPaymentWebView setPaymentUrl(@NonNull String paymentUrl) {
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentUrl", paymentUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for instances of this class; the destination's fromBundle requires the key to
      // be present.
      if (arguments.containsKey("paymentUrl")) {
        String paymentUrl = (String) arguments.get("paymentUrl");
        __result.putString("paymentUrl", paymentUrl);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_plusPaymentsFragment_to_paymentWebView;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPaymentUrl() {
      return (String) arguments.get("paymentUrl");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPlusPaymentsFragmentToPaymentWebView that = (ActionPlusPaymentsFragmentToPaymentWebView) object;
      // Two actions are equal only if their URLs and their action ids both match.
      if (arguments.containsKey("paymentUrl") != that.arguments.containsKey("paymentUrl")) {
        return false;
      }
      if (getPaymentUrl() != null ? !getPaymentUrl().equals(that.getPaymentUrl()) : that.getPaymentUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With URL hash h and action id a, the result is 31 * (31 + h) + a = 961 + 31h + a.
      result = 31 * result + (getPaymentUrl() != null ? getPaymentUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlusPaymentsFragmentToPaymentWebView(actionId=" + getActionId() + "){"
          + "paymentUrl=" + getPaymentUrl()
          + "}";
    }
  }
}
