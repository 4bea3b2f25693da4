/*
 * Forwards the result of loading the next profile demand to a DemandObserverTarget. Each emitted
 * ProfileDemand goes to newDemandLoaded, and any stream error becomes newDemandFailed.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.observer;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;

public class NextDemandObserver extends DisposableObserver<ProfileDemand> {

    private final DemandObserverTarget target;

    public NextDemandObserver(DemandObserverTarget target){
        this.target = target;
    }

    @Override
    public void onNext(ProfileDemand profileDemand) {
        if(isDisposed()){
            Log.d("onNext", "NextDemandObserver disposed");
        }
        target.newDemandLoaded(profileDemand);
    }

    @Override
    public void onError(Throwable e) {
        if(isDisposed()){
            Log.d("onError", "NextDemandObserver disposed");
        }
        // The throwable is dropped, and the target only learns that loading failed.
        target.newDemandFailed();
    }

    @Override
    public void onComplete() {

    }

    public interface DemandObserverTarget {

        void newDemandLoaded(ProfileDemand profileDemand);

        void newDemandFailed();
    }
}
