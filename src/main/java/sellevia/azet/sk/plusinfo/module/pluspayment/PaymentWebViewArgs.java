/*
 * Carries one required string argument, "paymentUrl", for a navigation destination and keeps it in
 * a private map under that name. Instances come from a Bundle or SavedStateHandle through
 * fromBundle or fromSavedStateHandle, or from the nested Builder. Every path throws
 * IllegalArgumentException when the URL is absent or null, so a finished instance always holds it.
 * toBundle and toSavedStateHandle write the same key back, so reading their output restores an
 * equal instance.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentWebViewArgs implements NavArgs {
  /**
   * Untyped map from argument name to value; "paymentUrl" is the only key this class writes, and
   * its presence is what toBundle, toSavedStateHandle and equals test.
   */
  private final HashMap arguments = new HashMap();

  private PaymentWebViewArgs() {
  }

  /**
   * Copies the builder's entries, so later setter calls on that builder do not change an instance
   * it already built.
   */
  private PaymentWebViewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PaymentWebViewArgs fromBundle(Bundle bundle) {
    PaymentWebViewArgs __result = new PaymentWebViewArgs();
    // Points the bundle at this class's loader before any value is read from it.
    bundle.setClassLoader(PaymentWebViewArgs.class.getClassLoader());
    // A present key that holds null is rejected the same way as a missing key, since there is no
    // default to fall back on.
    if (bundle.containsKey("paymentUrl")) {
      String paymentUrl;
      paymentUrl = bundle.getString("paymentUrl");
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("paymentUrl", paymentUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PaymentWebViewArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    PaymentWebViewArgs __result = new PaymentWebViewArgs();
    // Runs the same missing-key and null checks as fromBundle, reading the value straight from the
    // handle without any class-loader setup.
    if (savedStateHandle.contains("paymentUrl")) {
      String paymentUrl;
      paymentUrl = savedStateHandle.get("paymentUrl");
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("paymentUrl", paymentUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getPaymentUrl() {
    // Returns the stored string; every construction path either puts the key or throws, so this is
    // non-null on built instances.
    return (String) arguments.get("paymentUrl");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key test means only a set URL is written, so a reader of this Bundle applies its own
    // missing-key rule.
    if (arguments.containsKey("paymentUrl")) {
      String paymentUrl = (String) arguments.get("paymentUrl");
      __result.putString("paymentUrl", paymentUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("paymentUrl")) {
      String paymentUrl = (String) arguments.get("paymentUrl");
      __result.set("paymentUrl", paymentUrl);
    }
    return __result;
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
    PaymentWebViewArgs that = (PaymentWebViewArgs) object;
    // Presence of the key is compared before the value, so an instance lacking the entry never
    // equals one that has it.
    if (arguments.containsKey("paymentUrl") != that.arguments.containsKey("paymentUrl")) {
      return false;
    }
    if (getPaymentUrl() != null ? !getPaymentUrl().equals(that.getPaymentUrl()) : that.getPaymentUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the URL's hash into a start of 1 with the multiplier 31, and a null URL adds 0; a URL
    // whose hash is 5 gives 31 + 5 = 36.
    result = 31 * result + (getPaymentUrl() != null ? getPaymentUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentWebViewArgs{"
        + "paymentUrl=" + getPaymentUrl()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null before storing, so build can rely on the key being present.
     */
    public Builder(String paymentUrl) {
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentUrl", paymentUrl);
    }

    @SuppressWarnings("unchecked")
    public Builder(PaymentWebViewArgs original) {
      // Starts from a copy of an existing instance's map, so changing the URL here leaves the
      // original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public PaymentWebViewArgs build() {
      PaymentWebViewArgs result = new PaymentWebViewArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setPaymentUrl(String paymentUrl) {
      if (paymentUrl == null) {
        throw new IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentUrl", paymentUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getPaymentUrl() {
      return (String) arguments.get("paymentUrl");
    }
  }
}
