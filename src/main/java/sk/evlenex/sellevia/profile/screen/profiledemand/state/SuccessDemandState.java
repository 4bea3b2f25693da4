/*
 * Final state after a successful answer. It hides the photo and loading views and shows the
 * success view. Every event returns this same instance, so the machine cannot leave it.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.state;

import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandView;

public class SuccessDemandState extends  DemandState {

    @Override
    public void invalidateState(ProfileDemandView view) {
        view.togglePhotoVisibility(false);
        view.toggleSuccessVisibility(true);
        view.toggleLoadingVisibility(false);
    }

    @Override
    public DemandState answer() {
        return this;
    }

    @Override
    public DemandState success() {
        return this;
    }

    @Override
    public DemandState failed() {
        return this;
    }

    @Override
    public DemandState newDemand() {
        return this;
    }
}
