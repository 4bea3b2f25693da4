/*
 * Drives the SMS code screen for two flows chosen by badguy. When it is true, sending and
 * verifying use the unsigned use cases with name, password and number; otherwise they use the
 * signed ones with number and source. handleCode verifies a four-character code and counts down
 * the remaining attempts, and resendSkipClicked requests a new code. A two-minute countdown held
 * in tiekerDisposables keeps the resend button disabled, and startTimer, timeCountingEnd and
 * destroy all work on that container. setView must run before resume, because resume and every
 * callback write to the CodeView.
 */
package sk.evlenex.sellevia.verification.screen.code.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.model.BaseResult;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.screen.code.observer.CodeResponseObserver;
import sk.evlenex.sellevia.verification.screen.code.view.CodeView;
import sk.evlenex.sellevia.verification.screen.code.view.helper.CodeViewTextsHolder;
import sk.evlenex.sellevia.verification.usecase.signed.GetSmsCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.signed.VerifyPhoneCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.GetUnsignedSmsCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.VerifyUnsignedSmsCodeUseCase;

public class SmsCodePresenter implements CodePresenter {

    /**
     * Countdown length in seconds; the full 120 is shown as 02:00.
     */
    private static final long TIME_LIMIT = 120;
    private final boolean badguy;
    private final String name;
    private final String password;
    private final String number;
    private final String content;
    private final String inputHint;
    private final String change;
    private final String resendSkip;
    private final GATracker analytics;
    private CodeView codeView;
    private CodeViewTextsHolder textHolder;
    private ThreadExecutor taskExecutorThread;
    private PostExecutionThread taskObserverThread;
    /**
     * Holds at most one running countdown, since startTimer clears it before adding and
     * timeCountingEnd only clears it.
     */
    private CompositeDisposable tiekerDisposables;

    private GetSmsCodeUseCase getSignedSmsUseCase;
    private GetUnsignedSmsCodeUseCase getUnsignedSmsCodeUseCase;
    private final VerifyUnsignedSmsCodeUseCase verifyUnsignedSmsCodeUseCase;
    private final VerifyPhoneCodeUseCase verifyPhoneCodeUseCase;
    /**
     * Decremented before each verification, so the first submitted code passes 2 to the observer,
     * the second 1 and the third 0.
     */
    private int attemptsLeft = 3;
    private String source;

    public SmsCodePresenter(VerificationRepository verificationRepository, ThreadExecutor taskExecutorThread, PostExecutionThread taskObserverThread, GATracker analytics, boolean badguy, String name, String password, String countryPlusCodePlusNumber, CodeViewTextsHolder textHolder, String source) {
        this.badguy = badguy;
        this.name = name;
        this.password = password;
        this.number = countryPlusCodePlusNumber;
        this.content = textHolder.getMainContent();
        this.inputHint = textHolder.getInputHint();
        this.change = textHolder.getChange();
        this.resendSkip = textHolder.getResendCode();
        this.textHolder = textHolder;
        this.taskExecutorThread = taskExecutorThread;
        this.taskObserverThread = taskObserverThread;
        this.tiekerDisposables = new CompositeDisposable();
        this.analytics = analytics;

        this.verifyUnsignedSmsCodeUseCase = new VerifyUnsignedSmsCodeUseCase(verificationRepository, this.taskExecutorThread, this.taskObserverThread);
        this.verifyPhoneCodeUseCase = new VerifyPhoneCodeUseCase(verificationRepository, this.taskExecutorThread, this.taskObserverThread);
        this.getSignedSmsUseCase = new GetSmsCodeUseCase(verificationRepository, this.taskExecutorThread, this.taskObserverThread);
        this.getUnsignedSmsCodeUseCase = new GetUnsignedSmsCodeUseCase(verificationRepository, taskExecutorThread, this.taskObserverThread);
        this.source = source;
    }

    @Override
    public void setView(CodeView view) {
        codeView = view;
    }

    @Override
    public void resume() {
        codeView.setTitleText(textHolder.getMainTitle());
        codeView.setContentText(content);
        codeView.setInputHint(inputHint);
        codeView.setChangeButtonText(change);
        codeView.setSkipResendButtonText(resendSkip);
        codeView.setSkipButtonTextColor("#2b8de7");
        codeView.setTimerVisibility(false);
        codeView.setCodeLoaderVisibility(false);

        // A countdown starts on every resume and replaces any countdown that is still running.
        // Destroy disposes it.
        startTimer();
    }

