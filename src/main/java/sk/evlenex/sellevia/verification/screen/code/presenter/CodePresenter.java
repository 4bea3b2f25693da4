/*
 * Contract for a code entry screen's presenter, which handles typed codes and the resend or skip
 * button.
 */
package sk.evlenex.sellevia.verification.screen.code.presenter;

import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.verification.screen.code.view.CodeView;

public interface CodePresenter extends Presenter<CodeView> {

    void resendSkipClicked();

    void handleCode(String parseLong);
}
