/*
 * Gives typed access to the buy_plus_button_layout views, a buy button and a price text inside a
 * RelativeLayout root. inflate creates the layout and optionally adds it to a parent, and bind
 * resolves both children by id or throws naming the missing one.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sellevia.azet.sk.plusinfo.module.R;

public final class BuyPlusButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBuyPlus;

  @NonNull
  public final TextView textBuyPlusPrice;

  private BuyPlusButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBuyPlus, @NonNull TextView textBuyPlusPrice) {
    this.rootView = rootView;
    this.buttonBuyPlus = buttonBuyPlus;
    this.textBuyPlusPrice = textBuyPlusPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPlusButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPlusButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_plus_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPlusButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order, button then price text; if the button is missing, the price text
    // is never searched.
    missingId: {
      id = R.id.button_buy_plus;
      Button buttonBuyPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPlus == null) {
        break missingId;
      }

      id = R.id.text_buy_plus_price;
      TextView textBuyPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (textBuyPlusPrice == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException rather than
      // the missing-view exception, and the cast is reached only once both children were found.
      return new BuyPlusButtonLayoutBinding((RelativeLayout) rootView, buttonBuyPlus,
          textBuyPlusPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
