/*
 * Waiting for the server after an answer. Success and failure move to their states, and a new
 * demand returns to the question.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.state;

import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandView;

public class LoadingDemandState extends  DemandState {

    @Override
    public void invalidateState(ProfileDemandView view) {
        view.toggleLoadingVisibility(true);
        view.togglePhotoVisibility(false);
    }

    @Override
    public DemandState answer() {
        // A second answer while loading keeps the same state, so no new transition happens.
        return this;
    }

    @Override
    public DemandState success() {
        return new SuccessDemandState();
    }

    @Override
    public DemandState failed() {
        return new FailDemandState();
    }

    @Override
    public DemandState newDemand() {
        return new QuestionDemandState();
    }
}
