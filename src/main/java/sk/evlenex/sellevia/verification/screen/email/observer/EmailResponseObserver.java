/*
 * Receives the result of the email code request and updates the EmailView. On any outcome it hides
 * the loader and re-enables the send button. A true result then navigates to the code screen,
 * while a false result or an error shows the generic error.
 */
package sk.evlenex.sellevia.verification.screen.email.observer;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.screen.email.view.EmailView;

public class EmailResponseObserver extends DisposableObserver<BaseResult> {

    private EmailView view;

    public EmailResponseObserver(EmailView view) {
        this.view = view;
    }

    @Override
    public void onNext(BaseResult t) {
        view.setMailLoaderVisibility(false);
        view.setSendMailButtonEnabled(true);

        if (t.isResult()) {
            view.navigateToMailCode();
        } else {
            view.showCommonErrorMessage();
        }
    }

    @Override
    public void onError(Throwable e) {
        view.showCommonErrorMessage();
        view.setMailLoaderVisibility(false);
        view.setSendMailButtonEnabled(true);
    }

    @Override
    public void onComplete() {

    }
}
