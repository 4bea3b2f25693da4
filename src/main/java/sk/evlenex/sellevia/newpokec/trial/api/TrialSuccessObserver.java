/*
 * Applies the result of a trial-activation request to a TrialComponent. A successful response
 * activates the trial. A refused one marks it inactive and stores the server's message as the
 * trial error. A failed request sets the allow state to Error instead.
 */
package sk.evlenex.sellevia.newpokec.trial.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.newpokec.trial.model.response.ActivateTrialData;

public class TrialSuccessObserver implements Observer<ActivateTrialData> {

    private TrialComponent trialComponent;

    public TrialSuccessObserver(TrialComponent trialComponent) {
        this.trialComponent = trialComponent;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ActivateTrialData activateTrialData) {
        // The result flag is read from the activateTrial module of the response; the message is
        // used only when the flag is false.
        if(activateTrialData.getModules().getActivateTrial().getResult()) {
            trialComponent.activateTrial(true);
        } else {
            trialComponent.activateTrial(false);
            trialComponent.setTrialError(activateTrialData.getModules().getActivateTrial().getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        trialComponent.setAllowTrial(TrialAllowState.Error);
    }

    @Override
    public void onComplete() {

    }
}