    @Override
    public void destroy() {
        // Unlike clear, dispose leaves the composite unusable: any countdown that a later
        // startTimer adds is disposed at once.
        tiekerDisposables.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void handleCode(String code) {
        if (code == null) {
            return;
        }
        // Exactly four characters start verification. Shorter input is ignored while the user
        // types, and five or more characters show the too-long error.
        if (code.length() == 4) {
            codeView.setCodeValidationLoaderVisibility(true);
            codeView.setCodeInputEnabled(false);
            attemptsLeft--;
            if (badguy) {
                // View type 1 makes a failure show the attempts count instead of the unknown
                // error.
                verifyUnsignedSmsCodeUseCase.execute(new CodeResponseObserver(codeView, 1, attemptsLeft), new VerifyUnsignedSmsCodeUseCase.Params(name, password, number, code));
            } else {
                verifyPhoneCodeUseCase.execute(new CodeResponseObserver(codeView, 1, attemptsLeft), new VerifyPhoneCodeUseCase.Params(number, code, source));
            }
        } else if (code.length() > 4) {
            codeView.showTooLongCodeError();
        }
    }

    private void startTimer() {
        // interval emits 0, 1, 2 and so on, one per second, starting one second after
        // subscription, shifted by one so each tick counts the seconds already elapsed.
        // takeWhile stops before 120, so the last tick is 119, shown as "00:01".
        // Completion then re-enables the skip button. doOnSubscribe shows "02:00" immediately,
        // before the first tick.
        tiekerDisposables.clear();
        // observeOn delivers the formatted text and the completion on the post-execution
        // scheduler, so setTimerText and timeCountingEnd touch the view there. doOnSubscribe runs
        // during subscribe on the calling thread.
        Disposable disposableCountDown = Observable.interval(1, TimeUnit.SECONDS)
                .map(t -> t + 1)
                .takeWhile(t -> t < TIME_LIMIT)
                .subscribeOn(Schedulers.from(taskExecutorThread))
                .map(SmsCodePresenter.this::formatRemainingTime)
                .observeOn(taskObserverThread.getScheduler())
                .doOnSubscribe((disposable) -> timeCountingStart())
                .doOnComplete(SmsCodePresenter.this::timeCountingEnd)
                .subscribe(this::setTimerText);

        tiekerDisposables.add(disposableCountDown);
    }

    @Override
    public void resendSkipClicked() {
        // The two branches differ only in the use case and its parameters. A true result restarts
        // the countdown, while a false result or an error ends it and re-enables the button. The
        // success event is tracked for any emitted result, before isResult is checked.
        if (badguy) {
            getUnsignedSmsCodeUseCase.execute(new DisposableObserver<BaseResult>() {
                @Override
                public void onNext(BaseResult codeResultModel) {
                    analytics.trackClick("Medzistranka-overenie-cisla", "zaslat-novy-kod-odpocitavanie_ok", null);
                    codeView.hideError();
                    if (codeResultModel.isResult()) {
                        startTimer();
                    } else {
                        timeCountingEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    analytics.trackClick("Medzistranka-overenie-cisla", "zaslat-novy-kod-odpocitavanie-chyba", null);
                    codeView.showUnknownError();
                    timeCountingEnd();
                }

                @Override
                public void onComplete() {

                }
            }, new GetUnsignedSmsCodeUseCase.Params(name, password, number));
        } else {
            getSignedSmsUseCase.execute(new DisposableObserver<BaseResult>() {
                @Override
                public void onNext(BaseResult codeResultModel) {
                    analytics.trackClick("Medzistranka-overenie-cisla", "zaslat-novy-kod-odpocitavanie_ok", null);
                    codeView.hideError();
                    if (codeResultModel.isResult()) {
                        startTimer();
                    } else {
                        timeCountingEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    analytics.trackClick("Medzistranka-overenie-cisla", "zaslat-novy-kod-odpocitavanie-chyba", null);
                    codeView.showUnknownError();
                    timeCountingEnd();
                }

                @Override
                public void onComplete() {

                }
            }, new GetSmsCodeUseCase.Params(number, source));
        }
        // The countdown starts as soon as the request is sent, so the button stays disabled while
        // the request is running. A successful response restarts the countdown.
        startTimer();
    }

    private String twoCharTime(long minutes) {
        // Pads to two digits and is used for both minutes and seconds: 5 gives 05, and 12 stays
        // 12.
        return minutes < 10 ? "0" + minutes : String.valueOf(minutes);
    }

    private String formatRemainingTime(long duration) {
        // duration is the number of elapsed seconds: 0 leaves 120, shown as 02:00; 55 leaves 65,
        // shown as 01:05; 119 leaves 1, shown as 00:01.
        long timeLeft = TIME_LIMIT - duration;
        long minutes = timeLeft / 60;
        long seconds = timeLeft % 60;

        return twoCharTime(minutes) + ":" + twoCharTime(seconds);
    }

    private void timeCountingStart() {
        // Disables resending for the length of the countdown; timeCountingEnd is the only place
        // that enables it again.
        codeView.setSkipButtonEnabled(false);
        setTimerText(formatRemainingTime(0));
        codeView.setTimerVisibility(true);
    }

    private void timeCountingEnd() {
        // Clearing stops a countdown that is still running, so after a failed resend the timer
        // stops updating and the button is usable at once; on normal completion the countdown has
        // already finished.
        tiekerDisposables.clear();
        codeView.setSkipButtonEnabled(true);
        codeView.setTimerVisibility(false);
    }

    private void setTimerText(String minSec) {
        // Both the initial value and every tick pass through here, with the fixed label put before
        // the mm:ss text.
        codeView.setTimerText("Možné o " + minSec);
    }
}
