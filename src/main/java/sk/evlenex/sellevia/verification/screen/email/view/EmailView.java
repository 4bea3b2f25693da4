/*
 * Lists the actions that the email presenter and its observer call on the screen: validation
 * icons, error messages, send button state, loader visibility, navigation and the skip dialog.
 */
package sk.evlenex.sellevia.verification.screen.email.view;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface EmailView extends PresentView {
    void setValidationInProgress();

    void setValidationIconSuccess();

    void setValidationIconError();

    void hideErrorMessage();

    void showCommonErrorMessage();

    void showEmailFormatErrorMessage();

    void setSendMailButtonEnabled(boolean enabled);

    void hideValidationIndicators();

    void navigateToPhone();

    void navigateToMailCode();

    void setMailLoaderVisibility(boolean showLoader);

    void showSkipDialog();
}
