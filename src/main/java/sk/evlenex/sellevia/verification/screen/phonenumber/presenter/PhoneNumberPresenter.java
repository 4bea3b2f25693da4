/*
 * Drives the phone-verification screen: it tracks the selected country, validates typed numbers in
 * the background and, on submit, requests an SMS code through one of two use cases. Typing calls
 * validateNumber, which waits, validates off the main thread and applies the result only if no
 * newer keystroke arrived. A country change goes through invalidateVerificationUI, which sets
 * selectedCountry; it must run before handleMainButtonClick, because that method dereferences
 * selectedCountry. The main button either starts a call for the OTHER country or sends the
 * request, whose outcome an InvokeSmsObserver reports to the view. destroy disposes all pending
 * work.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.presenter;

import android.text.Editable;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.mvp.presenter.Presenter;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.verification.api.VerificationApiManager;
import sk.evlenex.sellevia.verification.helper.InputState;
import sk.evlenex.sellevia.verification.repository.VerificationRepository;
import sk.evlenex.sellevia.verification.screen.phonenumber.Util;
import sk.evlenex.sellevia.verification.screen.phonenumber.model.CountryCode;
import sk.evlenex.sellevia.verification.screen.phonenumber.observer.InvokeSmsObserver;
import sk.evlenex.sellevia.verification.screen.phonenumber.view.PhoneNumberView;
import sk.evlenex.sellevia.verification.usecase.signed.GetSmsCodeUseCase;
import sk.evlenex.sellevia.verification.usecase.unsigned.GetUnsignedSmsCodeUseCase;

public class PhoneNumberPresenter implements Presenter<PhoneNumberView> {
    private static final String analyticsCategory = "Medzistranka-overenie-cisla";
    private final VerificationApiManager verifyApiManager;
    private final VerificationRepository repository;
    private ThreadExecutor taskExecutorThread;
    private PostExecutionThread taskObserverThread;
    private CompositeDisposable numberParsingTasks;
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private final GATracker analytics;
    /**
     * Timestamp of the most recent validateNumber call. Validation results started with an older
     * timestamp are dropped.
     */
    private Long lastNumberChange;
    private CountryCode selectedCountry;
    private PhoneNumberView presentView;
    private final String password;
    /**
     * Chooses the request path. True sends the unsigned request with userName and password; false
     * sends the signed request with source.
     */
    private final boolean isBadguy;
    private final boolean hideTitle;
    private GetUnsignedSmsCodeUseCase getUnsignedSmsCodeUseCase;
    private GetSmsCodeUseCase getSignedSmsUseCase;
    private String userName;
    private String source;

    public PhoneNumberPresenter(VerificationApiManager verifyApiManager, VerificationRepository repository, ThreadExecutor taskExecutorThread, PostExecutionThread taskObserverThread, GATracker analytics, String userName, String password, boolean isBadguy, boolean hideTitle, String source) {
        this.verifyApiManager = verifyApiManager;
        this.repository = repository;
        this.taskExecutorThread = taskExecutorThread;
        this.taskObserverThread = taskObserverThread;
        this.analytics = analytics;
        this.userName = userName;
        this.password = password;
        this.hideTitle = hideTitle;
        this.numberParsingTasks = new CompositeDisposable();
        this.getUnsignedSmsCodeUseCase = new GetUnsignedSmsCodeUseCase(repository, taskExecutorThread, taskObserverThread);
        this.getSignedSmsUseCase = new GetSmsCodeUseCase(repository, taskExecutorThread, taskObserverThread);
        this.isBadguy = isBadguy;
        this.source = source;
    }

    @Override
    public void setView(PhoneNumberView view) {
        presentView = view;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Disposes pending validation tasks and both SMS use cases.
     */
    @Override
    public void destroy() {
        numberParsingTasks.dispose();
        getSignedSmsUseCase.dispose();
        getUnsignedSmsCodeUseCase.dispose();
    }

    public void checkNumberAndGetSms(String phone, CountryCode country) {
        // Null or empty input is ignored silently, with no error shown.
        if (phone == null || phone.length() == 0) {
            return;
        }

        // The dialling code is mapped to its main ISO region, for example 421 to "SK".
        // libphonenumber uses that region to read numbers typed without a plus prefix.
        String regionCode = phoneUtil.getRegionCodeForCountryCode(country.getNumberCode());
        final PhoneNumber numberProto = Util.parseNumber(phone, regionCode);
        // Validity is checked strictly against the selected region, so a number valid only
        // elsewhere fails here.
        boolean isValidNumber = numberProto != null && phoneUtil.isValidNumberForRegion(numberProto, regionCode);

        if (isValidNumber) {
            // Rebuilds an international string from the chosen code and the national digits. For
            // example, "0905 123 456" with +421 gives "+421905123456", because the leading trunk 0
            // is not part of the national number.
            String replaceNumber = country.getTextCode() + numberProto.getNationalNumber();

            // The loader stays on and the button off until InvokeSmsObserver restores them.
            presentView.setSmsLoaderVisibility(true);
            presentView.setSendSmsButtonEnabled(false);

            if (isBadguy) {
                verifyBadGuyNumber(numberProto, replaceNumber);
            } else {
                verifyGoodGuyNumber(numberProto, replaceNumber);
            }
        } else {
            presentView.showErrorMessage(null);
        }
    }

    private void verifyGoodGuyNumber(PhoneNumber numberProto, String replaceNumber) {
        final InvokeSmsObserver subscriber = new InvokeSmsObserver(verifyApiManager, presentView, numberProto);
        // The extra operators disable the button again on subscribe. They record an analytics
        // click with one label for each result and another on error, before the observer sees the
        // event.
        getSignedSmsUseCase.executeWithActions(subscriber, new GetSmsCodeUseCase.Params(replaceNumber, source), (obs) ->
                obs.doOnSubscribe(v -> presentView.setSendSmsButtonEnabled(false))
                        .doOnNext(v -> analytics.trackClick(analyticsCategory, "zaslat-sms-kod-ok", null))
                        .doOnError(v -> analytics.trackClick(analyticsCategory, "zaslat-sms-kod-chyba", null)));
    }

    /**
     * Same flow as verifyGoodGuyNumber, but uses the unsigned use case, which takes the stored
     * credentials instead of the source.
     */
    private void verifyBadGuyNumber(PhoneNumber numberProto, String replaceNumber) {
        final InvokeSmsObserver subscriber = new InvokeSmsObserver(verifyApiManager, presentView, numberProto);

        getUnsignedSmsCodeUseCase.executeWithActions(subscriber,
                new GetUnsignedSmsCodeUseCase.Params(userName, password, replaceNumber), (obs) ->
                        obs.doOnSubscribe(v -> presentView.setSendSmsButtonEnabled(false))
                                .doOnNext(v -> analytics.trackClick(analyticsCategory, "zaslat-sms-kod-ok", null))
                                .doOnError(v -> analytics.trackClick(analyticsCategory, "zaslat-sms-kod-chyba", null)));
    }


    /**
     * Debounces by timestamp: each call schedules its own check, and only the one whose timestamp
     * still equals lastNumberChange updates the view. Example: calls at 1000 and 1200 both finish
     * about 500 ms later, but the first finds lastNumberChange at 1200 and is ignored.
     */
    public void validateNumber(String number, long timestamp) {
        // The button stays off until a Valid result re-enables it.
        presentView.setSendSmsButtonEnabled(false);
        lastNumberChange = timestamp;

        // Waits 500 ms, validates on a scheduler built from taskExecutorThread, then switches to
        // the post-execution scheduler for the consumer. setValidationInProgress runs at
        // subscription, on the calling thread.
        Disposable validationObs = Observable.just(number)
                .subscribeOn(Schedulers.from(taskExecutorThread))
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(num -> validateNumberInput(num))
                .observeOn(taskObserverThread.getScheduler())
                .doOnSubscribe(v -> presentView.setValidationInProgress())
                .subscribe(new NumberValidationConsumer(timestamp, number));

        // Kept in the composite so destroy can cancel checks that are still pending.
        numberParsingTasks.add(validationObs);
    }

    private Observable<InputState> validateNumberInput(String number) {
        // An empty text or no selected country counts as Empty, which hides the indicators rather
        // than flagging an error.
        if (number.length() == 0 || selectedCountry == null) {
            return Observable.just(InputState.Empty);
        }

        String regionCode = phoneUtil.getRegionCodeForCountryCode(selectedCountry.getNumberCode());
        final PhoneNumber numberProto = Util.parseNumber(number, regionCode);
        // Unlike checkNumberAndGetSms, this uses region-independent validity, so the region only
        // guides parsing.
        if (numberProto == null || !Util.isValidNumber(numberProto)) {
            return Observable.just(InputState.Invalid);
        }

        return Observable.just(InputState.Valid);
    }

    public void setSelectedCountry(CountryCode code) {
        this.selectedCountry = code;
    }

    /**
     * Applies one validation result to the view on the observer thread, carrying the timestamp and
     * text that the check was started for.
     */
    private class NumberValidationConsumer implements Consumer<InputState> {
        final long timestamp;
        final String number;

        NumberValidationConsumer(long timestamp, String originalNumber) {
            this.timestamp = timestamp;
            this.number = originalNumber;
        }

        @Override
        public void accept(InputState state) {
            // The result is stale because a newer validateNumber call has already moved
            // lastNumberChange on.
            if (timestamp != lastNumberChange) {
                Log.d("ValidationConsumer", "Ignoring number " + number);
                return;
            }

            switch (state) {
                case Valid:
                    presentView.setValidationIconSuccess();
                    presentView.hideErrorMessage();
                    presentView.setSendSmsButtonEnabled(true);
                    break;
                case Empty:
                    presentView.hideValidationIndicators();
                    presentView.hideErrorMessage();
                    presentView.setSendSmsButtonEnabled(false);
                    break;
                case Invalid:
                    presentView.setValidationIconError();
                    presentView.showNumberFormatErrorMessage();
                    presentView.setSendSmsButtonEnabled(false);
                    break;
            }
        }
    }

    public void checkTitle() {
        if (hideTitle) {
            presentView.hideTitle();
        }
    }

    /**
     * Called when the country changes. It stores the country, then either switches to support-call
     * mode for OTHER, or re-enables input and revalidates the current text under the new country.
     */
    public void invalidateVerificationUI(CountryCode currentCode, String phoneInput, Long timestamp) {
        setSelectedCountry(currentCode);

        // For OTHER, the number field is disabled and its indicators and error are hidden, since
        // the main button then places a call instead.
        if (currentCode.getNumberCode() == CountryCode.OTHER) {
            presentView.showSupportHint();
            presentView.hideValidationIndicators();
            presentView.hideErrorMessage();
            presentView.setPhoneInputEnabled(false);

        } else {
            presentView.hideSupportHint();
            presentView.setPhoneInputEnabled(true);
            validateNumber(phoneInput, timestamp);
        }
    }

    public void handleMainButtonClick(Editable editable) {
        // selectedCountry must be set beforehand, through setSelectedCountry or
        // invalidateVerificationUI, or this dereference throws.
        if (selectedCountry.getNumberCode() == CountryCode.OTHER) {
            presentView.runCallIntent();
        } else {
            // A null Editable shows the generic error. Otherwise the text is validated again
            // strictly and sent, even if live validation has not finished.
            if (editable == null) {
                presentView.showErrorMessage(null);
            } else {
                presentView.hideErrorMessage();
                checkNumberAndGetSms(editable.toString(), selectedCountry);
            }
        }
    }
}
