/*
 * Base for views that render one PlusButton as a block: subclasses inflate a layout, fill text and
 * button containers, and forward purchase clicks to the shared BuyPlusHandler.
 */
package sellevia.azet.sk.plusinfo.module.common.blockview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

public abstract class BlockView{

    /**
     * Receives purchases, either a plain button purchase or a gift to a named user for a number of
     * plus days.
     */
    public interface BuyPlusHandler {
        void buyPlus(final PlusButton button);
        void buyPlus(final String username, final int plusDays);
    }


    PlusButton blockData;
    BuyPlusHandler buyPlusHandler;

    BlockView(final BuyPlusHandler buyPlusHandler, final PlusButton blockData){
        this.blockData = blockData;
        this.buyPlusHandler = buyPlusHandler;
    }

    public PlusButton getData(){
        return blockData;
    }

    public abstract View getBlockView(final LayoutInflater inflater);

    protected abstract void addTexts(final ViewGroup textContainer, final LayoutInflater inflater);

    protected abstract void addButtons(final ViewGroup buttonsContainer, final LayoutInflater inflater, final View.OnClickListener buttonClickListener);

}
