package sk.evlenex.sellevia.newpokec.trial.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.newpokec.trial.model.response.TrialData;

/**
 * Applies the answer to a trial request to the TrialComponent: the trial on success, the Error
 * allow state on failure.
 */
public class TrialObserver implements Observer<TrialData> {

    private TrialComponent trialComponent;

    public TrialObserver(TrialComponent trialComponent) {
        this.trialComponent = trialComponent;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(TrialData trialData) {
        trialComponent.setTrial(trialData.getModules().getTrial());
    }

    @Override
    public void onError(Throwable e) {
        trialComponent.setAllowTrial(TrialAllowState.Error);
    }

    @Override
    public void onComplete() {

    }
}
