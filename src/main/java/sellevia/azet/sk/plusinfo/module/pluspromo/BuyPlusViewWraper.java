/*
 * Wraps one inflated buy-button view. It looks up the title, price and selection-label children
 * once in the constructor, so select and deselect can switch the highlight without searching the
 * view tree again.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import android.view.View;
import android.widget.TextView;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

public class BuyPlusViewWraper {
    private TextView titleText;
    private TextView priceText;
    private TextView selectionText;
    private View root;

    public BuyPlusViewWraper(View view) {
        this.root = view;
        titleText = view.findViewById(R.id.title_days);
        priceText = view.findViewById(R.id.promo_plus_price);
        selectionText = view.findViewById(R.id.select_label);
    }

    /**
     * select and deselect mirror each other: a green background with a visible label, or a gray
     * background with the label INVISIBLE, which keeps its layout space so the button doesn't
     * change size.
     */
    public void select(){
        root.setBackgroundResource(R.drawable.promo_buy_button_green);
        selectionText.setVisibility(View.VISIBLE);
    }

    public void deselect(){
        root.setBackgroundResource(R.drawable.promo_buy_button_gray);
        selectionText.setVisibility(View.INVISIBLE);
    }

    public void setContent(PlusButton plusButton){

    }
}
