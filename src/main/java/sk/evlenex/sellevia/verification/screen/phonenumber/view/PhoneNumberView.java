/*
 * The calls the phone-number presenter makes on its screen: the skip dialog, the validation icon
 * and progress, error and support-hint text, input and button state, the call intent, and
 * navigation to the email or SMS-code screen.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.view;

import com.google.i18n.phonenumbers.Phonenumber;

import sk.evlenex.sellevia.android.core.mvp.view.PresentView;

public interface PhoneNumberView  extends PresentView {

    void showSkipDialog();

    void setValidationInProgress();

    void setValidationIconSuccess();

    void setValidationIconError();

    void hideErrorMessage();

    void hideTitle();

    void runCallIntent();

    void setPhoneInputEnabled(boolean enabled);

    void showErrorMessage(String error);

    void setSendSmsButtonEnabled(boolean enabled);

    void hideValidationIndicators();

    void navigateToEmail();

    void navigateToSmsCode(Phonenumber.PhoneNumber number);

    void setSmsLoaderVisibility(boolean visibility);

    void showNumberFormatErrorMessage();

    void hideSupportHint();

    void showSupportHint();
}
