/*
 * Holds the promo screen's two boolean navigation arguments, showPaymentDialog and paymentSuccess,
 * in a string-keyed map, and converts them to and from a Bundle or a SavedStateHandle. Every
 * conversion writes false for a missing key, so an instance made by fromBundle or
 * fromSavedStateHandle always has both keys. Builder starts empty or copies an existing instance.
 * build copies the Builder's map into a new instance, so later Builder changes don't affect
 * objects already built.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PlusPromoFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names, and values are boxed Booleans that the getters unbox.
   */
  private final HashMap arguments = new HashMap();

  private PlusPromoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PlusPromoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PlusPromoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlusPromoFragmentArgs __result = new PlusPromoFragmentArgs();
    // Setting the class loader first lets the bundle unparcel its contents with this module's
    // classes.
    bundle.setClassLoader(PlusPromoFragmentArgs.class.getClassLoader());
    // An absent key yields false. For a present key, getBoolean also returns false if the stored
    // value is not a boolean.
    if (bundle.containsKey("showPaymentDialog")) {
      boolean showPaymentDialog;
      showPaymentDialog = bundle.getBoolean("showPaymentDialog");
      __result.arguments.put("showPaymentDialog", showPaymentDialog);
    } else {
      __result.arguments.put("showPaymentDialog", false);
    }
    if (bundle.containsKey("paymentSuccess")) {
      boolean paymentSuccess;
      paymentSuccess = bundle.getBoolean("paymentSuccess");
      __result.arguments.put("paymentSuccess", paymentSuccess);
    } else {
      __result.arguments.put("paymentSuccess", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PlusPromoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PlusPromoFragmentArgs __result = new PlusPromoFragmentArgs();
    if (savedStateHandle.contains("showPaymentDialog")) {
      boolean showPaymentDialog = savedStateHandle.<Boolean>get("showPaymentDialog");
      __result.arguments.put("showPaymentDialog", showPaymentDialog);
    } else {
      __result.arguments.put("showPaymentDialog", false);
    }
    if (savedStateHandle.contains("paymentSuccess")) {
      boolean paymentSuccess = savedStateHandle.<Boolean>get("paymentSuccess");
      __result.arguments.put("paymentSuccess", paymentSuccess);
    } else {
      __result.arguments.put("paymentSuccess", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowPaymentDialog() {
    return (boolean) arguments.get("showPaymentDialog");
  }

  @SuppressWarnings("unchecked")
  public boolean getPaymentSuccess() {
    return (boolean) arguments.get("paymentSuccess");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // toBundle and toSavedStateHandle write both keys in every case, falling back to false, so a
    // round trip through fromBundle gives an equal object.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("showPaymentDialog")) {
      boolean showPaymentDialog = (boolean) arguments.get("showPaymentDialog");
      __result.set("showPaymentDialog", showPaymentDialog);
    } else {
      __result.set("showPaymentDialog", false);
    }
    if (arguments.containsKey("paymentSuccess")) {
      boolean paymentSuccess = (boolean) arguments.get("paymentSuccess");
      __result.set("paymentSuccess", paymentSuccess);
    } else {
      __result.set("paymentSuccess", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PlusPromoFragmentArgs that = (PlusPromoFragmentArgs) object;
    // Equality needs the same keys present and the same values. Two instances from fromBundle
    // always have both keys, so only the values decide.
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
    return true;
  }

  @Override
  public int hashCode() {
    // 31-based hash of both flags: both true gives (31*1+1)*31+1 = 993, and both false gives 961.
    int result = 1;
    result = 31 * result + (getShowPaymentDialog() ? 1 : 0);
    result = 31 * result + (getPaymentSuccess() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlusPromoFragmentArgs{"
        + "showPaymentDialog=" + getShowPaymentDialog()
        + ", paymentSuccess=" + getPaymentSuccess()
        + "}";
  }

  /**
   * Builder lets callers set only the flags they need. Keys never set stay absent from the built
   * instance's map until toBundle or toSavedStateHandle fill them with false.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PlusPromoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PlusPromoFragmentArgs build() {
      PlusPromoFragmentArgs result = new PlusPromoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowPaymentDialog(boolean showPaymentDialog) {
      this.arguments.put("showPaymentDialog", showPaymentDialog);
      return this;
    }

    @NonNull
    public Builder setPaymentSuccess(boolean paymentSuccess) {
      this.arguments.put("paymentSuccess", paymentSuccess);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowPaymentDialog() {
      return (boolean) arguments.get("showPaymentDialog");
    }

    @SuppressWarnings("unchecked")
    public boolean getPaymentSuccess() {
      return (boolean) arguments.get("paymentSuccess");
    }
  }
}
