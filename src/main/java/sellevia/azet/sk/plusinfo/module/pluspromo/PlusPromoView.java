/*
 * Callbacks a plus promo screen implements to show buy buttons from plus info, conditions text,
 * errors, a success dialog, and to open a conditions URL.
 */
package sellevia.azet.sk.plusinfo.module.pluspromo;

import sellevia.azet.sk.plusinfo.module.model.PlusInfo;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface PlusPromoView extends PresentView {
    void showBuyButtons(PlusInfo plusInfo);
    void showConditions(String conditions);
    void showError(final String error);
    void showSuccessDialog(boolean isSelf);
    void openConditions(String url);
}
