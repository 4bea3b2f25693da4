/*
 * Builds the navigation action from the promo screen to the payment screen, carrying a PlusInfo
 * and a PlusButton. The factory method creates the action object, whose constructor and setters
 * reject null with IllegalArgumentException, so both arguments are always present. getArguments
 * turns them into a Bundle under the keys plusInfo and plusButton. getActionId names the graph
 * action that the navigation component should follow.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

public class PlusPromoFragmentDirections {
  /**
   * Private so that instances are made only through the static factory method.
   */
  private PlusPromoFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static ActionPlusPromoFragmentToPlusPaymentsFragment actionPlusPromoFragmentToPlusPaymentsFragment(
      @NonNull PlusInfo plusInfo, @NonNull PlusButton plusButton) {
    return new ActionPlusPromoFragmentToPlusPaymentsFragment(plusInfo, plusButton);
  }

  public static class ActionPlusPromoFragmentToPlusPaymentsFragment implements NavDirections {
    /**
     * Maps argument name to value; filled in the constructor and overwritten by the setters.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPlusPromoFragmentToPlusPaymentsFragment(@NonNull PlusInfo plusInfo,
        @NonNull PlusButton plusButton) {
      // The checks run at runtime because @NonNull is only an annotation and doesn't stop Java
      // callers from passing null.
      if (plusInfo == null) {
        throw new IllegalArgumentException("Argument \"plusInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusInfo", plusInfo);
      if (plusButton == null) {
        throw new IllegalArgumentException("Argument \"plusButton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusButton", plusButton);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlusPromoFragmentToPlusPaymentsFragment setPlusInfo(@NonNull PlusInfo plusInfo) {
      if (plusInfo == null) {
        throw new IllegalArgumentException("Argument \"plusInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusInfo", plusInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlusPromoFragmentToPlusPaymentsFragment setPlusButton(
        @NonNull PlusButton plusButton) {
      if (plusButton == null) {
        throw new IllegalArgumentException("Argument \"plusButton\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("plusButton", plusButton);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("plusInfo")) {
        PlusInfo plusInfo = (PlusInfo) arguments.get("plusInfo");
        // The branch depends on the declared class, not the instance. If PlusInfo implements
        // Parcelable it is stored with putParcelable; otherwise, if it is Serializable, with
        // putSerializable. A class that is neither makes this call throw
        // UnsupportedOperationException, and a null value always takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(PlusInfo.class) || plusInfo == null) {
          __result.putParcelable("plusInfo", (Parcelable) Parcelable.class.cast(plusInfo));
        } else if (Serializable.class.isAssignableFrom(PlusInfo.class)) {
          __result.putSerializable("plusInfo", (Serializable) Serializable.class.cast(plusInfo));
        } else {
          throw new UnsupportedOperationException(PlusInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // plusButton follows the same rule as plusInfo.
      if (arguments.containsKey("plusButton")) {
        PlusButton plusButton = (PlusButton) arguments.get("plusButton");
        if (Parcelable.class.isAssignableFrom(PlusButton.class) || plusButton == null) {
          __result.putParcelable("plusButton", (Parcelable) Parcelable.class.cast(plusButton));
        } else if (Serializable.class.isAssignableFrom(PlusButton.class)) {
          __result.putSerializable("plusButton", (Serializable) Serializable.class.cast(plusButton));
        } else {
          throw new UnsupportedOperationException(PlusButton.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of the action declared in the navigation graph resource.
      return R.id.action_plusPromoFragment_to_plusPaymentsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PlusInfo getPlusInfo() {
      return (PlusInfo) arguments.get("plusInfo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PlusButton getPlusButton() {
      return (PlusButton) arguments.get("plusButton");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPlusPromoFragmentToPlusPaymentsFragment that = (ActionPlusPromoFragmentToPlusPaymentsFragment) object;
      // Two actions are equal when they hold the same keys, values that match by null-safe equals,
      // and the same action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines both argument hashes and the action id with multiplier 31, covering the same
      // fields equals compares, so equal actions hash alike.
      result = 31 * result + (getPlusInfo() != null ? getPlusInfo().hashCode() : 0);
      result = 31 * result + (getPlusButton() != null ? getPlusButton().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPlusPromoFragmentToPlusPaymentsFragment(actionId=" + getActionId() + "){"
          + "plusInfo=" + getPlusInfo()
          + ", plusButton=" + getPlusButton()
          + "}";
    }
  }
}
