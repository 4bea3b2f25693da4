/*
 * Drives the e-mail code screen. setView must supply the CodeView before resume or any other call.
 * resume fills in the texts taken from CodeViewTextsHolder at construction and hides the timer and
 * loaders, and handleCode sends a complete code together with the stored address to
 * VerifyMailCodeUseCase. Results come back through CodeResponseObserver, and the skip button only
 * tracks an analytics event and shows a dialog.
 */
package sk.evlenex.sellevia.verification.screen.code.presenter;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.screen.code.observer.CodeResponseObserver;
import sk.evlenex.sellevia.verification.screen.code.view.CodeView;
import sk.evlenex.sellevia.verification.screen.code.view.helper.CodeViewTextsHolder;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyMailCodeUseCase;

public class EmailCodePresenter implements CodePresenter {
    private final CodeViewTextsHolder textHolder;
    private final PostExecutionThread taskObserverThread;
    /**
     * The address sent with each code; it stays the same for the presenter's whole lifetime.
     */
    private final String mail;
    private final String content;
    private final String inputHint;
    private final String change;
    private final String skip;
    private final ThreadExecutor taskExecutorThread;
    private final VerifyMailCodeUseCase verifyMailCodeUseCase;
    private final GATracker analytics;
    private CodeView codeView;

    public EmailCodePresenter(VerificationRepository verificationRepository, ThreadExecutor taskExecutorThread, PostExecutionThread taskObserverThread, GATracker analytics, String mail, CodeViewTextsHolder textHolder) {
        this.mail = mail;
        this.content = textHolder.getMainContent();
        this.inputHint = textHolder.getInputHint();
        this.change = textHolder.getChange();
        this.skip = textHolder.getResendCode();
        this.textHolder = textHolder;
        this.taskExecutorThread = taskExecutorThread;
        this.taskObserverThread = taskObserverThread;
        this.verifyMailCodeUseCase = new VerifyMailCodeUseCase(verificationRepository, taskExecutorThread, taskObserverThread);
        this.analytics = analytics;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resendSkipClicked() {
        analytics.trackClick("Medzistranka-overenie-emailu", "preskocit-zadavanie-kodu", null);
        codeView.showSkipDialog();
    }

    @Override
    public void handleCode(String code) {
        if (code == null) {
            return;
        }
        // Exactly seven characters start verification. Shorter input is ignored so the user can
        // keep typing, and eight or more characters show the too-long error.
        if (code.length() == 7) {

            codeView.setCodeValidationLoaderVisibility(true);
            codeView.setCodeInputEnabled(false);
            // View type 2 makes CodeResponseObserver show the unknown error on failure instead of
            // an attempts count; that observer also restores the loader and input.
            verifyMailCodeUseCase.execute(new CodeResponseObserver(codeView, 2), new VerifyMailCodeUseCase.Params(mail, code));
        } else if (code.length() > 7) {
            codeView.showTooLongCodeError();
        }
    }

    @Override
    public void setView(CodeView view) {
        this.codeView = view;
    }

    @Override
    public void resume() {
        codeView.setTitleText(textHolder.getMainTitle());
        codeView.setContentText(content);
        codeView.setInputHint(inputHint);
        codeView.setChangeButtonText(change);
        codeView.setSkipResendButtonText(skip);
        codeView.setSkipButtonTextColor("#2b8de7");
        codeView.setTimerVisibility(false);
        codeView.setCodeLoaderVisibility(false);
    }
}
