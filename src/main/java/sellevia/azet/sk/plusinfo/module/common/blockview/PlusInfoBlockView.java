/*
 * Renders the basic info block: an inflated layout with the upper-cased title, one TextView per
 * styled text in the text container, and a listener that hands the PlusButton from a clicked
 * view's tag to the handler. The gift and gift-confirm blocks reuse its addTexts and addButtons to
 * fill their own containers.
 */
package sellevia.azet.sk.plusinfo.module.common.blockview;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

class PlusInfoBlockView extends BlockView{

    /**
     * Relies on each clicked view carrying its PlusButton as its tag.
     */
    private final View.OnClickListener buttonClickListener = (View view) -> {
        PlusButton buttonData = (PlusButton) view.getTag();
        buyPlusHandler.buyPlus(buttonData);
    };

    PlusInfoBlockView(final BlockView.BuyPlusHandler buyPlusHandler, final PlusButton dataModel){
        super(buyPlusHandler, dataModel);
    }

    @Override
    public View getBlockView(final LayoutInflater inflater){

        final View result = inflater.inflate(R.layout.block_plus_info, null);

        TextView titleView = result.findViewById(R.id.block_title);
        ViewGroup textContainerView = result.findViewById(R.id.texts_containter);
        ViewGroup buttonsContainerView = result.findViewById(R.id.buttons_containter);

        titleView.setText(blockData.getTitle().toUpperCase());

        addTexts(textContainerView, inflater);
        addButtons(buttonsContainerView, inflater, buttonClickListener);

        result.invalidate();

        return result;
    }

    @Override
    protected void addTexts(final ViewGroup textContainer, final LayoutInflater inflater){

        final List<String> styledTexts = styleTexts();
        // Guards against a null list so that no text set means no views are added, rather than a
        // failure.
        if (styledTexts == null){
            return;
        }
        for (final String text : styledTexts){
            final TextView textView = new TextView(textContainer.getContext());
            // Each string is parsed as legacy-mode HTML so its markup becomes styled spans; this
            // overload of fromHtml needs API 24 or later.
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            // A 24 px bottom padding separates consecutive texts; setPadding takes pixels, not dp.
            textView.setPadding(0,0,0,24);
            textView.setTextColor(Color.BLACK);
            textContainer.addView(textView);
        }
    }

    @Override
    protected void addButtons(ViewGroup buttonsContainer, final LayoutInflater inflater, final View.OnClickListener buttonClickListener){}

    private List<String> styleTexts(){
        final List<String> result = new ArrayList<>();
        return result;
    }


}
