/*
 * Looks up four required views in a fragment's root view, casts each to its widget type and stores
 * it in the fragment's fields, then nulls those fields on unbind. The constructor must run before
 * unbind, and unbind succeeds only once.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import sellevia.azet.sk.plusinfo.module.R;

public class PlusPromoFragment_ViewBinding implements Unbinder {
  private PlusPromoFragment target;

  public PlusPromoFragment_ViewBinding(PlusPromoFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.recyclerViewButtons = Utils.findRequiredViewAsType(source, R.id.root_buttons, "field 'recyclerViewButtons'", RecyclerView.class);
    target.conditionsText = Utils.findRequiredViewAsType(source, R.id.conditions_text, "field 'conditionsText'", TextView.class);
    target.promoItemsPager = Utils.findRequiredViewAsType(source, R.id.plus_promo_pager, "field 'promoItemsPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pagerIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    PlusPromoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewButtons = null;
    target.conditionsText = null;
    target.promoItemsPager = null;
    target.pagerIndicator = null;
  }
}
