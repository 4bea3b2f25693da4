/*
 * Validates the typed email in the background and requests an email code for it. Each keystroke
 * goes to validateMail, which waits one second off the UI thread, checks the text against
 * EMAIL_ADDRESS, and passes an InputState to EmailValidationConsumer on the observer thread.
 * Results from older keystrokes are dropped by comparing their timestamp with lastMailChange.
 * checkMailAndGetCode checks the address again before running GetEmailCodeUseCase, whose result
 * EmailResponseObserver reports to the view. setView and resume must be called before
 * validateMail, because both the view and the CompositeDisposable are used there.
 */
package sk.evlenex.sellevia.verification.screen.email.presenter;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.helper.InputState;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.screen.email.observer.EmailResponseObserver;
import sk.evlenex.sellevia.verification.screen.email.view.EmailView;
import sk.evlenex.sellevia.verification.usecase.signed.GetEmailCodeUseCase;

public class EmailPresenter implements Presenter<EmailView> {

    private static final Pattern EMAIL_ADDRESS = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );
    private final VerificationRepository repository;
    private EmailView presentView;
    private ThreadExecutor taskExecutorThread;
    private PostExecutionThread taskObserverThread;
    private CompositeDisposable numberParsingTasks;
    private GetEmailCodeUseCase getCodeUseCase;
    /**
     * Timestamp of the most recent validateMail call; only validation results carrying this same
     * value are applied to the view.
     */
    private long lastMailChange;
    private final GATracker analytics;

    public EmailPresenter(
            VerificationRepository repository,
            ThreadExecutor taskExecutorThread, PostExecutionThread taskObserverThread,
            GATracker gaTracker) {
        this.repository = repository;
        this.taskExecutorThread = taskExecutorThread;
        this.taskObserverThread = taskObserverThread;

        this.getCodeUseCase = new GetEmailCodeUseCase(repository, taskExecutorThread, this.taskObserverThread);
        this.analytics = gaTracker;
    }


    @Override
    public void setView(EmailView view) {
        this.presentView = view;
    }

    @Override
    public void resume() {
        // A disposed CompositeDisposable disposes anything added to it, so a fresh one is created
        // here after destroy; otherwise later validations would be cancelled immediately.
        if (this.numberParsingTasks == null || this.numberParsingTasks.isDisposed()) {
            this.numberParsingTasks = new CompositeDisposable();
        }

        presentView.hideValidationIndicators();
        presentView.hideErrorMessage();
        // The button stays disabled until a validation reports a valid address.
        presentView.setSendMailButtonEnabled(false);
    }

    @Override
    public void pause() {

    }


    @Override
    public void destroy() {
        numberParsingTasks.dispose();
    }

    public void validateMail(String smsCode, long requestSendTimestamp) {
        presentView.setSendMailButtonEnabled(false);
        this.lastMailChange = requestSendTimestamp;

        // doOnSubscribe fires at subscription, so the progress indicator shows for the whole
        // one-second delay. Newer input does not cancel this delay, so every keystroke still
        // produces a result, which the timestamp check may then discard.
        Disposable inputValidationTask = Observable.just(smsCode)
                .subscribeOn(Schedulers.from(taskExecutorThread))
                .delay(1000, TimeUnit.MILLISECONDS)
                .flatMap(this::validateNumberInput)
                .observeOn(taskObserverThread.getScheduler())
                .doOnSubscribe(disposable -> presentView.setValidationInProgress())
                .subscribe(new EmailValidationConsumer(requestSendTimestamp, smsCode));

        numberParsingTasks.add(inputValidationTask);
    }

    private Observable<InputState> validateNumberInput(String input) {
        // Empty input gets its own state so the view clears its indicators instead of showing a
        // format error.
        if (input.length() == 0) {
            return Observable.just(InputState.Empty);
        }
        if (EMAIL_ADDRESS.matcher(input).matches()) {
            return Observable.just(InputState.Valid);
        } else {
            return Observable.just(InputState.Invalid);
        }
    }

    public void checkMailAndGetCode(String mail) {
        // Null or empty input does nothing. An address that fails the pattern shows the generic
        // error rather than the format error.
        if (mail != null && mail.length() != 0) {
            if (EMAIL_ADDRESS.matcher(mail).matches()) {
                presentView.setSendMailButtonEnabled(false);


                // The lambda adds side effects to the use case's observable. At subscription it
                // disables the button and shows the loader, and each result or error is reported
                // to analytics before EmailResponseObserver handles it.
                this.getCodeUseCase.executeWithActions(new EmailResponseObserver(presentView), new GetEmailCodeUseCase.Params(mail), observable ->
                    observable
                            .doOnSubscribe(disposable -> {
                                presentView.setSendMailButtonEnabled(false);
                                presentView.setMailLoaderVisibility(true);

                            })
                            .doOnNext(x -> analytics.trackClick("Medzistranka-overenie-emailu", "overit-email-ok", null))
                            .doOnError(e -> analytics.trackClick("Medzistranka-overenie-emailu", "overit-email-chyba", null)));
            } else {
                presentView.showCommonErrorMessage();
            }
        }
    }

    private class EmailValidationConsumer implements Consumer<InputState> {
        final long timestamp;
        final String number;

        EmailValidationConsumer(long timestamp, String number) {
            this.timestamp = timestamp;
            this.number = number;
        }

        @Override
        public void accept(InputState state) {
            // Example: typing "a" at time 100 and then "ab" at time 400 sets lastMailChange to
            // 400. When the result for "a" arrives around 1100, its timestamp 100 does not match
            // and it is skipped; only the "ab" result updates the view.
            if (timestamp != lastMailChange) {
                Log.d("ValidationConsumer", "Ignoring number " + number);
                return;
            }

            switch (state) {
                case Empty:
                    presentView.hideValidationIndicators();
                    presentView.hideErrorMessage();
                    presentView.setSendMailButtonEnabled(false);
                    break;
                case Valid:
                    presentView.setValidationIconSuccess();
                    presentView.hideErrorMessage();
                    presentView.setSendMailButtonEnabled(true);
                    break;
                case Invalid:
                    presentView.setValidationIconError();
                    presentView.showEmailFormatErrorMessage();
                    presentView.setSendMailButtonEnabled(false);
                    break;
            }
        }
    }
}
