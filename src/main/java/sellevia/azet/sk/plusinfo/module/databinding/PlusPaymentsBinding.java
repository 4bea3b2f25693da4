/*
 * Binds the plus_payments layout, whose ConstraintLayout root holds text views for days, days text
 * and price, two images, a ViewPager and a TabLayout. inflate creates the tree and delegates to
 * bind, which can also be used on a view that is already inflated. bind looks up the seven
 * children in a fixed order (days, days_text, ic_plus, pager, plus_title_bg, price, tabs). It
 * constructs the object only when every lookup returns a view, and otherwise throws, naming the
 * first id that failed.
 */
package sellevia.azet.sk.plusinfo.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sellevia.azet.sk.plusinfo.module.R;

public final class PlusPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final ImageView icPlus;

  /**
   * The pager and tabs are only exposed here; nothing in this class connects them, so any link
   * between the two must be made by the caller.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView plusTitleBg;

  @NonNull
  public final TextView price;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private PlusPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView days,
      @NonNull TextView daysText, @NonNull ImageView icPlus, @NonNull ViewPager pager,
      @NonNull ImageView plusTitleBg, @NonNull TextView price, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.days = days;
    this.daysText = daysText;
    this.icPlus = icPlus;
    this.pager = pager;
    this.plusTitleBg = plusTitleBg;
    this.price = price;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the inflater is told not to attach, so it returns
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.plus_payments, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusPaymentsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its id.
    int id;
    // Each step sets id before its lookup, so at any break id identifies exactly the view that was
    // missing.
    missingId: {
      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.ic_plus;
      ImageView icPlus = ViewBindings.findChildViewById(rootView, id);
      if (icPlus == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.plus_title_bg;
      ImageView plusTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (plusTitleBg == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException if handed a
      // view of another type.
      return new PlusPaymentsBinding((ConstraintLayout) rootView, days, daysText, icPlus, pager,
          plusTitleBg, price, tabs);
    }
    // For example, if pager and tabs were both missing, the lookup stops at pager, fourth in
    // order, and the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
