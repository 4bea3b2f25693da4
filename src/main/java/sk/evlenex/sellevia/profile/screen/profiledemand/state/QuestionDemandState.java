/*
 * The starting state that shows a demand question with its photo. It resets the fail and loading
 * views. Only an answer or a failure moves it to another state.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.state;

import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandView;

public class QuestionDemandState extends  DemandState {

    @Override
    public void invalidateState(ProfileDemandView view) {
        view.toggleQuestionVisibility(true);
        view.togglePhotoVisibility(true);
        view.toggleLoadingVisibility(false);
        view.toggleFailVisibility(false);
    }

    @Override
    public DemandState answer() {
        return new LoadingDemandState();
    }

    @Override
    public DemandState success() {
        // Success without a pending answer is ignored here. Only LoadingDemandState and
        // FailDemandState turn it into SuccessDemandState.
        return this;
    }

    @Override
    public DemandState failed() {
        return new FailDemandState();
    }

    @Override
    public DemandState newDemand() {
        return  this;
    }
}
