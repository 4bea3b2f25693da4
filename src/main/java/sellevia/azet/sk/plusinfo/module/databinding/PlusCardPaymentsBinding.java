/*
 * Holds typed references to the views of the plus_card_payments layout under a ConstraintLayout
 * root: a list, a condition checkbox with its text, an error background image and a pay button.
 * Callers either inflate the layout through an inflate overload, which hands the new tree to bind,
 * or call bind on a tree that is already inflated. bind looks up each required child by id in a
 * fixed order and builds the object only when all five are found. Otherwise it throws, naming the
 * first id it could not find.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

/**
 * The constructor is private and is called only from bind, so every field holds a view that was
 * actually found in the tree.
 */
public final class PlusCardPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardPayments;

  @NonNull
  public final CheckBox checkCondition;

  @NonNull
  public final TextView checkConditionText;

  @NonNull
  public final ImageView checkErrorBg;

  @NonNull
  public final TextView payButton;

  private PlusCardPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardPayments, @NonNull CheckBox checkCondition,
      @NonNull TextView checkConditionText, @NonNull ImageView checkErrorBg,
      @NonNull TextView payButton) {
    this.rootView = rootView;
    this.cardPayments = cardPayments;
    this.checkCondition = checkCondition;
    this.checkConditionText = checkConditionText;
    this.checkErrorBg = checkErrorBg;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static PlusCardPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusCardPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attachment stays
    // off. If the inflater attached the root, it would return the parent instead, and bind would
    // be handed the wrong view.
    View root = inflater.inflate(R.layout.plus_card_payments, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusCardPaymentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    // id always holds the id of the lookup under way, so after a break it names the view that was
    // absent.
    missingId: {
      id = R.id.card_payments;
      RecyclerView cardPayments = ViewBindings.findChildViewById(rootView, id);
      if (cardPayments == null) {
        break missingId;
      }

      id = R.id.check_condition;
      CheckBox checkCondition = ViewBindings.findChildViewById(rootView, id);
      if (checkCondition == null) {
        break missingId;
      }

      id = R.id.check_condition_text;
      TextView checkConditionText = ViewBindings.findChildViewById(rootView, id);
      if (checkConditionText == null) {
        break missingId;
      }

      id = R.id.check_error_bg;
      ImageView checkErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorBg == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with a ClassCastException.
      return new PlusCardPaymentsBinding((ConstraintLayout) rootView, cardPayments, checkCondition,
          checkConditionText, checkErrorBg, payButton);
    }
    // getResourceName turns the numeric id into a readable resource name. For example, if
    // check_condition and pay_button were both absent, the check_condition lookup breaks first, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
