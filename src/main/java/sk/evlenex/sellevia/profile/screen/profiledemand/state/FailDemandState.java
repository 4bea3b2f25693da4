/*
 * Error state. A new answer restarts loading, a late success still wins, repeated failures keep
 * this state, and a new demand goes back to the question.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.state;

import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandView;

public class FailDemandState extends  DemandState {

    @Override
    public void invalidateState(ProfileDemandView view) {
        // Only the fail and loading views are touched, so other views keep whatever the previous
        // state set.
        view.toggleFailVisibility(true);
        view.toggleLoadingVisibility(false);
    }

    @Override
    public DemandState answer() {
        return new LoadingDemandState();
    }

    @Override
    public DemandState success() {
        return new SuccessDemandState();
    }

    @Override
    public DemandState failed() {
        return this;
    }

    @Override
    public DemandState newDemand() {
        return new QuestionDemandState();
    }
}
