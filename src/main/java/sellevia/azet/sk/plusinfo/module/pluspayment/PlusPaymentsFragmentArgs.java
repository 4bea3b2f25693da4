/*
 * Holds two required object arguments, a PlusInfo under "plusInfo" and a PlusButton under
 * "plusButton", for a navigation destination, kept in a private name-keyed map. fromBundle and
 * fromSavedStateHandle read both keys, plusInfo first, and throw IllegalArgumentException at the
 * first one that is missing or null. The Builder enforces non-null in its constructor and in each
 * setter. toBundle and toSavedStateHandle write each present value back, choosing Parcelable or
 * Serializable storage by testing the declared class at run time.
 */
package sellevia.azet.sk.plusinfo.module.pluspayment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

public class PlusPaymentsFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values; after any construction path completes, both keys are present
   * with non-null values.
   */
  private final HashMap arguments = new HashMap();

  private PlusPaymentsFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder changes do not reach an instance that was
   * already built.
   */
  private PlusPaymentsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PlusPaymentsFragmentArgs fromBundle(Bundle bundle) {
    PlusPaymentsFragmentArgs __result = new PlusPaymentsFragmentArgs();
    // The bundle holds custom objects, so its class loader is set to this class's loader before
    // either value is unmarshalled.
    bundle.setClassLoader(PlusPaymentsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("plusInfo")) {
      PlusInfo plusInfo;
      // The test inspects the declared class, not the value, so it gives the same answer on every
      // call and throws UnsupportedOperationException only if PlusInfo implements neither
      // interface; the untyped get result is then cast.
      if (Parcelable.class.isAssignableFrom(PlusInfo.class) || Serializable.class.isAssignableFrom(PlusInfo.class)) {
        plusInfo = (PlusInfo) bundle.get("plusInfo");
      } else {
        throw new UnsupportedOperationException(PlusInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected like a missing one, because the argument has no
      // default.
      if (plusInfo == null) {
        throw new IllegalArgumentException("Argument \"plusInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plusInfo", plusInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"plusInfo\" is missing and does not have an android:defaultValue");
    }
    // plusButton is read only after plusInfo has passed, so when both are absent the error names
    // plusInfo.
    if (bundle.containsKey("plusButton")) {
      PlusButton plusButton;
      if (Parcelable.class.isAssignableFrom(PlusButton.class) || Serializable.class.isAssignableFrom(PlusButton.class)) {
        // Same untyped read and cast as for plusInfo, guarded by the same class-level interface
        // test.
        plusButton = (PlusButton) bundle.get("plusButton");
      } else {
        throw new UnsupportedOperationException(PlusButton.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (plusButton == null) {
        throw new IllegalArgumentException("Argument \"plusButton\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plusButton", plusButton);
    } else {
      throw new IllegalArgumentException("Required argument \"plusButton\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PlusPaymentsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    PlusPaymentsFragmentArgs __result = new PlusPaymentsFragmentArgs();
    // Unlike fromBundle, there is no Parcelable or Serializable test here; only presence and null
    // are checked before the cast.
    if (savedStateHandle.contains("plusInfo")) {
      PlusInfo plusInfo;
      plusInfo = (PlusInfo) savedStateHandle.get("plusInfo");
      if (plusInfo == null) {
        throw new IllegalArgumentException("Argument \"plusInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plusInfo", plusInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"plusInfo\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("plusButton")) {
      PlusButton plusButton;
      // The cast fails with ClassCastException if the handle stores a different type under this
      // key.
      plusButton = (PlusButton) savedStateHandle.get("plusButton");
      if (plusButton == null) {
        throw new IllegalArgumentException("Argument \"plusButton\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("plusButton", plusButton);
    } else {
      throw new IllegalArgumentException("Required argument \"plusButton\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public PlusInfo getPlusInfo() {
    return (PlusInfo) arguments.get("plusInfo");
  }

  @SuppressWarnings("unchecked")
  public PlusButton getPlusButton() {
    return (PlusButton) arguments.get("plusButton");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("plusInfo")) {
      PlusInfo plusInfo = (PlusInfo) arguments.get("plusInfo");
      // Parcelable storage is chosen whenever the class implements it, and a null value also takes
      // this branch, where casting null succeeds and stores null.
      if (Parcelable.class.isAssignableFrom(PlusInfo.class) || plusInfo == null) {
        __result.putParcelable("plusInfo", Parcelable.class.cast(plusInfo));
      } else if (Serializable.class.isAssignableFrom(PlusInfo.class)) {
        // Used only when PlusInfo is Serializable but not Parcelable.
        __result.putSerializable("plusInfo", Serializable.class.cast(plusInfo));
      } else {
        throw new UnsupportedOperationException(PlusInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("plusButton")) {
      PlusButton plusButton = (PlusButton) arguments.get("plusButton");
      // Applies the same Parcelable-first choice to plusButton.
      if (Parcelable.class.isAssignableFrom(PlusButton.class) || plusButton == null) {
        __result.putParcelable("plusButton", Parcelable.class.cast(plusButton));
      } else if (Serializable.class.isAssignableFrom(PlusButton.class)) {
        __result.putSerializable("plusButton", Serializable.class.cast(plusButton));
      } else {
        throw new UnsupportedOperationException(PlusButton.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("plusInfo")) {
      PlusInfo plusInfo = (PlusInfo) arguments.get("plusInfo");
      // Mirrors toBundle's type choice, but the cast only checks the value's type before it is set
      // in the handle.
      if (Parcelable.class.isAssignableFrom(PlusInfo.class) || plusInfo == null) {
        __result.set("plusInfo", Parcelable.class.cast(plusInfo));
      } else if (Serializable.class.isAssignableFrom(PlusInfo.class)) {
        __result.set("plusInfo", Serializable.class.cast(plusInfo));
      } else {
        throw new UnsupportedOperationException(PlusInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("plusButton")) {
      PlusButton plusButton = (PlusButton) arguments.get("plusButton");
      if (Parcelable.class.isAssignableFrom(PlusButton.class) || plusButton == null) {
        __result.set("plusButton", Parcelable.class.cast(plusButton));
      } else if (Serializable.class.isAssignableFrom(PlusButton.class)) {
        __result.set("plusButton", Serializable.class.cast(plusButton));
      } else {
        throw new UnsupportedOperationException(PlusButton.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PlusPaymentsFragmentArgs that = (PlusPaymentsFragmentArgs) object;
    // Compares presence and then value for plusInfo before moving on to plusButton, returning
    // false at the first difference.
    if (arguments.containsKey("plusInfo") != that.arguments.containsKey("plusInfo")) {
      return false;
    }
    if (getPlusInfo() != null ? !getPlusInfo().equals(that.getPlusInfo()) : that.getPlusInfo() != null) {
      return false;
    }
    if (arguments.containsKey("plusButton") != that.arguments.containsKey("plusButton")) {
      return false;
    }
    if (getPlusButton() != null ? !getPlusButton().equals(that.getPlusButton()) : that.getPlusButton() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines both hashes in order from a start of 1; with hashes a and b the result is 31 * (31
    // + a) + b = 961 + 31a + b, so swapping the two values changes it.
    result = 31 * result + (getPlusInfo() != null ? getPlusInfo().hashCode() : 0);
    result = 31 * result + (getPlusButton() != null ? getPlusButton().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlusPaymentsFragmentArgs{"
        + "plusInfo=" + getPlusInfo()
        + ", plusButton=" + getPlusButton()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores plusInfo before plusButton; if plusButton is null the constructor throws
     * and no builder is returned.
     */
    public Builder(PlusInfo plusInfo, PlusButton plusButton) {
      if (plusInfo == null) {
        throw new IllegalArgumentException("Argument \"plusInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusInfo", plusInfo);
      if (plusButton == null) {
        throw new IllegalArgumentException("Argument \"plusButton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusButton", plusButton);
    }

    @SuppressWarnings("unchecked")
    public Builder(PlusPaymentsFragmentArgs original) {
      // Copies both entries of an existing instance, so edits here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public PlusPaymentsFragmentArgs build() {
      // Each call builds a new instance from a copy of the current entries.
      PlusPaymentsFragmentArgs result = new PlusPaymentsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPlusInfo(PlusInfo plusInfo) {
      // Replaces the stored value only when the new one is non-null, keeping the rule that every
      // built instance has both arguments.
      if (plusInfo == null) {
        throw new IllegalArgumentException("Argument \"plusInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusInfo", plusInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPlusButton(PlusButton plusButton) {
      if (plusButton == null) {
        throw new IllegalArgumentException("Argument \"plusButton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusButton", plusButton);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PlusInfo getPlusInfo() {
      // Non-null because every constructor fills both keys and the setters refuse null.
      return (PlusInfo) arguments.get("plusInfo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PlusButton getPlusButton() {
      return (PlusButton) arguments.get("plusButton");
    }
  }
}
