/*
 * Declares what PlusInfoPresenter needs from its screen: showing loaded buttons and conditions,
 * clearing them, switching the loading and error states, showing error text, and opening the SMS
 * editor, the gift screen or the conditions.
 */
package sellevia.azet.sk.plusinfo.module.plusinfo.view;

import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface PlusInfoPresentView extends PresentView {

    void showButtons(List<PlusButton> buttonList);

    void showConditions(List<PlusInfoConditions> conditions);

    void clearViews();

    void openSms(PlusButton plusButton);

    void openGiftScreen(String nickBuyForUser, int days);

    void openConditions(String linkToWeb);

    void showLoadingView();

    void hidewLoadingView();

    void toggleErrorLayoutVisibility(int visibility);

    void showError(String text);
}
