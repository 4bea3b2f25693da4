/*
 * Base of a small state machine for the demand screen. Each state draws itself onto a
 * ProfileDemandView, and each event method returns the state to move to, which may be the same
 * instance.
 */
package sk.evlenex.sellevia.profile.screen.profiledemand.state;

import sk.evlenex.sellevia.profile.screen.profiledemand.ProfileDemandView;

public abstract class DemandState {

    protected DemandState() {
    }

    public abstract void invalidateState(ProfileDemandView view);

    public abstract DemandState answer();

    public abstract DemandState success();

    public abstract DemandState failed();

    public abstract DemandState newDemand();
}
