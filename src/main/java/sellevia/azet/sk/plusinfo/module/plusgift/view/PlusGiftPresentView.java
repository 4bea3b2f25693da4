/*
 * Contract the gift presenter drives: it clears content, shows or hides loading and the error
 * layout, renders blocks, conditions and error messages, and opens SMS sending or the conditions
 * screen.
 */
package sellevia.azet.sk.plusinfo.module.plusgift.view;

import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoBlock;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface PlusGiftPresentView extends PresentView {

    void clearViews();
    void openSms(PlusButton plusButton);
    void openConditions(String conditionsLink);

    void showLoadingView();
    void hidewLoadingView();
    void toggleErrorLayoutVisibility(int visibility);

    void showBlocks(List<PlusInfoBlock> infoBlockView);
    void showConditions(List<PlusInfoConditions> plusInfoConditionses);
    void showError(String error);
}
