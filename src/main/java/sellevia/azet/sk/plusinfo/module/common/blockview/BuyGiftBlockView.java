/*
 * Renders a gift-confirmation block: the upper-cased title, then texts and buttons delegated to an
 * inner PlusInfoBlockView built from the same data, then a profile detail view added to a
 * placeholder. Button clicks read the PlusButton from the clicked view's tag and pass it to the
 * handler.
 */
package sellevia.azet.sk.plusinfo.module.common.blockview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;

public class BuyGiftBlockView extends BlockView implements View.OnClickListener{

    private BlockView plusInfoBlockView;


    /**
     * Expects each button's tag to hold its PlusButton; any other tag makes the cast throw
     * ClassCastException.
     */
    private View.OnClickListener buttonClickListener = view -> {
        PlusButton buttonData = (PlusButton) view.getTag();
        buyPlusHandler.buyPlus(buttonData);

    };



    BuyGiftBlockView(final BuyPlusHandler buyPlusHandler, final PlusButton blockData) {
        super(buyPlusHandler, blockData);
        // The delegate shares this block's handler and data, so its text and button output matches
        // a plain info block.
        plusInfoBlockView = new PlusInfoBlockView(buyPlusHandler, blockData);
    }


    @Override
    public View getBlockView(LayoutInflater inflater) {

        // Inflated without a parent, so layout params on the layout's root are not applied until
        // the caller adds it to a container.
        final View result = inflater.inflate(R.layout.block_buy_gift, null);

        TextView titleView = result.findViewById(R.id.block_title);
        ViewGroup textContainerView = result.findViewById(R.id.texts_containter);
        ViewGroup buttonsContainerView = result.findViewById(R.id.buttons_containter);

        // getTitle must be non-null or this throws; upper-casing uses the default locale.
        titleView.setText(blockData.getTitle().toUpperCase());

        addTexts(textContainerView, inflater);
        addButtons(buttonsContainerView, inflater, buttonClickListener);

        ViewGroup profileView = result.findViewById(R.id.profile_view_placeholder);
        createProfileView(inflater, profileView);

        result.invalidate();

        return result;
    }

    @Override
    protected void addTexts(ViewGroup textContainer, LayoutInflater inflater) {
        plusInfoBlockView.addTexts(textContainer, inflater);
    }

    @Override
    protected void addButtons(ViewGroup buttonsContainer, LayoutInflater inflater, View.OnClickListener buttonClickListener) {
        plusInfoBlockView.addButtons(buttonsContainer, inflater, buttonClickListener);
    }

    private void createProfileView(final LayoutInflater inflater, final ViewGroup container){
        final View view = inflater.inflate(R.layout.gift_profile_detail, null);
        final ImageView photoView = view.findViewById(R.id.photo);
        final TextView nickView = view.findViewById(R.id.nick);
        final TextView aslView = view.findViewById(R.id.asl);
        final TextView registrationInfoView = view.findViewById(R.id.registration_info);

        final UserFull profileData = null;
        if (profileData != null) {
            profileData.getCity();
        }
        container.addView(view);
    }


    @Override
    public void onClick(View v) {

    }
}
