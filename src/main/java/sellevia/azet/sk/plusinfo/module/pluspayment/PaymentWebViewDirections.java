/*
 * Describes the navigation action that leaves the payment web view for the promo fragment, with
 * two optional boolean arguments. The static factory returns an action with neither argument set,
 * and the chained setters add them. getArguments packs the values into a Bundle, writing false for
 * any argument left unset. getActionId supplies the resource id that goes with that Bundle.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import sellevia.azet.sk.plusinfo.module.R;

public class PaymentWebViewDirections {
  private PaymentWebViewDirections() {
  }

  @NonNull
  public static ActionPaymentWebViewToPlusPromoFragment actionPaymentWebViewToPlusPromoFragment() {
    return new ActionPaymentWebViewToPlusPromoFragment();
  }

  public static class ActionPaymentWebViewToPlusPromoFragment implements NavDirections {
    /**
     * A key appears here only after its setter has been called, which is how getArguments and
     * equals tell a set value from an unset one.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentWebViewToPlusPromoFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentWebViewToPlusPromoFragment setShowPaymentDialog(boolean showPaymentDialog) {
      // Stores the boolean boxed under its argument name and returns this action so the setters
      // can be chained.
      this.arguments.put("showPaymentDialog", showPaymentDialog);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentWebViewToPlusPromoFragment setPaymentSuccess(boolean paymentSuccess) {
      this.arguments.put("paymentSuccess", paymentSuccess);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Both keys are always written, each falling back to false when its setter was never called,
      // so the receiver sees a complete pair.
      Bundle __result = new Bundle();
      if (arguments.containsKey("showPaymentDialog")) {
        boolean showPaymentDialog = (boolean) arguments.get("showPaymentDialog");
        __result.putBoolean("showPaymentDialog", showPaymentDialog);
      } else {
        __result.putBoolean("showPaymentDialog", false);
      }
      if (arguments.containsKey("paymentSuccess")) {
        boolean paymentSuccess = (boolean) arguments.get("paymentSuccess");
        __result.putBoolean("paymentSuccess", paymentSuccess);
      } else {
        __result.putBoolean("paymentSuccess", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_paymentWebView_to_plusPromoFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowPaymentDialog() {
      // Reads the map directly, without the false default that getArguments applies, so it expects
      // setShowPaymentDialog to have been called first.
      return (boolean) arguments.get("showPaymentDialog");
    }

    @SuppressWarnings("unchecked")
    public boolean getPaymentSuccess() {
      // Like getShowPaymentDialog, this relies on the setter having stored a value first.
      return (boolean) arguments.get("paymentSuccess");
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
      ActionPaymentWebViewToPlusPromoFragment that = (ActionPaymentWebViewToPlusPromoFragment) object;
      // Compares key presence as well as value, so an action given an explicit false differs from
      // one left unset, even though both produce the same Bundle.
      if (arguments.containsKey("showPaymentDialog") != that.arguments.containsKey("showPaymentDialog")) {
        return false;
      }
      if (getShowPaymentDialog() != that.getShowPaymentDialog()) {
        return false;
      }
      if (arguments.containsKey("paymentSuccess") != that.arguments.containsKey("paymentSuccess")) {
        return false;
      }
      if (getPaymentSuccess() != that.getPaymentSuccess()) {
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
      // Booleans count as 1 or 0; with showPaymentDialog true, paymentSuccess false and action id
      // a, the result is 31 * (31 * (31 + 1) + 0) + a = 30752 + a.
      result = 31 * result + (getShowPaymentDialog() ? 1 : 0);
      result = 31 * result + (getPaymentSuccess() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentWebViewToPlusPromoFragment(actionId=" + getActionId() + "){"
          + "showPaymentDialog=" + getShowPaymentDialog()
          + ", paymentSuccess=" + getPaymentSuccess()
          + "}";
    }
  }
}
