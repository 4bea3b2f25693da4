/*
 * Reports the outcome of a code verification request to a CodeView. Every callback re-enables code
 * input; a true result hides the error and goes to the success screen, and a failure shows an
 * error and hides the validation loader. viewType chooses which error form a failure shows.
 */
package sk.evlenex.sellevia.verification.screen.code.observer;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.screen.code.view.CodeView;

public class CodeResponseObserver extends DisposableObserver<BaseResult> {

    private final CodeView codeView;
    /**
     * Passed unchanged to showErrorAttemtps; the two-argument constructor sets it to 0.
     */
    private final int attemptsLeft;
    private int viewType;

    public CodeResponseObserver(CodeView codeView, int viewType, int attemptsLeft) {
        this.codeView = codeView;
        this.attemptsLeft = attemptsLeft;
        this.viewType = viewType;
    }

    public CodeResponseObserver(CodeView codeView, int viewType) {
        this(codeView, viewType, 0);
    }

    @Override
    public void onNext(BaseResult codeResultModel) {
        codeView.setCodeInputEnabled(true);
        // A response with a false result shows the unknown error, never the attempts error,
        // whatever the viewType.
        if (codeResultModel.isResult()) {
            codeView.hideError();
            codeView.setCodeValidationLoaderVisibility(false);
            codeView.navigateToSuccessScreen();
            return;
        }

        codeView.showUnknownError();
        codeView.setCodeValidationLoaderVisibility(false);
    }

    @Override
    public void onError(Throwable e) {
        codeView.setCodeInputEnabled(true);
        if (viewType == 1) {
            codeView.showErrorAttemtps(attemptsLeft);
        } else {
            codeView.showUnknownError();
        }
        codeView.setCodeValidationLoaderVisibility(false);
    }

    @Override
    public void onComplete() {

    }
}
