/*
 * Declares the callbacks that code presenters use to update the code-entry screen: loaders,
 * errors, texts, the resend timer, the skip dialog and navigation to success. It also defines the
 * two code types that select the phone or mail flow. CodeFragment implements it.
 */
package sk.evlenex.sellevia.verification.screen.code.view;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface CodeView extends PresentView {

    /**
     * These values are stored under BUNDLE_CODE_TYPE and forwarded to the success screen.
     */
    int CODE_NUMBER = 1;
    int CODE_MAIL = 2;

    void setCodeValidationLoaderVisibility(boolean isVisible);

    void showErrorAttemtps(int attemptsLeft);

    void hideError();

    void showTooLongCodeError();

    void showUnknownError();

    void setSkipButtonTextColor(String color);

    void setSkipResendButtonText(String text);

    void setChangeButtonText(String text);

    void setInputHint(String text);

    void setContentText(String text);

    void setTitleText(String title);

    void setTimerVisibility(boolean isVisible);

    void showSkipDialog();

    void setCodeLoaderVisibility(boolean isVisible);

    void setCodeInputEnabled(boolean enabled);

    void navigateToSuccessScreen();

    void setTimerText(String s);

    void setSkipButtonEnabled(boolean enabled);

    /**
     * Has source retention only: lint checks CodeType-annotated ints such as
     * CodeFragment.codeType, but it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CODE_NUMBER, CODE_MAIL})
    @interface CodeType {
    }
}
