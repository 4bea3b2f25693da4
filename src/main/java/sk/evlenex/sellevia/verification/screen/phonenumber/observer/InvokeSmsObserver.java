/*
 * Receives the result of an SMS-code request and updates the phone-number view from it. In every
 * outcome it hides the loader and re-enables the send button so the user can retry. On success it
 * moves on to code entry with the parsed number; on failure it shows an error message. It does
 * nothing on completion.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.observer;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.verification.api.ErrorUtils;
import sk.evlenex.sellevia.verification.api.RestStatusVerification;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.handler.RestStatusVerificationParser;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.screen.phonenumber.view.PhoneNumberView;

public class InvokeSmsObserver extends DisposableObserver<BaseResult> {
    private PhoneNumberView presentView;
    private final VerificationApiManager verifyApiManager;
    private final PhoneNumber parsedNumber;

    public InvokeSmsObserver(VerificationApiManager verifyApiManager, PhoneNumberView presentView, PhoneNumber parsedNumber) {
        this.presentView = presentView;
        this.parsedNumber = parsedNumber;
        this.verifyApiManager = verifyApiManager;
    }

    @Override
    public void onNext(BaseResult s) {
        presentView.setSmsLoaderVisibility(false);
        presentView.setSendSmsButtonEnabled(true);

        // A result of false counts as failure and shows the error with no specific message.
        if (s.isResult()) {
            presentView.navigateToSmsCode(parsedNumber);
        } else {
            presentView.showErrorMessage(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        String message = null;
        // For HTTP errors, the body is decoded with the API manager's error converter and its
        // error code is mapped to a RestStatusVerification. Only CannotVerifyPhone and PhoneDenied
        // get the fixed message; every other failure passes null.
        if (e instanceof HttpException) {
            int kalderosCode = RestStatusVerificationParser.findStatus(ErrorUtils.parseError((HttpException) e, verifyApiManager.getErrorConverter()).getErrorCode()).getCode();

            if (kalderosCode == RestStatusVerification.CannotVerifyPhone.getCode() || kalderosCode == RestStatusVerification.PhoneDenied.getCode()) {
                message = "Týmto číslom už nie je možné zabezpečiť účet.";
            }
        }

        presentView.setSendSmsButtonEnabled(true);
        presentView.showErrorMessage(message);
        presentView.setSmsLoaderVisibility(false);
    }

    @Override
    public void onComplete() {
    }
}
